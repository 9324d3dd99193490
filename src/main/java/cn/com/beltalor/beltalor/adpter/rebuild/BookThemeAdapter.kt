/*
 * Lists book themes by name and marks the selected one with a check view and larger text.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.TextView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BookThemeAdapter(data: MutableList<BookThemeBean>, layoutResId: Int = R.layout.ai_rv_item_book_theme) :
    BaseQuickAdapter<BookThemeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BookThemeBean) {
        helper.setText(R.id.tv_theme_name, item?.name)
        val themeNameView = helper.getView<TextView>(R.id.tv_theme_name)
        // A null item or a false selected flag counts as unselected; both branches reset the text
        // size and the icon, so recycled rows match their current item.
        if (item?.selected == true) {
            themeNameView.textSize = 14f
            helper.setVisible(R.id.iv_selected, true)
        } else {
            themeNameView.textSize = 12f
            helper.setVisible(R.id.iv_selected, false)
        }
    }
}
