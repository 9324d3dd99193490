/*
 * Binds one student per list row, showing their name, a speaker icon and seat markers. In seat
 * mode the speaker icon is always shown and the seat image is removed. Otherwise the seat image
 * toggles the student's isSeat flag, allowing at most three seated students across the whole list.
 * The seat state is held in the beans of the shared data list, which are changed in place. After
 * each toggle, every row is redrawn from that list.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.ui.util.ToastUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CylaFenStudentAdapter(data: MutableList<CylaFenStudentBean.DeviceStatusBean>,layoutResId: Int = R.layout.xy_live_student_item,val seatMode: Boolean=true) :
    BaseQuickAdapter<CylaFenStudentBean.DeviceStatusBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, student: CylaFenStudentBean.DeviceStatusBean) {
        helper.setText(R.id.tv_item_student_name,student?.name)
        val seat = helper.getView<ImageView>(R.id.iv_item_student_seat)
        // A muteStatus of 1 selects the teacher_speaker drawable, and any other value selects the
        // offline drawable.
        if (student!=null&&student.muteStatus==1){
            helper.setImageResource(R.id.iv_item_student_speaker,R.drawable.teacher_speaker)
        }else{
            helper.setImageResource(R.id.iv_item_student_speaker,R.drawable.student_speaker_offline)
        }
        helper.setVisible(R.id.iv_item_student_ck_seat,(student!=null&&student.isSeat))
        if (seatMode){
            helper.setVisible(R.id.iv_item_student_speaker,true)
            helper.setGone(R.id.iv_item_student_seat,true)
        }else{
            // isSelectSeat decides which icon shows: when true, the seat image shows and the
            // speaker is gone; when false, the reverse.
            helper.setGone(R.id.iv_item_student_seat,student !=null&&!student.isSelectSeat)
            helper.setGone(R.id.iv_item_student_speaker,student !=null&&student.isSelectSeat)

            if (student!=null&&student.isSeat){
                helper.setImageResource(R.id.iv_item_student_seat,R.drawable.item_ck_seat)
            }else{
                helper.setImageResource(R.id.iv_item_student_seat,R.drawable.item_un_ck_seat)
            }
            seat.setOnClickListener {
                // The seated count is taken over the whole list at click time, not only over the
                // visible rows.
                val seatList = data.filter { it.isSeat == true }
                if (student!=null&&!student.isSeat){
                    // Only an exact count of three blocks a new seat. For example, with three
                    // students seated, tapping a fourth shows the limit toast and leaves its flag
                    // unchanged.
                    if (seatList.size==3){
                        ToastUtils.makeCustomToast(context, 0, context.getString(R.string.str_seat_max_tip), 0).show()
                        return@setOnClickListener
                    }
                    student.isSeat = true
                }else{
                    student?.isSeat = false
                }
                // Rebinding every row redraws this row's seat image and ck_seat marker from the
                // changed flag.
                notifyDataSetChanged()
            }
        }

    }

}
