/*
 * Binds home-screen shelf cards, each a HomeContentBean.ContentDTOList. Rows of type pictureBook,
 * matched in any case, get a cover and a click that routes the item's schema. Other rows parse
 * extraData JSON into ExtraDataBean and use its supplier to choose between the mei_hui_tree card
 * and the lottie card. Those cards show set and lock badges and attach TreeBookClickListener or
 * ShelfBookClickListener. The listener passed to setListener is read by those click classes
 * through listenerOf, and contextOf gives them the adapter's context, which they cast to Activity
 * for routing.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.route.UrlRouter
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.noober.background.view.BLImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.lang.ref.WeakReference

class PadHomeShelfAdapter constructor(
    data: MutableList<HomeContentBean.ContentDTOList?>,
    layoutResId: Int = R.layout.layout_item_home_shelf_item
) :
    BaseQuickAdapter<HomeContentBean.ContentDTOList?, BaseViewHolder>(layoutResId, data) {


    /**
     * Stays null until setListener is called; until then, clicks on locked books do nothing.
     */
    private var listener : ShelfItemListener? = null

    interface ShelfItemListener{

        fun onItemClick(item : HomeContentBean.ContentDTOList?)
    }

    override fun convert(helper: BaseViewHolder, item: HomeContentBean.ContentDTOList?) {
        if ("pictureBook".equals(item?.type,true)){
            bindPictureBook(helper, item)
        }else{
            bindSupplierCard(helper, item)
        }
    }

    private fun bindSupplierCard(helper: BaseViewHolder, item: HomeContentBean.ContentDTOList?) {
        if (item != null) {
            val extraData = item.extraData
            if (extraData != null) {
                // Non-null extraData is parsed again on every bind. A null item or null extraData
                // sets nothing, so the row's views keep whatever they last showed.
                var dataBean = Gson().fromJson(extraData,HomeContentBean.ExtraDataBean::class.java)
                // The supplier match ignores case. Both cards crop the cover and round it with
                // RoundedCropTransform(8); only the mei_hui_tree card sets a placeholder.
                if ("mei_hui_tree".equals(dataBean.supplier,true)){
                    helper.setGone(R.id.cl_mei_hui_tree, true)
                    // A null isIsSet or isIsLocked counts as false and leaves that badge not
                    // visible.
                    helper.setVisible(R.id.iv_set_mei_hui_tree, dataBean.isIsSet?:false)
                    helper.setVisible(R.id.iv_shelf_lock_mei_hui_tree, dataBean.isIsLocked?:false)
                    Glide.with(context).load(item.verticalCoverUrl).placeholder(R.mipmap.icon_home_shelf_book_default).transform(CenterCrop(), RoundedCropTransform(8)).into(helper.getView(R.id.iv_shelf_item_top_mei_hui_tree) as ImageView)
                    (helper.getView(R.id.iv_shelf_item_top_mei_hui_tree) as BLImageView).setOnClickListener(TreeBookClickListener(dataBean, this, helper,item))
                }else{
                    helper.setGone(R.id.cl_lottie, true)
                    helper.setVisible(R.id.iv_set_lottie, dataBean.isIsSet?:false)
                    helper.setVisible(R.id.iv_shelf_lock_lottie,dataBean.isIsLocked?:false)
                    Glide.with(context).load(item.verticalCoverUrl).transform(CenterCrop(), RoundedCropTransform(8)).into(helper.getView(R.id.iv_shelf_item_top_lottie) as ImageView)
                    (helper.getView(R.id.iv_shelf_item_top_lottie) as BLImageView).setOnClickListener(ShelfBookClickListener(dataBean, this, helper,item))

                }
            }
        }
    }

    private fun bindPictureBook(helper: BaseViewHolder, b: HomeContentBean.ContentDTOList?) {
        // A picture book reuses the lottie card's views and hides its set and lock badges.
        helper.setGone(R.id.cl_lottie, true)
        helper.setGone(R.id.iv_set_lottie, true)
        helper.setGone(R.id.iv_shelf_lock_lottie, true)

        if (b != null) {
            Glide.with(context).load(b.verticalCoverUrl).placeholder(R.mipmap.icon_home_shelf_book_default).transform(
                CenterCrop(),
                RoundedCropTransform(8)
            ).into(helper.getView(R.id.iv_shelf_item_top_lottie) as ImageView)
        }
        (helper.getView(R.id.iv_shelf_item_top_lottie) as BLImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The schema is read at click time from the item captured at bind; a null item
                // passes a null schema.
                UrlRouter.routeHost(b?.schema, WeakReference(contextOf(this@PadHomeShelfAdapter) as Activity))
            }
        })
    }



    fun setListener(listener: ShelfItemListener) {
        this.listener = listener
    }

    companion object {
        /**
         * These accessors let ShelfBookClickListener and TreeBookClickListener reach the adapter's
         * context and listener.
         */
        fun contextOf(that: PadHomeShelfAdapter): Context = that.context
        fun listenerOf(that: PadHomeShelfAdapter): ShelfItemListener? = that.listener
    }

}
