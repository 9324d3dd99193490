/*
 * Binds a textbook's videos to thumbnail rows with a lock badge, a title and a duration. The
 * duration comes from the bean's extraData, a JSON string that Gson parses into ExtraDataBean on
 * every bind.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.getIndexTimeInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform

class PadTextbookVideoAdapter(data: MutableList<TeachingBookDetailBean.VideoListBean>, i: Int = R.layout.pad_subject_textbook_video_items) : BaseQuickAdapter<TeachingBookDetailBean.VideoListBean, BaseViewHolder>(i, data) {
    override fun convert(helper: BaseViewHolder, bean: TeachingBookDetailBean.VideoListBean) {
        //设置item 是否加上锁
        if (bean != null && !bean.isPossessed) {
            helper.setVisible(R.id.item_video_lock, true)
        } else {
            helper.setVisible(R.id.item_video_lock, false)
        }
        // The same placeholder image shows while the thumbnail loads and when loading fails.
        GlideHelper.with(context).load(bean?.thumbnailPath)
            .placeholder(R.mipmap.global_icon_placeholder)
            .error(R.mipmap.global_icon_placeholder)
            .transform(RoundedCropTransform(17)).into(helper.getView<ImageView>(R.id.item_video_thumbnail))
        helper.setText(R.id.item_video_text, bean?.name)
        //设置时间
        helper.setText(R.id.item_video_duration, "00:00")
        // The "00:00" set just above stays when extraData is null or carries no duration. Writing
        // it first keeps a recycled row from showing the previous video's time.
        val extraData = bean?.extraData
        extraData?.let {
            val extraDataBean = Gson().fromJson<ExtraDataBean>(
                extraData,
                ExtraDataBean::class.java
            )
            extraDataBean.duration?.let {
                helper.setText(R.id.item_video_duration, getIndexTimeInfo(it.toInt()))
            }
        }
    }
}
