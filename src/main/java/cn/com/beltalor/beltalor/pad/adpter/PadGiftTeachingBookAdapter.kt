/*
 * Loads each teaching book's large cover into iv_book, rounded with RoundedCropTransform(20). When
 * the cover path is null or empty, a drawable built from color_FDC269 is loaded instead. For a
 * real path, that same drawable is the placeholder and the error image, so every row shows the
 * same colored block until its cover loads or if it fails.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadGiftTeachingBookAdapter(layoutResId: Int, list: MutableList<TeachingBookBean?>) :
    BaseQuickAdapter<TeachingBookBean?, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: TeachingBookBean?) {
        // A null item also takes this branch, because the safe call yields null and isNullOrEmpty
        // is true for null.
        if (item?.coverLargeFilePath.isNullOrEmpty()) {
            GlideHelper.with(context).load(getDrawable(R.color.color_FDC269,DisplayUtils.dipToPx(20F)))
                .transform(RoundedCropTransform(20f.toInt()))
                .into(helper.getView(R.id.iv_book) as ImageView)
        } else {
            GlideHelper.with(context)
                .load(item?.coverLargeFilePath)
                .placeholder(getDrawable(R.color.color_FDC269,DisplayUtils.dipToPx(20F)))
                .error(getDrawable(R.color.color_FDC269,DisplayUtils.dipToPx(20F)))
                .transform(RoundedCropTransform(20f.toInt()))
                .into(helper.getView(R.id.iv_book) as ImageView)
        }
    }
}
