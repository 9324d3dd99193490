/*
 * Each bind sets the title from the resource name and loads thumbnailUrl into the cover view.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubjectReadAdapter(
        data: MutableList<CurrentLearningResourceBean>,
        layoutResId: Int = R.layout.item_subject_read
) : BaseQuickAdapter<CurrentLearningResourceBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: CurrentLearningResourceBean) {
        // 学习中资源列表适配器
        helper.setText(R.id.tv_subject_title, bean?.name)
        // There is no CenterCrop here, so rounding works on the image as delivered and the
        // ImageView's own scale type handles fitting.
        GlideHelper.with(context).load(bean?.thumbnailUrl).transform(RoundedCropTransform(15))
                .into(helper.getView<ImageView>(R.id.iv_subject_cover))
    }
}
