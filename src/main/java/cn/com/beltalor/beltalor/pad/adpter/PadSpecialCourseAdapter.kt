/*
 * Binds one series content item as a card: a name, a description, a center-cropped thumbnail with
 * rounded corners of radius 12, and a hits count with its icon. The hits count and icon are hidden
 * for items whose type is h5 in any letter case. The new-content marker shows only when isIsNew is
 * true.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadSpecialCourseAdapter(data: MutableList<SeriesContentBean>, layoutResId: Int = R.layout.pad_special_course_item) :
    BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {


    /**
     * 将视图数据绑定到ViewHolder上
     * @param helper ViewHolder帮助类，用于设置视图数据
     * @param item 系列课程内容Bean，包含课程的具体信息
     */
    override fun convert(helper: BaseViewHolder, item: SeriesContentBean) {
        // 根据内容类型判断是否显示热度图标和热度值
        if ("h5".equals(item?.type, true)) {
            // A null item or null type does not match "h5", so the hits views are shown and set
            // from item?.hits.
            helper.setVisible(R.id.hits_icon, false)
            helper.setVisible(R.id.hits_tv, false)
        } else {
            helper.setVisible(R.id.hits_icon, true)
            helper.setVisible(R.id.hits_tv, true)
            // 设置热度值
            helper.setText(R.id.hits_tv, item?.hits)
        }
        // 设置内容名称和描述
        helper.setText(R.id.name_tv, item?.name)
        helper.setText(R.id.desc_tv, item?.description)
        // 设置新内容标识图标的可见性
        val isNew = item?.isIsNew
        // A null item or null isIsNew hides the marker, the same as false.
        helper.setVisible(R.id.category_identification_iv, (if (isNew == null || !isNew) false else true))
        // 加载并设置内容缩略图
        Glide.with(context).load(item?.thumbnailPath)
            .transform(CenterCrop(),RoundedCropTransform(12))
            .into(helper.getView<ImageView>(R.id.category_iv_img))
    }
}
