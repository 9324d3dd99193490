/*
 * Binds each StageBean to a row of the stage list. Glide loads the bean's iconUrl into the row
 * image, and its name fills the title. The row layout defaults to the stage item, but the
 * constructor can take another.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StageBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.glide.GlideHelper

class PadStageAdapter(data: MutableList<StageBean>, i: Int = R.layout.pad_discovery_stage_list_item) : BaseQuickAdapter<StageBean, BaseViewHolder>(i, data) {
    override fun convert(helper: BaseViewHolder, bean: StageBean) {
        GlideHelper.with(context).load(bean?.iconUrl).into(helper.getView<ImageView>(R.id.item_stage_image))
        helper.setText(R.id.item_stage_title, bean?.name)
    }

}
