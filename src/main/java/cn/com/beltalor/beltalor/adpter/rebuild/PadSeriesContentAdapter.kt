/*
 * Binds a series content card: title, description, cover, a new-item marker and, except for h5
 * content, a play count with its icon. The play-count views get their visibility set on every
 * bind, so a recycled card never keeps the previous item's state.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView

import app.ui.util.RoundedCropTransform

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 内容-卡片布局 的adapter
 */
class PadSeriesContentAdapter(
    data: MutableList<SeriesContentBean>, layoutResId: Int = R.layout.adapter_pad_series_content
) : BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, bean: SeriesContentBean) {
        helper.setText(R.id.tv_adapter_pad_series_content_title, bean?.name) //标题

        // The type is compared to "h5" ignoring case. A match hides the play count and its icon.
        // Every other type, including null, shows both along with the hits value.
        if ("h5".equals(bean?.type, true)) {
            helper.setVisible(R.id.img_adapter_pad_series_content_play_count, false) //是否显示播放量图标
            helper.setVisible(R.id.tv_adapter_pad_series_content_play_count, false) //是否显示播放量
        } else {
            helper.setVisible(R.id.img_adapter_pad_series_content_play_count, true) //是否显示播放量图标
            helper.setVisible(R.id.tv_adapter_pad_series_content_play_count, true) //是否显示播放量
            helper.setText(R.id.tv_adapter_pad_series_content_play_count, bean?.hits) //点击量
        }


        helper.setText(R.id.tv_adapter_pad_series_content_description, bean?.description) //描述
        // A null new flag counts as false, which hides the marker.
        helper.setVisible(R.id.iv_adapter_pad_series_content_cover_new, bean?.isIsNew ?: false) //是否最新

        //封面图片
        Glide.with(context).load(bean?.thumbnailPath).transform(CenterCrop(), RoundedCropTransform(12))
            .into(helper.getView<ImageView>(R.id.iv_adapter_pad_series_content_cover))
    }
}
