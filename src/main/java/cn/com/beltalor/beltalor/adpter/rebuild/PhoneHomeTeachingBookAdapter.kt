/*
 * Shows home-page books as large or small cards within one list. The card size comes from the
 * holder's view type, which init maps to a layout. Both binders read the set tag and lock sign
 * from the item's extraData JSON. They load the vertical cover with a placeholder color, and
 * differ only in the target image view and the rounding argument.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.content.Context
import android.widget.ImageView

import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.GsonUtils

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import cn.com.beltalor.beltalor.bean.rebuild.PhoneHomeBookEntity

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneHomeTeachingBookAdapter(context: Context, data: MutableList<PhoneHomeBookEntity>) : BaseMultiItemQuickAdapter<PhoneHomeBookEntity, BaseViewHolder>(data) {


    init {
        addItemType(0, R.layout.adapter_phone_home_book_large)
        addItemType(1, R.layout.adapter_phone_home_book_small)
    }


    /**
     * Binds a type-0 card. A null bean or null extraData leaves both markers hidden, and the cover
     * load then receives a null URL.
     */
    fun bindContentBookLarge(holder: BaseViewHolder, bean: HomeContentBean.ContentDTOList?) {
        // extraData is a JSON string parsed on every bind. The set tag and lock sign come only
        // from it, so without extraData they are hidden.
        holder.setVisible(R.id.is_set_tag, false)
        holder.setVisible(R.id.book_is_lock_sign, false)
        bean?.extraData?.let {
            // The parsed flags replace the hidden state set just above, so a row shows a marker
            // only when its own JSON sets the flag.
            val extraDataBean = GsonUtils.fromJson(it, HomeContentBean.ExtraDataBean::class.java)
            holder.setVisible(R.id.is_set_tag, extraDataBean.isIsSet)

            holder.setVisible(R.id.book_is_lock_sign, extraDataBean.isIsLocked)
        }
        GlideHelper.with(context).load(bean?.verticalCoverUrl)
            .placeholder(R.color.res_new_cover_default)
            .transform(CenterCrop(), RoundedCropTransform(12))
            .into(holder.getView<ImageView>(R.id.cover))
    }

    /**
     * Follows the same steps as the large binder for type-1 cards, but loads into cover_small with
     * rounding argument 7.
     */
    fun bindContentBookSmall(holder: BaseViewHolder, bean: HomeContentBean.ContentDTOList?) {
        holder.setVisible(R.id.is_set_tag, false)
        holder.setVisible(R.id.book_is_lock_sign, false)
        bean?.extraData?.let {
            val extraDataBean = GsonUtils.fromJson(it, HomeContentBean.ExtraDataBean::class.java)
            holder.setVisible(R.id.is_set_tag, extraDataBean.isIsSet)

            holder.setVisible(R.id.book_is_lock_sign, extraDataBean.isIsLocked)
        }
        GlideHelper.with(context).load(bean?.verticalCoverUrl)
            .placeholder(R.color.res_new_cover_default)
            .transform(CenterCrop(), RoundedCropTransform(7))
            .into(holder.getView<ImageView>(R.id.cover_small))
    }

    override fun convert(helper: BaseViewHolder, item: PhoneHomeBookEntity) {
        // View types other than 0 and 1 are not bound.
        when (helper.itemViewType) {
            0 -> {
                bindContentBookLarge(helper, item?.bean)
            }

            1 -> {
                bindContentBookSmall(helper, item?.bean)
            }
        }
    }


}
