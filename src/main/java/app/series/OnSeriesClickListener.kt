/*
 * Callback for a tap on a series item, giving its data and position.
 */
package app.series

import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean

interface OnSeriesClickListener {
    fun onSeriesClick(data: SeriesContentBean, position: Int)
}
