/*
 * Shows each book theme as a rounded tag whose look follows item.selected. A selected tag gets a
 * solid pad_silver2 fill with white text. Any other tag gets a white fill, a 1dp pad_silver2
 * stroke and pad_silver2 text.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable
import app.util.DisplayUtils
import app.util.ResourceUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class PadPictureBookThemeAdapter(data: MutableList<BookThemeBean>, layoutResId: Int = R.layout.pad_theme_book_tag) :
    BaseQuickAdapter<BookThemeBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

    /**
     * A new drawable is built on each call, so every bound row gets its own instance. The corner
     * radius is 13dp converted to pixels.
     */
    private fun getNormalBackground(): Drawable = DrawableCreator.Builder()
        .setSolidColor(ResourceUtils.getColor(R.color.app_white))
        .setStrokeColor(ResourceUtils.getColor(R.color.pad_silver2))
        .setStrokeWidth(DisplayUtils.dipToPx(1f))
        .setCornersRadius(DisplayUtils.dipToPx(13f))
        .build()

    private fun getSelectedBackground(): Drawable = DrawableCreator.Builder()
        .setSolidColor(ResourceUtils.getColor(R.color.pad_silver2))
        .setCornersRadius(DisplayUtils.dipToPx(13f))
        .build()


    override fun convert(helper: BaseViewHolder, item: BookThemeBean) {
        helper.setText(R.id.book_category_tv_tag, item?.name)
        // Only an explicit true selects; a null item or null selected falls back to the normal
        // look for both background and text color.
        helper.getView<BLTextView>(R.id.book_category_tv_tag).background =
            if (item?.selected == true) getSelectedBackground() else getNormalBackground()
        helper.setTextColor(
            R.id.book_category_tv_tag,
            if (item?.selected == true) ResourceUtils.getColor(R.color.app_white) else ResourceUtils.getColor(R.color.pad_silver2)
        )
    }
}
