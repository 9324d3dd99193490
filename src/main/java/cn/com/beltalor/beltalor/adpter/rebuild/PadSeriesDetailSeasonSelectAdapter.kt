/*
 * Lists the seasons or issues of a series for selection. Each row's name comes from its status and
 * number. The selected row gets a different text color, and a divider is drawn under every row
 * except the last.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import app.util.ResourceUtils

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadSeriesDetailSeasonSelectAdapter(data: MutableList<SeriesAlbumBean>, layoutResId: Int = R.layout.adpter_pad_series_detail_season_select) : BaseQuickAdapter<SeriesAlbumBean, BaseViewHolder>(layoutResId, data) {
    /**
     * 季或刊的文案:
     * 1. status为serial时 — 名称+期刊文案(number)
     * 2. 其他 — 名称+季文案(number)
     */
    override fun convert(helper: BaseViewHolder, bean: SeriesAlbumBean) {
        // The number is wrapped in parentheses and passed as the format argument. For example,
        // name "Book" with number 3 and a non-serial status gives "Book" followed by the season
        // text formatted with "(3)".
        if ("serial".equals(bean?.status, true)) {
            helper.setText(R.id.tv_adpter_pad_series_detail_season_name, bean?.name + context.getString(R.string.app_periods, "(" + bean?.number + ")"))
        } else {
            helper.setText(R.id.tv_adpter_pad_series_detail_season_name, bean?.name + context.getString(R.string.app_season, "(" + bean?.number + ")"))
        }

        helper.setTextColor(R.id.tv_adpter_pad_series_detail_season_name, ResourceUtils.getColor(if (bean?.isSelect!!) R.color.app_text_color_3 else R.color.app_line_color))
        // With 5 items, position 4 hides its divider and positions 0 to 3 show it.
        helper.setVisible(R.id.view_adapter_pad_series_detail_season_line, !(helper.adapterPosition == itemCount - 1))

    }
}
