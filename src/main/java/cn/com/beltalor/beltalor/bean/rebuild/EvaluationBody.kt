/*
 * Request body pairing a lesson's written evaluation with four integer ratings.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class EvaluationBody(
    val content: String,
    val foreignTeacherPerformance: Int,
    val lessonExperience: Int,
    val lessonId: Long,
    val lessonInterest: Int,
    val teachingCompletion: Int
)
