/*
 * Shows each knowledge point of a picture book as an icon loaded from iconUrl into iv_icon, with
 * its name in tv_name.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.glide.GlideHelper
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadKnowledgeAdapter constructor(data: MutableList<PictureBookInfoBean.KnowledgePointDTOList>,layoutResId: Int = R.layout.layout_pad_knowledge_item) :
    BaseQuickAdapter<PictureBookInfoBean.KnowledgePointDTOList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PictureBookInfoBean.KnowledgePointDTOList) {
        GlideHelper.with(context).load(item?.iconUrl).into(helper.getView(R.id.iv_icon) as ImageView)
        helper.setText(R.id.tv_name,item?.name)
    }
}
