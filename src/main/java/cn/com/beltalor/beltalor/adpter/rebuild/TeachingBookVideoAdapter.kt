/*
 * Fills a video row with a title, a rounded thumbnail, a lock marker and a duration label. The
 * thumbnail is loaded through GlideHelper with a center crop and all four corners rounded, over a
 * gray rounded background. The duration comes from the item's extraData JSON string, which is
 * parsed into ExtraDataBean with Gson on every bind and formatted by getIndexTimeInfo.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.util.DisplayUtils
import app.ui.util.SelectiveCornerTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.getDrawable
import cn.com.beltalor.beltalor.utils.getIndexTimeInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class TeachingBookVideoAdapter(data: MutableList<TeachingBookDetailBean.VideoListBean>, layoutResId: Int = R.layout.teching_book_detail_item) :
    BaseQuickAdapter<TeachingBookDetailBean.VideoListBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

    override fun convert(helper: BaseViewHolder, bean: TeachingBookDetailBean.VideoListBean) {

        helper.setText(R.id.tv_teaching_book_item_title, bean?.name)

        val iv=helper.getView<ImageView>(R.id.iv_teaching_book_item_img)
        // The gray rounded background stays visible behind the image while a thumbnail loads or
        // when there is none.
        iv.background= getDrawable(R.color.bg_gray,DisplayUtils.dipToPx(15f))
        val glideOption = RequestOptions()
            .transform(CenterCrop(),
                SelectiveCornerTransform(15, true, true, true, true)
            )

        bean?.also {
            if (it.thumbnailPath!=null){
                GlideHelper
                    .with(context)
                    .load(bean.thumbnailPath)
                    .apply(glideOption)
                    .into(iv)

            }else{
                // Clearing the Glide request stops a recycled view from later receiving the
                // thumbnail of the row it showed before.
                Glide.with(context).clear(iv)
                iv.setImageDrawable(null)
            }

        }

        // The lock icon shows only for items whose isPossessed is false.
        helper.setVisible(R.id.iv_teaching_book_item_lock,bean!=null&&!bean.isPossessed)

        val gson = Gson()
        val extraData = bean?.extraData
        if (extraData != null) {
            val extraDataBean = gson.fromJson(extraData, ExtraDataBean::class.java)
            // A null or blank duration is shown as getIndexTimeInfo(0) instead of being converted
            // with toInt.
            if (extraDataBean.duration.isNullOrBlank()){
                helper.setText(R.id.tv_teaching_book_item_desc,getIndexTimeInfo(0))
            }else{
                // For example, a duration of "125" is passed as getIndexTimeInfo(125), while a
                // non-numeric string makes toInt throw NumberFormatException.
                helper.setText(R.id.tv_teaching_book_item_desc,getIndexTimeInfo(extraDataBean.duration.toInt()))
            }
        }else{
            // Setting empty text clears a duration left over from the row this view showed before.
            helper.setText(R.id.tv_teaching_book_item_desc,"")
        }
    }

}
