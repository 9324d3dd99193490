/*
 * Shows each picture book as its cover image, loaded from coverUrl with corners rounded by 8 into
 * iv_background; the layout defaults to item_gallery_book but a caller can pass another one.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BookGalleryAdapter(data: MutableList<PadPictureBookBean>, layoutResId: Int = R.layout.item_gallery_book) :
    BaseQuickAdapter<PadPictureBookBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PadPictureBookBean) {
        GlideHelper.with(context).load(item?.coverUrl)
            .transform(RoundedCropTransform(8))
            .into(helper.getView<ImageView>(R.id.iv_background))
    }
}
