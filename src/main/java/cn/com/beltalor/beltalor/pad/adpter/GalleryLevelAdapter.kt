/*
 * Draws level labels as chips. A checked item gets a gray fill with white text, and an unchecked
 * one gets a white fill, a 1dp gray border and gray text. Each bind builds a new Drawable through
 * the two getters, so no background object is shared between views.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable
import cn.com.beltalor.beltalor.R
import app.util.DisplayUtils
import app.util.ResourceUtils
import cn.com.beltalor.beltalor.pad.bean.GalleyLevelBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class GalleryLevelAdapter protected constructor() : BaseQuickAdapter<GalleyLevelBean, BaseViewHolder>(0) {

    /**
     * Both backgrounds use the same four corner radii in dp, so toggling a level changes only the
     * fill, the stroke and the text colour, never the shape.
     */
    fun getUncheckedBackground(): Drawable {
        return DrawableCreator.Builder() //颜色
            .setSolidColor(ResourceUtils.getColor(R.color.white))
            .setStrokeColor(ResourceUtils.getColor(R.color.gray_d0d0d0))
            .setStrokeWidth(DisplayUtils.dipToPx(1f))
            .setCornersRadius(
                DisplayUtils.dipToPx(4f),
                DisplayUtils.dipToPx(20f),
                DisplayUtils.dipToPx(4f),
                DisplayUtils.dipToPx(20f)
            )
            .build()
    }

    fun getCheckedBackground(): Drawable {
        return DrawableCreator.Builder() //颜色
            .setSolidColor(ResourceUtils.getColor(R.color.gray_d0d0d0))
            .setCornersRadius(
                DisplayUtils.dipToPx(4f),
                DisplayUtils.dipToPx(20f),
                DisplayUtils.dipToPx(4f),
                DisplayUtils.dipToPx(20f)
            )
            .build()
    }

    override fun convert(helper: BaseViewHolder, item: GalleyLevelBean) {
        helper.setText(R.id.pad_book_level_tv, item?.levelName)
        // A null item or a null flag counts as unchecked.
        val isChecked = item?.isChecked == true
        val textView = helper.getView(R.id.pad_book_level_tv) as BLTextView
        textView.background = if (isChecked) getCheckedBackground() else getUncheckedBackground()
        // The text colour follows the same flag as the background, so the white text only ever
        // sits on the gray fill.
        helper.setTextColor(R.id.pad_book_level_tv, if (isChecked) ResourceUtils.getColor(R.color.white) else ResourceUtils.getColor(R.color.gray_d0d0d0))
    }
}
