/*
 * Binds digital book videos with a title, a rounded cover and a status pill. The pill's text and
 * fill depend on whether the video is owned and whether it is a free trial. The cover view keeps a
 * gray rounded background under the image that Glide loads.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import android.widget.TextView
import app.glide.GlideHelper
import app.util.DisplayUtils
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class DigitalBookAdapter(data: MutableList<TeachingBookDetailBean.VideoListBean>) :
    BaseQuickAdapter<TeachingBookDetailBean.VideoListBean, BaseViewHolder>(R.layout.item_digital_book, data) {
    override fun convert(helper: BaseViewHolder, item: TeachingBookDetailBean.VideoListBean) {
        val statusTextView: TextView = helper.getView<BLTextView>(R.id.tv_status)
        // There are three outcomes. An owned free trial shows free_experience in gray, another
        // owned video shows study in dark blue, and an unowned or null item shows study in lighter
        // blue, so two cases share their text and differ only in color.
        if (item != null && item.isPossessed) {
            // 如果课程已经拥有
            if (item.isFreeTrial) {
                statusTextView.text = context.getString(R.string.free_experience)
                statusTextView.background = getDrawable(
                    R.color.color_B5B5B5,
                    DisplayUtils.dipToPx(14f)
                )
            } else {
                statusTextView.text = context.getString(R.string.study)
                statusTextView.background = getDrawable(
                    R.color.color_1C56CC,
                    DisplayUtils.dipToPx(14f)
                )
            }
        } else {
            // 如果课程还没有拥有
            statusTextView.text = context.getString(R.string.study)
            statusTextView.background = getDrawable(
                R.color.color_5491FF,
                DisplayUtils.dipToPx(14f)
            )
        }
        helper.setText(R.id.tv_title, item?.name)

        // The gray shape is set as the view background rather than as a Glide placeholder, so it
        // stays in place while the image loads and if loading fails.
        helper.getView<ImageView>(R.id.iv_cover)
            .background = getDrawable(R.color.color_CBCACA, DisplayUtils.dipToPx(4f))
        GlideHelper.with(context).load(item?.thumbnailPath).transform(
            CenterCrop(), RoundedCropTransform(4)
        ).into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
