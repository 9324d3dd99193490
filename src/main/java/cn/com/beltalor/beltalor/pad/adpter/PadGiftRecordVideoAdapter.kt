/*
 * Fills a card for one video from its bean. Level and name go into the two title views, and course
 * system, level and age go into labelled lines. Duration comes from a text field that is formatted
 * by getIndexTimeInfo, and the cover is center-cropped and rounded with a matching placeholder.
 * Each bind sets every view again, so a recycled card shows nothing from the previous item.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.text.TextUtils
import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.pad.bean.PadGiftConvertVideoBean
import cn.com.beltalor.beltalor.utils.getDrawable
import cn.com.beltalor.beltalor.utils.getIndexTimeInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadGiftRecordVideoAdapter(layoutResId: Int, data: MutableList<PadGiftConvertVideoBean>) :
    BaseQuickAdapter<PadGiftConvertVideoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: PadGiftConvertVideoBean) {
        // videoLevel is bound twice: bare here, and with its label in gift_withVideo_levelTv
        // below.
        helper.setText(R.id.gift_withVideo_baby_level_titleTv, bean?.videoLevel)
        helper.setText(R.id.gift_withVideo_baby_titleTv, bean?.videoName)
        // Each labelled line is built as string resource, then a full-width colon, then the value.
        // A null value is concatenated as the text "null", so a system of "X" shows as the bbpz
        // label, then "：X".
        helper.setText(R.id.gift_withVideo_systemTv, context.getString(R.string.bbpz) + "：" + bean?.videoCourseSystem)
        helper.setText(R.id.gift_withVideo_levelTv, context.getString(R.string.level) + "：" + bean?.videoLevel)
        helper.setText(R.id.gift_withVideo_ageTv, context.getString(R.string.age) + "：" + bean?.videoCourseAge)
        val videoDuration = bean?.videoDuration
        // Null or empty text gives an empty label. Any other value must be an integer string, so
        // "90" becomes getIndexTimeInfo(90), while "12.5" throws NumberFormatException.
        val videoDurationTime = if (TextUtils.isEmpty(videoDuration)) "" else getIndexTimeInfo(videoDuration!!.toInt())
        // The duration view is set on every bind, so an item without a duration shows an empty
        // label rather than the previous item's time.
        helper.setText(R.id.gift_withVideo_durationTv, videoDurationTime)
        val imageView = helper.getView(R.id.gift_withVideo_coverIv) as ImageView
        // The placeholder radius of 19dp matches RoundedCropTransform(19). CenterCrop() runs before the
        // rounding.
        GlideHelper.with(context).load(bean?.videoCover).placeholder(
            getDrawable(R.color.storkeColor, DisplayUtils.dipToPx(19f))
        ).transform(CenterCrop(), RoundedCropTransform(19)).into(imageView)
    }
}
