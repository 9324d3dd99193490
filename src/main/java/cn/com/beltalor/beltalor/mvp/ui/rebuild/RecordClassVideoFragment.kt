/*
 * Shows recorded class videos in a two-column grid and opens a player when one is tapped. The
 * presenter's dictionary load comes first, and its callback (or a video URL callback) requests the
 * "video_course" list; pull-to-refresh requests it again. Results land in showClassVideos, which
 * refills the shared recordClasses list and builds the adapter on first use. A tap converts that
 * row's vod entries into a JSON string and passes it, with the lesson name, to the video play
 * route.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.presenter.ResourcePresenter
import app.lesson.view.RecordClassVideoView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.RecordClassVideoAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.DicBean
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_record_class_video.*

class RecordClassVideoFragment() : BaseRootFragment<ResourcePresenter>(), RecordClassVideoView {
    // Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
    // seeing the same instance.
    private val recordClasses: MutableList<RecordClassVideoBean> = ArrayList()
    // Built on the first result; later results only trigger notifyDataSetChanged.
    private var adapter: RecordClassVideoAdapter? = null

    override fun initViews() {
        // The dictionary result arrives in showDicList, which then starts the video request.
        presenter.loadDictionary()
    }

    override fun initData2() {
        // The loading state stays until showClassVideos or onClassVideoEmpty calls showContent.
        showLoading(false, "")
        presenter = ResourcePresenter()
    }

    override fun initInjector() {

    }

    override fun getContentLayout(): ContentLayout {
        return contentLL;
    }


    override fun initData() {
        initRefreshLayout()
    }

    override fun onReload() {

    }

    // An empty result still ends loading and the refresh spinner, leaving the current rows as they
    // are.
    override fun onClassVideoEmpty() {
        showContent()
        mRefresh.finishRefresh()
    }

    private fun initRefreshLayout() {
        // Only pull-down refresh is used; there is no paging here.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                presenter.loadRecordClassVideos("video_course")
            }
        })

    }

    // Maps each vod entry, in order, to a VideoInfoBean holding its definition and file URL as
    // play_url. For example, two entries give two videoInfo items, and a null list gives an empty
    // videoInfo array.
    private fun buildVideoResultJson(videoList: List<RecordClassVideoBean.VodListBean>?): String {
        val videoResultBean = VideoResultBean()
        val videoInfoBeans = ArrayList<VideoResultBean.VideoInfoBean>()
        videoResultBean.setVideoInfo(videoInfoBeans)
        videoList?.forEach { video ->
            val videoInfoBean = VideoResultBean.VideoInfoBean()
            // The bean is added before its setters run, which works because the list holds the
            // same reference.
            videoInfoBeans.add(videoInfoBean)

            videoInfoBean.setDefinition(video.getDefinition())
            videoInfoBean.setPlay_url(video.getFileUrl())
        }
        return Gson().toJson(videoResultBean)
    }

    private fun initRecyclerView() {
        if (adapter == null) {
            adapter = RecordClassVideoAdapter(recordClasses)
            mRecyclerView.layoutManager = GridLayoutManager(activity, 2)
            mRecyclerView.adapter = adapter
            adapter?.setEmptyView(2131558845)
            adapter?.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Position indexes recordClasses directly, since the adapter was built over
                    // that list.
                    val recordClass = recordClasses[position]
                    val vodList = recordClass.getVodList()
                    val videoResultJson = buildVideoResultJson(vodList)
                    val bundle = Bundle()
                    bundle.putString("videoResult", videoResultJson)
                    bundle.putString("lessonName", recordClass.getName())
                    startARouter("/video_play/0", bundle)
                }
            })
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    // The dictionary contents are ignored; this callback only triggers the video load.
    override fun showDicList(dicBeans: List<DicBean>?) {
        presenter.loadRecordClassVideos("video_course")
    }

    override fun showVideoUrl(string: String?) {
        presenter.loadRecordClassVideos("video_course")
    }

    override fun showClassVideos(recordVideoBeans: MutableList<RecordClassVideoBean>?) {
        showContent()
        mRefresh.finishRefresh()
        recordClasses.clear()
        // Replaces rather than appends; a null list throws here because of !!.
        recordClasses.addAll(recordVideoBeans!!)
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_class_video
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun create(): RecordClassVideoFragment {
            return RecordClassVideoFragment()
        }
    }


}
