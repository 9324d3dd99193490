/*
 * Handles taps on a lottie shelf card. A locked book is passed to the adapter's listener, if one
 * is set. An unlocked book is logged as an analytics event with its type and name, then routed by
 * its schema using the adapter's context as the Activity.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.app.Activity
import android.view.View
import app.route.UrlRouter
import app.util.AnalyticsUtils
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

class ShelfBookClickListener(
    private val bean: HomeContentBean.ExtraDataBean,
    private val adapter: PadHomeShelfAdapter,
    holder: BaseViewHolder,
    private val list: HomeContentBean.ContentDTOList) : View.OnClickListener {
    override fun onClick(v: View?) {

        // A null lock flag counts as unlocked, so the tap routes instead of notifying the
        // listener.
        if (bean.isIsLocked == true){
            PadHomeShelfAdapter.listenerOf(adapter)?.onItemClick(list)
        }else {
            var item = HashMap<String,Any>()
            item.put("book_type",list.type)
            item.put("picture_book_name",list.name)
            AnalyticsUtils.trackEvent("aie_home_picture_book_page",item)
            UrlRouter.routeHost(list.schema, WeakReference(PadHomeShelfAdapter.contextOf(adapter) as Activity))
        }
    }
}
