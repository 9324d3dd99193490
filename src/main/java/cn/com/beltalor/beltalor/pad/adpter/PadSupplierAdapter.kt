/*
 * Renders suppliers as pill buttons that switch between two color schemes according to each bean's
 * isSelected flag. convert sets the name, then chooses both the background and the text color from
 * that same flag, so the two always agree. Both are set on every bind because recycled rows keep
 * whatever the last bind left.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import app.util.DisplayUtils
import app.util.ResourceUtils

class PadSupplierAdapter(data: MutableList<SupplierBean>, i: Int = R.layout.pad_subject_teaching_screen_item) : BaseQuickAdapter<SupplierBean, BaseViewHolder>(i, data) {

    /**
     * Both backgrounds share a 13dp corner radius and differ only in fill, white here against
     * theme dark when selected; the text colors are the reverse pair.
     */
    fun createUnselectedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(R.color.white))
            .setCornersRadius(DisplayUtils.dipToPx(13f).toFloat())
            .build()
    }

    fun createSelectedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(ResourceUtils.getColor(R.color.app_theme_primary_dark))
            .setCornersRadius(DisplayUtils.dipToPx(13f).toFloat())
            .build()
    }

    override fun convert(helper: BaseViewHolder, bean: SupplierBean) {
        helper.setText(R.id.item_button, bean?.name)

        helper.getView<BLTextView>(R.id.item_button).background = if (bean?.isSelected == true) {
            createSelectedBackground()
        } else {
            createUnselectedBackground()
        }
        helper.setTextColor(R.id.item_button, if (bean?.isSelected == true) {
            ResourceUtils.getColor(R.color.white)
        } else {
            ResourceUtils.getColor(R.color.app_theme_primary_dark)
        })
    }
}
