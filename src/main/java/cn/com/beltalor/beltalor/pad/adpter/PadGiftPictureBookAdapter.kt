/*
 * Shows picture book covers from coverUrl, rounded with RoundedCropTransform(8). Unlike the other
 * cover adapters, the layout id has no default and must come from the caller, and the initial data
 * list may be null.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadGiftPictureBookAdapter(layoutResId: Int, data: MutableList<PadPictureBookBean>?) : BaseQuickAdapter<PadPictureBookBean, BaseViewHolder>(layoutResId, data) {
    private val typeList = mutableListOf("LEVEL 1", "LEVEL 2", "LEVEL 3")
    override fun convert(helper: BaseViewHolder, bean: PadPictureBookBean) {
        GlideHelper.with(context).load(bean?.coverUrl).transform(RoundedCropTransform(8)).into(helper.getView(R.id.coverImageView) as ImageView)
    }
}
