package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadRecentVideoAdapter(data: MutableList<SeriesContentBean>, layoutResId: Int = R.layout.pad_recent_video_item) :
    BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SeriesContentBean) {
        // Transforms run in the given order, CenterCrop first, then corners are rounded with radius 15. A
        // null item loads a null path and sets an empty title.
        GlideHelper.with(context).load(item?.thumbnailPath)
        .transform(CenterCrop(),RoundedCropTransform(15))
            .into(helper.getView<ImageView>(R.id.pad_recent_series_content_iv) )
        helper.setText(R.id.pad_recent_video_content_state_tv, item?.name)
    }
}
