/*
 * Shows sub-books as tab-like labels whose look follows each bean's isChecked flag. On each bind,
 * convert writes the book name, then picks one of the two background builders and a matching text
 * color. A fresh drawable is built per bind, so no two views share a background instance.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.TextView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator

import app.util.DisplayUtils
import app.util.ResourceUtils

class PadSubBookAdapter(data: MutableList<TeachingBookBean.SubBookListBean>, i: Int = R.layout.pad_subject_teaching_items) : BaseQuickAdapter<TeachingBookBean.SubBookListBean, BaseViewHolder>(i, data) {
    /**
     * Builds the unchecked look from two layers: a theme-colored shape below and a white copy of
     * the same shape above. The white layer is inset by 1dp on the left, top and bottom but not
     * the right, so a 1dp theme-colored edge shows on three sides.
     */
    fun createUncheckedBackground(): Drawable {
        val unCheckedBackground = GradientDrawable()
        unCheckedBackground.setColor(ResourceUtils.getColor(R.color.app_theme_custom_color_primary))
        val radius = DisplayUtils.dipToPx(22f).toFloat()
        // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two left corners round at 22dp.
        unCheckedBackground.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        val background = GradientDrawable()
        background.setColor(ResourceUtils.getColor(R.color.white))
        background.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        val insetDrawable = InsetDrawable(background, DisplayUtils.dipToPx(1f), DisplayUtils.dipToPx(1f), 0, DisplayUtils.dipToPx(1f))

        return LayerDrawable(arrayOf(unCheckedBackground, insetDrawable))
    }

    fun createCheckedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(R.color.app_theme_custom_color_primary))
            .setCornersRadius(DisplayUtils.dipToPx(22f).toFloat(), 0f, DisplayUtils.dipToPx(22f).toFloat(), 0f)
            .build()
    }

    override fun convert(helper: BaseViewHolder, bean: TeachingBookBean.SubBookListBean) {
        helper.setText(R.id.subject_teaching_name, bean?.bookName)
        if (bean?.isChecked == true) {
            helper.setTextColor(R.id.subject_teaching_name, ResourceUtils.getColor(R.color.white))
            helper.getView<TextView>(R.id.subject_teaching_name).background = createCheckedBackground()
        } else {
            helper.setTextColor(R.id.subject_teaching_name, ResourceUtils.getColor(R.color.black2))
            helper.getView<TextView>(R.id.subject_teaching_name).background = createUncheckedBackground()
        }
    }
}
