/*
 * Shows a student's picture answers as rounded thumbnails with delete icons and supports
 * reordering. When editable, an item whose resourcePath equals "add" (ignoring case) acts as the
 * add tile: it shows the bundled ic_add_pic with no delete icon. Real pictures load from their
 * path and show their delete icon. When not editable, every item loads from its path and the
 * delete icon is gone. moveItem keeps the backing list in step with a dragged row.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StudentAnswerPicAdapter(
    data: MutableList<StudentWorkAnswerDTO.AllResourceList.ResourceList>,
    layoutResId: Int = R.layout.item_student_pic,
    val editable: Boolean = true
) : BaseQuickAdapter<StudentWorkAnswerDTO.AllResourceList.ResourceList, BaseViewHolder>(
    layoutResId,
    data
) {

    override fun convert(helper: BaseViewHolder, list: StudentWorkAnswerDTO.AllResourceList.ResourceList) {
        val delete = helper.getView<ImageView>(R.id.delete_pic)
        // Every branch sets the delete icon's visibility, so recycled views never keep a previous
        // row's state.
        if (!editable) {
            delete.visibility = View.GONE
            GlideHelper.with(context)
                .load(list?.resourcePath)
                .transform(CenterCrop(), RoundedCropTransform(7))
                .into(helper.getView<ImageView>(R.id.iv_pic))
        } else {
            // A null resourcePath is not equal to "add", so it falls through to the real-picture
            // branch.
            if (list?.resourcePath.equals("add", ignoreCase = true)) {
                delete.visibility = View.GONE
                GlideHelper.with(context)
                    .load(R.mipmap.ic_add_pic)
                    .transform(CenterCrop(), RoundedCropTransform(7))
                    .into(helper.getView<ImageView>(R.id.iv_pic))
            } else {
                delete.visibility = View.VISIBLE
                GlideHelper.with(context)
                    .load(list?.resourcePath)
                    .transform(CenterCrop(), RoundedCropTransform(7))
                    .into(helper.getView<ImageView>(R.id.iv_pic))
            }
        }
    }

    /**
     * 移动位置
     */
    fun moveItem(oldIndex: Int, newIndex: Int) {
        // The move is announced first, then the same move is applied to data by removing at
        // oldIndex and inserting at newIndex. For example, moving 0 to 2 in [A, B, C] gives [B, C,
        // A]. Both indices must be valid, or removeAt and add throw IndexOutOfBoundsException.
        Log.d("StudentAnswerPicAdapter", "oldIndex = $oldIndex ----- newIndex = $newIndex")
        notifyItemMoved(oldIndex, newIndex)
        val allResourceBean = data[oldIndex]
        data.removeAt(oldIndex)
        data.add(newIndex, allResourceBean)
    }
}
