/*
 * Loads dictionary entries and then recorded class videos through ResourcePresenter, merges the
 * two into display beans and shows them in a three-column grid. The chain runs initViews →
 * loadDictionary → showDicList, which stores dicBeans and requests the "video_course" videos →
 * showClassVideos, which rebuilds classVideos and convertVideos → setVideoAdapter. The dictionary
 * has to arrive before the videos, because buildConvertVideos matches each video's series name
 * against dictionary codes. Pull-to-refresh restarts the whole chain from the dictionary. Tapping
 * a video sends its JSON playback list and its name to the video player route.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.lesson.view.RecordClassVideoView
import app.presenter.ResourcePresenter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.DicBean
import cn.com.beltalor.beltalor.bean.rebuild.RecordClassVideoBean
import cn.com.beltalor.beltalor.pad.adpter.PadGiftRecordVideoAdapter
import cn.com.beltalor.beltalor.pad.bean.PadGiftConvertVideoBean
import cn.com.beltalor.beltalor.pad.bean.RecordVideoExtraBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_gift_video.*

class PadGiftRecordVideoFragment : BaseRootFragment<ResourcePresenter>(), RecordClassVideoView {
    override fun getLayoutId(): Int = R.layout.fragment_gift_video

    override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)

    private var adapter: PadGiftRecordVideoAdapter? = null

    // Dictionary entries whose codes are matched against a video's seriesName; the matching
    // entry's name becomes that video's course system label.
    private val dicBeans = mutableListOf<DicBean>()

    private val classVideos = mutableListOf<RecordClassVideoBean>()

    // The list the adapter renders, cleared and refilled in place so that notifyDataSetChanged
    // picks up the new content.
    private val convertVideos = mutableListOf<PadGiftConvertVideoBean>()

    override fun initViews() {
        presenter.loadDictionary()
    }

    override fun onReload() {
    }

    override fun initData() {
        // initRefresh wires up mRefresh, so the refresh view has to exist before this runs.
        initRefresh()
    }

    override fun initData2() {
        presenter = ResourcePresenter()
    }

    override fun initInjector() {
    }

    // Clearing first keeps a refresh from doubling the dictionary. If the list is null or empty,
    // the videos are still requested, but every video that has extra data will then match nothing
    // and be dropped.
    override fun showDicList(list: List<DicBean>?) {
        this.dicBeans.clear()
            if (list != null && list.size > 0) {
                this.dicBeans.addAll(list)
            }
        presenter.loadRecordClassVideos("video_course")
    }

    // The URL argument is not used; this only stops the refresh indicator and reloads the course
    // videos.
    override fun showVideoUrl(videoUrl: String?) {
        mRefresh.finishRefresh()
        presenter.loadRecordClassVideos("video_course")
    }

    // Both lists are cleared on each delivery, so a refresh replaces the content. A null or empty
    // list leaves them empty, and the adapter then shows its empty view.
    override fun showClassVideos(list: List<RecordClassVideoBean>?) {
        mRefresh.finishRefresh()
        classVideos.clear()
        convertVideos.clear()
        if (list != null && list.size > 0) {
            classVideos.addAll(list)
            convertVideos.addAll(buildConvertVideos())
        }
        setVideoAdapter()
    }


    // Only stops the refresh indicator; the grid keeps whatever it showed before.
    override fun onClassVideoEmpty() {
        mRefresh.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Videos with non-empty extra data yield one bean per dictionary entry whose code equals
    // seriesName. That is zero beans if nothing matches, so the video is omitted, or two if two
    // entries share the code. Videos without extra data always yield one bean with blank labels
    // and duration "0".
    private fun buildConvertVideos(): List<PadGiftConvertVideoBean> {
        val convertVideos = mutableListOf<PadGiftConvertVideoBean>()
        for (classVideo in classVideos) {
            val extraData = classVideo.getExtraData()
            if (!TextUtils.isEmpty(extraData)) {
                // Gson throws JsonSyntaxException on malformed extra data, and nothing here
                // catches it.
                val recordVideoExtraBean = Gson().fromJson(extraData, RecordVideoExtraBean::class.java)
                for (bean in dicBeans) {
                    // An empty seriesName fails this test for every entry, so such a video
                    // produces no bean.
                    if (!TextUtils.isEmpty(recordVideoExtraBean.seriesName) && (recordVideoExtraBean.seriesName == bean.getCode())) {
                        val padGiftConvertVideoBean = PadGiftConvertVideoBean()
                        val videoList = classVideo.getVodList()
                        val videoResult = toVideoResultJson(videoList)
                        padGiftConvertVideoBean.setVideoCourseAge(recordVideoExtraBean.applicableAge)
                        padGiftConvertVideoBean.setVideoLevel(recordVideoExtraBean.level)
                        padGiftConvertVideoBean.setVideoDuration(recordVideoExtraBean.duration)
                        padGiftConvertVideoBean.setVideoCourseSystem(bean.getName())
                        padGiftConvertVideoBean.setVideoCourseLevel(recordVideoExtraBean.difficultyDegree)
                        padGiftConvertVideoBean.setVideoUrlString(videoResult)
                        padGiftConvertVideoBean.setVideoName(classVideo.getName())
                        padGiftConvertVideoBean.setVideoCover(classVideo.getThumbnailUrl())
                        convertVideos.add(padGiftConvertVideoBean)
                    }
                }
            } else {
                val padGiftConvertVideoBean = PadGiftConvertVideoBean()
                val videoList = classVideo.getVodList()
                val videoResult = toVideoResultJson(videoList)
                padGiftConvertVideoBean.setVideoCourseAge("")
                padGiftConvertVideoBean.setVideoLevel("")
                padGiftConvertVideoBean.setVideoDuration("0")
                padGiftConvertVideoBean.setVideoCourseSystem("")
                padGiftConvertVideoBean.setVideoCourseLevel("")
                padGiftConvertVideoBean.setVideoUrlString(videoResult)
                padGiftConvertVideoBean.setVideoName(classVideo.getName())
                padGiftConvertVideoBean.setVideoCover(classVideo.getThumbnailUrl())
                convertVideos.add(padGiftConvertVideoBean)
            }
        }
        return convertVideos
    }

    // Maps each vod entry, in order, to a VideoInfoBean carrying its definition and file URL, and
    // serializes the result with Gson; an empty vod list yields an empty info list.
    private fun toVideoResultJson(videoList: MutableList<RecordClassVideoBean.VodListBean>): String {
        val videoResultBean = VideoResultBean()
        val videoBeanList = mutableListOf<VideoResultBean.VideoInfoBean>()
        videoResultBean.setVideoInfo(videoBeanList)
        for (bean in videoList) {
            val videoBean = VideoResultBean.VideoInfoBean()
            videoBeanList.add(videoBean)
            videoBean.setDefinition(bean.getDefinition())
            videoBean.setPlay_url(bean.getFileUrl())
        }
        return Gson().toJson(videoResultBean)
    }

    /**
     * 初始化刷新头
     */
    private fun initRefresh() {
        // Load-more is disabled, so pull-to-refresh is the only gesture, and it reruns the full
        // dictionary-then-videos chain.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                presenter.loadDictionary()
            }
        })
    }

    private fun setVideoAdapter() {
        if (adapter == null) {
            adapter = PadGiftRecordVideoAdapter(R.layout.item_gift_record_video, convertVideos)
            videoRv.layoutManager = GridLayoutManager(supportActivity, 3)
            videoRv.adapter = adapter
            // The footer layout appears whenever convertVideos is empty.
            adapter?.setEmptyView(R.layout.item_gift_video_foot)
            adapter?.setOnItemClickListener { _, _, position ->
                val item = convertVideos[position]
                val videoResult = item.getVideoUrlString()
                val videoName = item.getVideoName()
                val bundle = Bundle()
                bundle.putString("videoResult", videoResult)
                bundle.putString("lessonName", videoName)
                startARouter("/video_play/0", bundle)
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(): PadGiftRecordVideoFragment {
            return PadGiftRecordVideoFragment()
        }
    }
}
