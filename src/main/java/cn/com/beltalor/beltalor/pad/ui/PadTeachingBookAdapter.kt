/*
 * Binds each TeachingBookBean row by putting the book name into tv_name and loading the cover into
 * iv_book through GlideHelper. The cover is always cropped with RoundedCropTransform(20).
 */
package cn.com.beltalor.beltalor.pad.ui

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.glide.GlideHelper
import app.util.DisplayUtils
import app.ui.util.RoundedCropTransform

class PadTeachingBookAdapter protected constructor() : BaseQuickAdapter<TeachingBookBean, BaseViewHolder>(0, null) {

    override fun convert(helper: BaseViewHolder, item: TeachingBookBean) {
        helper.setText(R.id.tv_name, item?.bookName)
        // With no cover path, a drawable built from color_eef1f6 and 20dp converted to pixels is
        // loaded in its place. Otherwise the same drawable serves as the placeholder while loading
        // and as the error image if the load fails.
        if (item?.coverLargeFilePath.isNullOrEmpty()) {
            GlideHelper.with(context)
                .load(getDrawable(R.color.color_eef1f6, DisplayUtils.dipToPx(20f)))
                .transform(RoundedCropTransform(20))
                .into(helper.getView(R.id.iv_book) as ImageView)
        } else {
            GlideHelper.with(context)
                .load(item?.coverLargeFilePath)
                .placeholder(getDrawable(R.color.color_eef1f6, DisplayUtils.dipToPx(20f)))
                .error(getDrawable(R.color.color_eef1f6, DisplayUtils.dipToPx(20f)))
                .transform(RoundedCropTransform(20))
                .into(helper.getView(R.id.iv_book) as ImageView)
        }
    }
}
