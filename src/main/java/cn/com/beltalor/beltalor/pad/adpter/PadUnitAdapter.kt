/*
 * Lists textbook units as rounded chips that switch between a filled and an outlined style
 * according to each bean's isChecked flag. convert writes the unit name, then sets the text color
 * and a freshly built background together in each branch, so a recycled chip never mixes the two
 * styles.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailUnitBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import app.util.DisplayUtils
import app.util.ResourceUtils

class PadUnitAdapter(data: MutableList<TeachingBookDetailUnitBean>, i: Int = R.layout.pad_subject_teaching_book_detail_items) : BaseQuickAdapter<TeachingBookDetailUnitBean, BaseViewHolder>(i, data) {

    /**
     * The unchecked style is an outline: white fill with a 1dp stroke in the theme light color,
     * matching the light-colored text set for this state.
     */
    fun createUncheckedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(R.color.white))
            .setCornersRadius(DisplayUtils.dipToPx(8f).toFloat())
            .setStrokeColor(ResourceUtils.getColor(R.color.app_theme_primary_light))
            .setStrokeWidth(DisplayUtils.dipToPx(1f).toFloat())
            .build()
    }

    /**
     * The checked style drops the stroke and fills with the same theme light color, so the white
     * text stays readable; both styles keep an 8dp corner radius.
     */
    fun createCheckedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(R.color.app_theme_primary_light))
            .setCornersRadius(DisplayUtils.dipToPx(8f).toFloat())
            .build()
    }

    override fun convert(helper: BaseViewHolder, bean: TeachingBookDetailUnitBean) {
        helper.setText(R.id.blTextView, bean?.unitName)
        if (bean?.isChecked == true) {
            helper.setTextColor(R.id.blTextView, ResourceUtils.getColor(R.color.white))
            helper.getView<BLTextView>(R.id.blTextView).background = createCheckedBackground()
        } else {
            helper.setTextColor(R.id.blTextView, ResourceUtils.getColor(R.color.app_theme_primary_light))
            helper.getView<BLTextView>(R.id.blTextView).background = createUncheckedBackground()
        }

    }
}
