/*
 * Shows a teaching book's videos in a two-column grid and opens the video player for items the
 * user has. setVideoList replaces the contents of the list the adapter wraps and then calls
 * initAdapter. initAdapter creates the adapter once per view and afterwards only refreshes it.
 * initViews clears the adapter, so a recreated view gets a fresh adapter on the same list. A tap
 * turns the item's stream list into JSON and passes it to the player route in a Bundle.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookVideoAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.utils.startARouter
import app.base.presenter.BasePresenter2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.chad.library.adapter.base.listener.OnItemClickListener

class TeachingBookVideoFragment : BaseRootFragment<BasePresenter2<*>>() {
    private var videoAdapter: TeachingBookVideoAdapter? = null
    /**
     * The adapter holds this same list, so setVideoList refills it in place instead of replacing
     * it.
     */
    private var videoList: MutableList<TeachingBookDetailBean.VideoListBean> = ArrayList()

    companion object {
        fun newInstance(): TeachingBookVideoFragment {
            return TeachingBookVideoFragment()
        }
    }

    override fun initViews() {
        // Setting the adapter to null forces initAdapter to bind a new adapter to the new
        // RecyclerView instead of only refreshing the old one.
        videoAdapter = null
        initAdapter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_teaching_book_video_layout
    }

    override fun initData() {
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

    private fun initAdapter() {
        if (videoAdapter == null) {
            videoAdapter = TeachingBookVideoAdapter(videoList)

            requireView().findViewById<RecyclerView>(R.id.videoRv).layoutManager = GridLayoutManager(supportActivity,2)
            requireView().findViewById<RecyclerView>(R.id.videoRv).adapter = videoAdapter

            // The empty view is shown with the app_no_video text while videoList has no items.
            val emptyView = View.inflate(supportActivity, R.layout.item_video_empty, null)
            val tvHeaderMsg = emptyView.findViewById<TextView>(R.id.emptyTipTv)
            tvHeaderMsg.text =
                getString(R.string.app_no_video)
            if (videoAdapter != null) {
                videoAdapter!!.setEmptyView(emptyView)
            }

            videoAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Reads from videoList by position, which is the same list the adapter shows.
                    // Items not marked as possessed ignore the tap without any message.
                    val bean = videoList[position]
                    if (bean.isPossessed) {
                        // A possessed item with a null or empty stream list shows a tip instead of
                        // opening the player.
                        if (bean.vodInfoDTOList != null && bean.vodInfoDTOList.size > 0) {
                            val str =
                                toVideoResultJson(bean.vodInfoDTOList)
                            val bundle = Bundle()
                            bundle.putString("videoResult", str)
                            bundle.putString("lessonName", bean.name)
                            // The player route receives the streams as the JSON string under
                            // "videoResult" and the title under "lessonName".
                            startARouter("/video_play/0", bundle)
                        } else {
                            showMessage(resources.getString(R.string.tips_funciton_clone))
                        }
                    }
                }
            })

        } else {
            videoAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Can be called before or after the view is built. Each call replaces the whole list and then
     * builds or refreshes the adapter.
     */
    fun setVideoList(dataList: List<TeachingBookDetailBean.VideoListBean>) {
        videoList.clear()
        videoList.addAll(dataList)
        initAdapter()
    }

    /**
     * Maps each DTO to one VideoInfoBean with its definition and fileUrl (as play_url), keeping
     * the input order. For example, two DTOs give a videoInfo array of two objects. An empty input
     * gives an empty videoInfo array.
     */
    private fun toVideoResultJson(list: List<TeachingBookDetailBean.VodInfoDtoListBean>): String {
        val videoResultBean = VideoResultBean()
        val videoInfoBeans: MutableList<VideoResultBean.VideoInfoBean> = ArrayList()
        videoResultBean.videoInfo = videoInfoBeans

        for (videoDTOBean in list) {
            val videoInfoBean = VideoResultBean.VideoInfoBean()
            videoInfoBeans.add(videoInfoBean)
            videoInfoBean.definition = videoDTOBean.definition
            videoInfoBean.play_url = videoDTOBean.fileUrl
        }
        return Gson().toJson(videoResultBean)
    }

}
