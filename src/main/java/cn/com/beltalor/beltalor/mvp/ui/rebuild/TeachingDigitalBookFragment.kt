/*
 * Lists a teaching book's digital books and opens a possessed one in a landscape web view. The
 * isMHS argument, read in initViews, only chooses which empty-list text is shown. setVideoList
 * refills the list the adapter wraps and creates or refreshes the adapter. Only taps on the
 * registered name view are handled, through the child-click listener.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.DigitalBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.startARouter
import app.base.presenter.BasePresenter2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class TeachingDigitalBookFragment : BaseRootFragment<BasePresenter2<*>>() {
    private var digitalBookAdapter: DigitalBookAdapter? = null
    private var videoList: MutableList<TeachingBookDetailBean.VideoListBean> = ArrayList()
    /**
     * Set from the fragment arguments in initViews and read only when the empty view's text is
     * chosen.
     */
    private var isMhs: Boolean = false

    companion object {
        /**
         * The flag travels in the arguments Bundle under "isMHS". A fragment created without
         * arguments falls back to false in initViews.
         */
        fun newInstance(isMHS: Boolean): TeachingDigitalBookFragment {
            val fragment = TeachingDigitalBookFragment()
            val bundle = Bundle()
            bundle.putBoolean("isMHS", isMHS)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        isMhs = arguments?.getBoolean("isMHS", false) ?: false
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_rebuild_teaching_digital_book
    }

    override fun initData() {
        // A recreated view gets a new adapter once data has arrived; before that setVideoList
        // builds it.
        if (digitalBookAdapter != null) {
            digitalBookAdapter = null
            initAdapter()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initInjector() {
    }

    override fun initData2() {
    }

    override fun onReload() {
    }

    /**
     * setVideoList builds this first (initData only rebuilds it for a recreated view), so the
     * adapter and the empty view exist only after the first data arrives.
     */
    private fun initAdapter() {
        if (digitalBookAdapter == null) {
            digitalBookAdapter = DigitalBookAdapter(videoList)

            requireView().findViewById<RecyclerView>(R.id.rebuild_rv_digital_book).adapter = digitalBookAdapter

            val emptyView = View.inflate(supportActivity, R.layout.item_digtal_book_empty, null)
            val tvHeaderMsg = emptyView.findViewById<TextView>(R.id.emptyTipTv)
            // The same empty layout carries one of two texts: app_no_mhs when isMhs is true,
            // otherwise app_no_rhs.
            tvHeaderMsg.text =
                getString(if (isMhs) R.string.app_no_mhs else R.string.app_no_rhs)
            if (digitalBookAdapter != null) {
                digitalBookAdapter!!.setEmptyView(emptyView)
            }
            // BaseQuickAdapter only reports child clicks for view ids registered this way, so
            // without this line the listener below never fires.
            digitalBookAdapter?.addChildClickViewIds(R.id.rebuild_tv_read_digital_book_name)

            digitalBookAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Only the registered name view opens a book. Taps on items not marked as
                    // possessed do nothing.
                    if (view.id == R.id.rebuild_tv_read_digital_book_name) {
                        val bean: TeachingBookDetailBean.VideoListBean = videoList[position]
                        if (bean.isPossessed) {
                            val bundle = Bundle()
                            bundle.putString("title", bean.name)
                            bundle.putString("url", bean.url)
                            bundle.putString("orientation", "landscape")
                            // The web route gets the book's name, its url and a fixed "landscape"
                            // orientation.
                            startARouter("/js_web/0", bundle)
                        }
                    }
                }

            })

        } else {
            digitalBookAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the contents in place, because the adapter holds this same list, then creates the
     * adapter on the first call or refreshes it on later ones.
     */
    fun setVideoList(temp: List<TeachingBookDetailBean.VideoListBean>) {
        videoList.clear()
        videoList.addAll(temp)
        initAdapter()
    }
}
