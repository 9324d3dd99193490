/*
 * Lists the current learning resources, each with its name and a type icon chosen from the type
 * string, and hides the divider under the last row.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.view.View
import android.widget.ImageView
import app.glide.GlideHelper
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class  PadMainResourceAdapter constructor(
    data: MutableList<CurrentLearningResourceBean?>,layoutResId: Int = R.layout.layout_main_resource_item) :
    BaseQuickAdapter<CurrentLearningResourceBean?, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CurrentLearningResourceBean?) {
        holder.setText(R.id.mTvTitle, item?.name)
        // h5, picture, audio, video and document map to their own icons. Any other type, or null,
        // uses the document icon. Matching is case-sensitive.
        GlideHelper.with(context)
            .load((when (item?.type) {
                "h5" -> R.mipmap.icon_main_type_h5
                "picture" -> R.mipmap.icon_main_type_picture
                "audio" -> R.mipmap.icon_main_type_audio
                "video" -> R.mipmap.icon_main_type_video
                "document" -> R.mipmap.icon_main_type_document
                else -> R.mipmap.icon_main_type_document
            }))
            .into(holder.getView(R.id.mIvType) as ImageView)

        // The last row's divider is made INVISIBLE, so it still takes up space. Every other row
        // sets it back to VISIBLE, since row views are reused.
        if (holder.adapterPosition == data.size - 1){
            holder.getView<View>(R.id.view_bottom_line).visibility = View.INVISIBLE
        }else{
            holder.getView<View>(R.id.view_bottom_line).visibility = View.VISIBLE
        }
    }
}
