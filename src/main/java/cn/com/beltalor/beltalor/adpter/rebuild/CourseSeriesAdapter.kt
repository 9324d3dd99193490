/*
 * Lists course series as name chips and fills each chip's background according to its isChecked
 * flag; both the list and each item may be null.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView

class CourseSeriesAdapter(data: MutableList<ColumnContentBean.SeriesList?>, layoutResId: Int = R.layout.item_rv_course_series) :
    BaseQuickAdapter<ColumnContentBean.SeriesList?, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ColumnContentBean.SeriesList?) {
        helper.setText(R.id.tv_series_name, item?.title)
        // Checked chips get a color_2462F2 background, and all others, including null items, get
        // color_F2F2F2, both built by getDrawable with an 8dp value; the background is replaced on
        // every bind.
        helper.getView<BLTextView>(R.id.tv_series_name)
            .background = if (item?.isChecked == true) {
            getDrawable(
                R.color.color_2462F2,
                DisplayUtils.dipToPx(8f)
            )
        } else {
            getDrawable(
                R.color.color_F2F2F2,
                DisplayUtils.dipToPx(8f)
            )
        }
    }
}
