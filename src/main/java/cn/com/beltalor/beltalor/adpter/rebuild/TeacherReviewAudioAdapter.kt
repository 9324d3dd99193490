/*
 * Renders audio items for teacher review with the same item_student_audio layout as the student
 * answer list. Each row shows a formatted duration, runs the SVGA wave only while isPlaying is
 * set, and shows the delete icon only when editable.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.view.View
import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO
import cn.com.beltalor.beltalor.utils.getDurationInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class TeacherReviewAudioAdapter(
    data: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList>,
    layoutResId: Int = R.layout.item_student_audio,
    val editable: Boolean = true
) : BaseQuickAdapter<StudentWorkAnswerDTO.AllResourceList.ResourceList, BaseViewHolder>(
    layoutResId,
    data
) {

    override fun convert(helper: BaseViewHolder, list: StudentWorkAnswerDTO.AllResourceList.ResourceList) {
        // A missing resourceSeconds throws at the !!. Otherwise toInt() converts it before
        // getDurationInfo builds the label.
        helper.setText(R.id.tv_audio_time, getDurationInfo(list?.resourceSeconds?.toInt()!!))
        val audioWave = helper.getView<SVGAImageView>(R.id.audio_wave)
        val delAudio = helper.getView<ImageView>(R.id.del_audio_iv)
        // The animation state follows isPlaying on each bind, so the caller must rebind a row to
        // start or stop its wave.
        if (list.isPlaying) {
            audioWave.startAnimation()
        } else {
            audioWave.stopAnimation()
        }
        // INVISIBLE keeps the icon's space, so read-only rows align with editable ones.
        if (!editable) {
            delAudio.visibility = View.INVISIBLE
        } else {
            delAudio.visibility = View.VISIBLE
        }
    }
}
