/*
 * Binds new teaching books as small or large covers chosen by view type, each with a set label and
 * a lock icon. Both sizes read the same coverLargeFilePath and differ only in the target view and
 * the corner radius.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class HomeTeachingBookAdapter: BaseMultiItemQuickAdapter<NewBookEntity, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, item: NewBookEntity) {
        // Type 0 uses the small cover and type 1 the large one; any other type binds nothing.
        when(helper.itemViewType){
            0 -> {
                bindTeachingBookSmallCover(helper, item?.bean)
            }
            1 -> {
                bindTeachingBookCover(helper, item?.bean)
            }

        }
    }

    /**
     * 绑定上新额大封面
     */
    fun bindTeachingBookCover(holder: BaseViewHolder, item: TeachingBookBean?) {
        // CenterCrop runs before the corners are rounded by 7, compared with 12 for the small
        // cover.
        GlideHelper.with(context).load(item?.coverLargeFilePath)
            .placeholder(R.color.cover_placeholder)
            .transform(CenterCrop(),RoundedCropTransform(7))
            .into(holder.getView<ImageView>(R.id.iv_book_cover))
        // The label shows when bookType is "set" ignoring case, and the lock shows when isLocked
        // is true; a null item hides both.
        holder.setVisible(R.id.tv_setting, "set".equals(item?.bookType,true))
        holder.setVisible(R.id.iv_locked, item?.isLocked == true)
    }

    /**
     * 绑定上新小封面
     */
    fun bindTeachingBookSmallCover(holder: BaseViewHolder, item: TeachingBookBean?) {
        GlideHelper.with(context).load(item?.coverLargeFilePath)
            .placeholder(R.color.cover_placeholder)
            .transform(CenterCrop(),RoundedCropTransform(12))
            .into(holder.getView<ImageView>(R.id.iv_book_small_cover))
        holder.setVisible(R.id.tv_setting, "set".equals(item?.bookType,true))
        holder.setVisible(R.id.iv_locked, item?.isLocked == true)
    }
}
