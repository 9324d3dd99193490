/*
 * Shows each repeat-read word with a star rating: the word fills the text view, and rate,
 * converted to a Float, sets the rating bar, falling back to 0 when rate is null.
 */
package cn.com.beltalor.beltalor.pad.adpter

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.RepeatReadBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.willy.ratingbar.BaseRatingBar

class RepeatReadAdapter(data: MutableList<RepeatReadBean>, i: Int = R.layout.pad_repeat_read_items) : BaseQuickAdapter<RepeatReadBean, BaseViewHolder>(i, data) {
    override fun convert(helper: BaseViewHolder, bean: RepeatReadBean) {
        helper.setText(R.id.textView, bean?.word)
        helper.getView<BaseRatingBar>(R.id.rating_start).rating = bean?.rate?.toFloat() ?: 0F
    }
}
