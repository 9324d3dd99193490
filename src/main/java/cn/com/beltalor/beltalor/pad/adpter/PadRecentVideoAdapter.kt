package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import f.e.a.l.m.d.i_2

class PadRecentVideoAdapter(data: MutableList<SeriesContentBean>, layoutResId: Int = R.layout.pad_recent_video_item) :
    BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SeriesContentBean?) {
        // Transforms run in the given order, i_2 first, then corners are rounded with radius 15. A
        // null item loads a null path and sets an empty title.
        GlideHelper.with(context).load(item?.thumbnailPath)
        .transform(i_2(),RoundedCropTransform(15))
            .into(helper.getView<ImageView>(R.id.pad_recent_series_content_iv) )
        helper.setText(R.id.pad_recent_video_content_state_tv, item?.name)
    }
}
