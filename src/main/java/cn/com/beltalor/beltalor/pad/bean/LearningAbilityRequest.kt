/*
 * Carries the level id and user id for a learning-ability request.
 */
package cn.com.beltalor.beltalor.pad.bean

data class LearningAbilityRequest(val levelId: String, val userId: String)
