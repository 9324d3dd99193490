/*
 * Fragment that lists a book's videos in a RecyclerView and opens free or trial ones in a
 * landscape web page. newInstance stores the isMHS flag in the arguments, and initViews reads it
 * to choose the header of the empty-state view. The videos list is filled from outside through
 * updateVideos and handed to DigitalBookAdapter when the adapter is first built. initViews creates
 * and configures the adapter only once; later calls only refresh it.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.presenter.BasePresenter2
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.DigitalBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class PadFillEbookFragment : BaseRootFragment<BasePresenter2<*>>() {

    companion object FragmentFactory {
        fun newInstance(isMHS: Boolean): PadFillEbookFragment {
            val image = PadFillEbookFragment()
            val bundle = Bundle()
            bundle.putBoolean("isMHS", isMHS)
            image.arguments = bundle
            return image
        }
    }

    private var isMhs = false
    /**
     * Lives for as long as the fragment does, so videos passed in before the views exist are kept
     * for the adapter built later.
     */
    private val videos = mutableListOf<TeachingBookDetailBean.VideoListBean>()
    private var adapter: DigitalBookAdapter? = null

    /**
     * Replaces the whole list; before initViews the adapter is null, so only the data changes and
     * nothing is redrawn.
     */
    fun updateVideos(list: List<TeachingBookDetailBean.VideoListBean>) {

        videos.clear()
        videos.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun initInjector() {
    }

    override fun initData2() {
    }

    override fun getLayoutId(): Int = R.layout.rebuild_pad_fragment_fill_ebook

    override fun initViews() {
        // Missing arguments or a missing key both give false.
        isMhs = arguments?.getBoolean("isMHS", false)?:false

        if (adapter == null) {
            adapter = DigitalBookAdapter(videos)
            requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_ebook)
                .adapter = adapter

            // Inflated with no parent; setEmptyView attaches it, and the adapter shows it when the
            // list has no items.
            val emptyView = View.inflate(supportActivity, R.layout.rebuild_item_ebook_empty, null)
            val emptyViewHeader = emptyView.findViewById<TextView>(R.id.emptyTipTv)
            emptyViewHeader.text =
                if (isMhs) getString(R.string.rebuild_ebook_empty_header_MHS) else getString(R.string.rebuild_ebook_empty_header)
            adapter!!.setEmptyView(emptyView)
            // The child click listener below fires only for views registered here, so only the
            // iv_free view of each row reacts.
            adapter!!.addChildClickViewIds(R.id.iv_free)
            adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val id = view.id
                    if (id == R.id.iv_free) {
                        // Uses the row position as an index into videos.
                        val videoBean = videos[position]
                        // only free or trial videos can be opened
                        if (videoBean.isFree || videoBean.isFreeTrial) {
                            val bundle = Bundle()
                            bundle.putString("title", videoBean.name)
                            bundle.putString("url", videoBean.url)
                            bundle.putString("orientation", "landscape")
                            // The route receives the video's name as title, its url and a fixed
                            // landscape orientation.
                            startARouter("/js_web/0", bundle)
                        }
                    }
                }
            })

        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun onReload() {
    }

}
