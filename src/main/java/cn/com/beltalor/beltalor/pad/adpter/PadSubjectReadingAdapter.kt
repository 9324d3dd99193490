/*
 * Binds each current learning resource to a book tile: the name goes into the title, and Glide
 * loads coverPath into the image through RoundedCropTransform(15), so every cover is drawn with
 * rounded, cropped corners.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform

class PadSubjectReadingAdapter(data: MutableList<CurrentLearningResourceBean>, i: Int = R.layout.pad_subject_teaching_book_items) :
    BaseQuickAdapter<CurrentLearningResourceBean, BaseViewHolder>(i, data) {
    override fun convert(helper: BaseViewHolder, bean: CurrentLearningResourceBean) {
        helper.setText(R.id.book_title, bean?.name)
        GlideHelper.with(context).load(bean?.coverPath)
            .transform(RoundedCropTransform(15)).into(helper.getView<ImageView>(R.id.bookImage))
    }
}
