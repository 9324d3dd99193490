/*
 * Shows a gallery of picture book covers. Each cover is loaded from coverUrl through GlideHelper
 * and rounded with RoundedCropTransform(8), with no placeholder set. The layout defaults to
 * item_pad_book_gallery but the caller may pass another one.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadBookGalleryAdapter(data: MutableList<PadPictureBookBean>, layoutResId: Int = R.layout.item_pad_book_gallery) : BaseQuickAdapter<PadPictureBookBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PadPictureBookBean) {
        GlideHelper.with(context).load(item?.coverUrl).transform(RoundedCropTransform(8)).into(helper.getView(R.id.book_iv) as ImageView)
    }
}
