/*
 * Binds series content items to album-style cards, putting the name in tv_title and loading the
 * thumbnail into iv_cover.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

 class SelectVideoAdapter(
        data: MutableList<SeriesContentBean>,
        layoutResId: Int = R.layout.home_rv_item_music_album
) : BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: SeriesContentBean) {
        // CenterCrop fills iv_cover first and RoundedCropTransform(12) then rounds the result.
        // Swapping the order would let the crop trim the rounded corners away.
        GlideHelper.with(context).load(bean?.thumbnailPath)
                .transform( CenterCrop(),RoundedCropTransform(12))
                .into(helper.getView<ImageView>(R.id.iv_cover))
        helper.setText(R.id.tv_title, bean?.name)

    }
}
