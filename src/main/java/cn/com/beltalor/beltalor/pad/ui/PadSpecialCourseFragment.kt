/*
 * Shows one column's courses on a pad screen: up to two recent videos and a list of series, both
 * loaded through ContentPresenter from the columnId argument. The presenter answers through the
 * SeriesView callbacks showSeriesList, showColumnContent and showSeriesContentUrl. A click on a
 * recent video, or on a content item inside a series, stores the item's type, name, series id and
 * content id in fields and then asks the presenter for the content URL. When the URL arrives,
 * showSeriesContentUrl reads those same fields to choose between the video player route and
 * UrlRouter, so they must be set before loadContentUrl is called.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.pad.adpter.PadRecentVideoAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadSeriesCourseAdapter
import cn.com.beltalor.beltalor.utils.getVideoUrl
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import app.bus.RxBus
import app.model.entity.Rank
import app.lesson.view.SeriesView
import app.main.presenter.ContentPresenter
import app.route.UrlRouter
import app.series.OnSeriesClickListener
import app.util.AnalyticsUtils
import java.lang.ref.WeakReference

class PadSpecialCourseFragment : BaseRootFragment<ContentPresenter>(), SeriesView {

    private var columnId: String? = null
    private var columnName: String? = null
    private var seriesId: String? = null

    private lateinit var seriesCourseAdapter : PadSeriesCourseAdapter
    private var courseList = mutableListOf<ColumnContentBean.SeriesList>()

    private var recentVideos = mutableListOf<SeriesContentBean>()
    private lateinit var recentVideoAdapter : PadRecentVideoAdapter

    /**
     * Index into courseList of the series whose item was clicked last. It stays -1 until a series
     * item is clicked, and it is read only when fromRecentVideo is false.
     */
    private var seriesPosition = -1
    /**
     * True when the pending content URL request came from the recent-video list. It decides
     * whether the player gets an empty playlist or the clicked series' videos.
     */
    private var fromRecentVideo = false

    private var contentType: String? = null
    private var contentName: String? = null
    private var contentId: String? = null



    override fun initInjector() {
    }

    override fun initData2() {
        presenter = ContentPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.new_fragment_pad_special_course
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(supportActivity)
    }

    override fun initViews() {
        // newInstance fills both keys. Because of the "" defaults, columnId is null only when the
        // fragment has no arguments bundle, and then neither load runs.
        columnName = arguments?.getString("columnName","")
        columnId = arguments?.getString("columnId","")
        if (columnId != null) {
            presenter.loadSeriesContent(columnId!!)
            presenter.loadColumnContent(columnId!!)
        }

        // Every Rank event posted on RxBus reloads the recent-video list. The subscription is
        // handed to the presenter through addDisposable.
        presenter.addDisposable(
            RxBus.getInstance().toObservable(Rank::class.java).subscribe {
                presenter.loadSeriesContent(columnId)
            }
        )
    }

    override fun initData() {
    }

    override fun onReload() {
    }

    private fun setupRecentVideoList(){
        // The adapter wraps the recentVideos instance itself, which showSeriesList clears and
        // refills. So after the first call, which creates and attaches the adapter, a notify is
        // enough.
        if (this::recentVideoAdapter.isInitialized){
            recentVideoAdapter.notifyDataSetChanged()
        }else{
            recentVideoAdapter = PadRecentVideoAdapter(recentVideos)
            view!!.findViewById<RecyclerView>(R.id.new_rv_pad_recent_video).adapter = recentVideoAdapter
            recentVideoAdapter.setOnItemClickListener { adapter, view, position ->
                fromRecentVideo = true
                // The click position indexes recentVideos, the same list the adapter displays.
                val item = recentVideos[position]
                contentType = item.type
                contentName = item.name
                seriesId = item.seriesId
                contentId = item.id
                presenter.loadContentUrl(contentId)

            }
        }
    }

    override fun onSeriesStart() {
    }

    override fun onSeriesRefresh() {
    }

    override fun showSeriesList(luessons: List<SeriesContentBean>?) {
        // The list is cleared before the branch, so an empty or null result also empties the
        // adapter.
        recentVideos.clear()
        if (luessons.isNullOrEmpty()){
            view!!.findViewById<View>(R.id.layout_pad_recent).setGone(true)

        }else{
            view!!.findViewById<View>(R.id.layout_pad_recent).setVisible(true)
            // At most two recent videos are kept. For example, 5 lessons keep indices 0 and 1, and
            // 2 lessons are kept whole.
            if (luessons.size > 2){
                recentVideos.addAll(luessons.subList(0,2))
            }else{
                recentVideos.addAll(luessons)
            }
        }
        setupRecentVideoList()
    }

    override fun onSeriesEnd() {
        view!!.findViewById<View>(R.id.layout_pad_recent).setGone(true)
    }

    override fun showColumnContent(bean: ColumnContentBean?) {
        if (bean != null) {
            // Replaces the contents of courseList, then binds a new adapter over the
            // whole list.
            courseList.clear()
            courseList.addAll(bean.seriesList!!)
            // Unlike the recent list, each response builds a new adapter over courseList and
            // attaches its listeners again.
            seriesCourseAdapter = PadSeriesCourseAdapter(courseList)
            view!!.findViewById<RecyclerView>(R.id.new_rv_pad_series_course_item).adapter = seriesCourseAdapter
            seriesCourseAdapter.addChildClickViewIds(R.id.tv_pad_series_name,R.id.iv_pad_course_banner,R.id.tv_pad_series_intro
                ,R.id.cl_pad_series_intro)
            seriesCourseAdapter.setOnItemChildClickListener{ adapter, view, position ->
                when(view.id){
                    // A click on any of these four views logs an analytics event and then opens
                    // the series detail route with the column name, series title and series id.
                    R.id.tv_pad_series_name,R.id.iv_pad_course_banner,R.id.tv_pad_series_intro,R.id.cl_pad_series_intro ->{
                        val bundle = Bundle()
                        bundle.putString("columnName",columnName)
                        bundle.putString("seriesName",courseList[position].title)
                        bundle.putString("seriesId",courseList[position].id)

                        val map = HashMap<String,Any>()
                        // For example, columnName "Math" and title "Algebra" give "Math+Algebra".
                        map["column_name_series_name"] = "$columnName+${courseList[position].title}"
                        AnalyticsUtils.trackEvent(
                            "aie_explore_column_series_event",
                            map
                        )
                        startARouter("/pad/series/detail/",bundle)
                    }
                }
            }

            seriesCourseAdapter.setOnSeriesClickListener(object :OnSeriesClickListener{
                // A click on a content item inside a series. contentIndex is kept as
                // seriesPosition and later indexes courseList.
                override fun onSeriesClick(bean: SeriesContentBean, contentIndex: Int) {
                    fromRecentVideo = false
                    contentType = bean.type
                    contentName = bean.name
                    seriesId = bean.seriesId
                    contentId = bean.id
                    seriesPosition = contentIndex
                    presenter.loadContentUrl(contentId)
                }
            })

        }
    }

    override fun showSeriesContentUrl(contentUrlBean: ContentUrlBean?) {
        if (contentUrlBean != null) {
            // "video" is compared case-insensitively. Any other type goes to UrlRouter and needs a
            // non-empty url.
            if ("video".equals(contentType, true)){
                val vodList = contentUrlBean.vodList?.filter { // 过滤出有值的url
                    !it.fileUrl.isNullOrEmpty()
                }
                if (vodList.isNullOrEmpty()){
                    showMessage(getString(R.string.pad_aie_no_video))
                }else{
                    val bundle = Bundle()
                    bundle.putString("seriesId",seriesId)
                    bundle.putString("id",contentId)
                    // For a recent video the player gets an empty playlist. Otherwise it gets only
                    // the video-type items of the series at seriesPosition.
                    val videos = if (fromRecentVideo){
                        mutableListOf<SeriesContentBean>()
                    }else{
                        courseList[seriesPosition].contentList!!.filter {
                            "video".equals(it.type, true)
                        }
                    }
                    // putSerializable needs a Serializable value, so the list is passed as an
                    // ArrayList.
                    bundle.putSerializable("videos", videos as ArrayList<SeriesContentBean>)
                    // vodList is non-null here because isNullOrEmpty returned false. Only entries
                    // with a non-empty fileUrl reach getVideoUrl.
                    bundle.putString("videoResult",getVideoUrl(vodList!!))
                    startARouter("/new/video/play",bundle)
                }
            }else{
                if (contentUrlBean.url.isNullOrEmpty()){
                    showMessage(getString(R.string.pad_aie_no_video))
                    return
                }
                UrlRouter.openContent(
                    contentUrlBean,
                    contentType,
                    contentName,
                    WeakReference<Activity>(supportActivity)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * This stores the two keys that initViews reads back.
         */
        fun newInstance(columnId: String, columnName: String): PadSpecialCourseFragment {
            val fragment =
                PadSpecialCourseFragment()
            val args = Bundle()
            args.putString("columnId",columnId)
            args.putString("columnName",columnName)
            fragment.arguments = args
            return fragment
        }
    }
}
