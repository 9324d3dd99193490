/*
 * Serializable record of one participant's ids, nickname and sort position.
 */
package cn.com.beltalor.beltalor.bean.rebuild

import java.io.Serializable

data class ArrangeSeatBean(val participantId: String, val participantNickName: String, val participantUserId: String, val sort: Int) : Serializable
