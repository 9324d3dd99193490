/*
 * Shows a grid of lesson videos and opens the player route for a tapped video. updateVideoList and
 * initViews both go through initAdapter, which builds the adapter once over videoList and only
 * refreshes it afterwards. A click is accepted only for free or free-trial videos that have at
 * least one source. Those sources are turned into a Gson JSON string and passed, with the lesson
 * name, to "/video_play/0".
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.pad.adpter.PadTextbookVideoAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.google.gson.Gson
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import app.base.presenter.BasePresenter2
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.ArrayList

class PadFillVideoFragment : BaseRootFragment<BasePresenter2<*>>() {
    private var videoAdapter: PadTextbookVideoAdapter? = null
    private var videoList: MutableList<TeachingBookDetailBean.VideoListBean> = ArrayList()

    companion object {
        fun newInstance(): PadFillVideoFragment {
            return PadFillVideoFragment()
        }
    }

    override fun initData() {
    }

    override fun initInjector() {
    }

    override fun initData2() {
    }

    override fun onReload() {
    }


    /**
     * requireView throws if this is called before the view exists or after it is destroyed.
     */
    fun updateVideoList(list: List<TeachingBookDetailBean.VideoListBean>) {
        this.videoList.clear()
        this.videoList.addAll(list)
        // Span count is 1 for an empty list and 3 otherwise; for example, five videos give three
        // columns and two rows.
        val gridLayoutManager = GridLayoutManager(supportActivity,
                if (this.videoList.size == 0) 1 else 3)
        requireView().findViewById<RecyclerView>(R.id.videoRv)!!.layoutManager=gridLayoutManager
        initAdapter()
    }


    /**
     * Each VodInfoDto entry becomes one VideoInfoBean carrying its definition and file URL, in the
     * same order; two sources give a videoInfo array of two.
     */
    private fun buildVideoResultJson(vodInfoDTOListBeans: List<TeachingBookDetailBean.VodInfoDtoListBean>): String {
        //同步构建需要的播放源
        val videoResultBean = VideoResultBean()
        val videoInfo: MutableList<VideoResultBean.VideoInfoBean> = ArrayList()
        videoResultBean.setVideoInfo(videoInfo)
        for (vodInfoDTOListBean in vodInfoDTOListBeans) {
            val videoInfoBean = VideoResultBean.VideoInfoBean()
            videoInfo.add(videoInfoBean)
            videoInfoBean.setDefinition(vodInfoDTOListBean.getDefinition())
            videoInfoBean.setPlay_url(vodInfoDTOListBean.getFileUrl())
        }
        return Gson().toJson(videoResultBean)
    }

    override fun initViews() {
        Log.d("PadFillVideoFragment", "initEventAndData: ")
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)!!.setNoMoreData(false)
        initAdapter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    /**
     * The first call creates the adapter, the 1-or-3 column grid and an empty view with the
     * no-video tip; later calls only notify the existing adapter.
     */
    fun initAdapter() {
        if (videoAdapter == null) {
            videoAdapter = PadTextbookVideoAdapter(videoList)
            requireView().findViewById<RecyclerView>(R.id.videoRv)!!.adapter = videoAdapter
            val gridLayoutManager = GridLayoutManager(supportActivity,
                    if (videoList.size == 0) 1 else 3)
            requireView().findViewById<RecyclerView>(R.id.videoRv)!!.layoutManager = gridLayoutManager
            val emptyView: View = View.inflate(supportActivity, R.layout.layout_empty_list, null)
            val textView = emptyView.findViewById<TextView>(R.id.emptyTipTv)
            textView.text = getString(R.string.no_video_tip)
            videoAdapter?.setEmptyView(emptyView)
            videoAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
                val videoListBean = videoList!![position]
                if (!videoListBean.isFree() && !videoListBean.isFreeTrial()) {
                    return@OnItemClickListener
                }
                // A null or empty source list shows a message instead of navigating.
                if (videoListBean.getVodInfoDTOList() == null || videoListBean.getVodInfoDTOList()!!.isEmpty()) {
                    showMessage(resources.getString(R.string.video_not_exit))
                    return@OnItemClickListener
                }
                val videoResult = buildVideoResultJson(videoListBean.getVodInfoDTOList()!!)
                val bundle = Bundle()
                // The player route receives the JSON under "videoResult" and the title under
                // "lessonName".
                bundle.putString("videoResult", videoResult)
                bundle.putString("lessonName", videoListBean.getName())
                startARouter("/video_play/0", bundle)
            })
        } else {
            videoAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_video
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
