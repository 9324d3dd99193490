/*
 * Shows teaching books in two sizes within one list. The init block registers a layout for view
 * types 0 and 1. convert dispatches on the holder's view type to the large or small binder. Each
 * binder loads the cover through GlideHelper and toggles the set tag and the lock sign.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.content.Context
import android.widget.ImageView

import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewBookEntityAdapter(context: Context, data: MutableList<NewBookEntity>) : BaseMultiItemQuickAdapter<NewBookEntity, BaseViewHolder>(data) {


    init {
        addItemType(0, R.layout.adpter_new_book_hottest)
        addItemType(1, R.layout.adpter_new_book_small)
    }


    /**
     * A null bean still binds: the cover load gets a null path and both markers are hidden. This
     * is because the "set" comparison fails against null and isLocked == true is false for null.
     */
    fun bindTeachingBookLarge(holder: BaseViewHolder, bean: TeachingBookBean?) {
        GlideHelper.with(context).load(bean?.coverLargeFilePath)
            .transform(CenterCrop(), RoundedCropTransform(12))
            .into(holder.getView<ImageView>(R.id.cover))
        holder.setVisible(R.id.is_set_tag, "set".equals(bean?.bookType, true))
        holder.setVisible(R.id.book_is_lock_sign, bean?.isLocked == true)
    }

    /**
     * Hides the large cover view and loads into cover_small instead, with rounding argument 7 in
     * place of the large binder's 12.
     */
    fun bindTeachingBookSmall(holder: BaseViewHolder, bean: TeachingBookBean?) {
        holder.setVisible(R.id.cover, false)
        GlideHelper.with(context).load(bean?.coverLargeFilePath)
            .transform(CenterCrop(), RoundedCropTransform(7))
            .into(holder.getView<ImageView>(R.id.cover_small))
        holder.setVisible(R.id.is_set_tag, "set".equals(bean?.bookType, true))
        holder.setVisible(R.id.book_is_lock_sign, bean?.isLocked == true)
    }

    override fun convert(helper: BaseViewHolder, item: NewBookEntity) {

        // Only view types 0 and 1 are bound here. A holder of any other type is left as inflated.
        when (helper.itemViewType) {
            0 -> {
                bindTeachingBookLarge(helper, item?.bean)
            }

            1 -> {
                bindTeachingBookSmall(helper, item?.bean)
            }
        }
    }


}
