/*
 * Immutable meeting details: equipment name, main image, meeting number and password, participant
 * id, a list of ArrangeSeatBean entries, and participant and present counts.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class MeetingInfoBean(
    val equipmentName: String,
    val mainImage: String,
    val meetingNumber: String,
    val meetingPassword: String,
    val participantId: Int,
    val arrangeSeatList: List<ArrangeSeatBean>,
    val participants: Int,
    val presentNumbers: Int
)
