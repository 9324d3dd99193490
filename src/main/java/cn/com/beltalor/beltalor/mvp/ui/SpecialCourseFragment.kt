/*
 * Shows one column as a pull-to-refresh screen with three lists: up to two recently watched items,
 * the column's series, and the items of the selected series. A refresh asks the presenter for the
 * recent items and the column content, and the presenter answers through the SeriesView callbacks.
 * Those callbacks fill the backing lists, create each adapter on first use and only notify it
 * afterwards. Tapping an item stores its id, name and type in fields and requests its URL.
 * showSeriesContentUrl then reads those fields to open either the video player route or UrlRouter.
 */
package cn.com.beltalor.beltalor.mvp.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.CourseSeriesAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.CourseSeriesVideoAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.RecentVideoAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.utils.getVideoUrl
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import app.lesson.view.SeriesView
import app.main.presenter.ContentPresenter
import app.model.entity.Rank
import app.util.AnalyticsUtils
import app.bus.RxBus
import app.route.UrlRouter
import kotlinx.android.synthetic.main.activity_special_course.*
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

// 专栏课程
class SpecialCourseFragment : BaseRootFragment<ContentPresenter>(), SeriesView {

    /**
     * Read from the fragment arguments in initViews and passed to both presenter loads on every
     * refresh.
     */
    private var columnId: String? = null
    private var columnName: String? = null

    private var recentVideoAdapter: RecentVideoAdapter? = null //最近播放视频适配器
    private var courseSeriesAdapter: CourseSeriesAdapter? = null //课程系列适配器
    private var courseSeriesVideoAdapter: CourseSeriesVideoAdapter? = null //课程系列视频适配器

    /**
     * Index into seriesList of the checked series; clicks, the detail route and the player
     * playlist all read the series at this index.
     */
    private var seriesPosition = 0 //系列位置
    /**
     * lessonName, contentId and contentType are set by an item click just before loadContentUrl
     * and read back when showSeriesContentUrl receives the URL.
     */
    private var lessonName: String? = null
    private var contentId: String? = null
    private var contentType: String? = null
    /**
     * True when the tapped item came from the recent list; the player then receives an empty
     * playlist instead of the selected series' items.
     */
    private var recentPlay: Boolean = false

    /**
     * These three lists are the instances the adapters hold, so they are only changed in place
     * with clear and addAll, never reassigned.
     */
    private val recentVideos: MutableList<SeriesContentBean> = arrayListOf() //最近播放视频列表
    private val seriesList: MutableList<ColumnContentBean.SeriesList> = arrayListOf() //课程系列列表
    private val seriesContentList: MutableList<SeriesContentBean> = arrayListOf() //课程系列下视频列表


    companion object {
        // The bundle keys used here must match the ones initViews reads back.
        fun newInstance(columnId: String, columnName: String): SpecialCourseFragment {
            val fragment = SpecialCourseFragment()
            val bundle = Bundle()
            bundle.putString("columnId", columnId)
            bundle.putString("columnName", columnName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_special_course
    override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)
    override fun initInjector() {}

    /**
     * The presenter is built directly here, because initInjector injects nothing.
     */
    override fun initData2() {
        presenter = ContentPresenter()
    }

    override fun initData() {}

    override fun initViews() {
        // getString with a default yields an empty string when the key is absent, but null when
        // the fragment has no arguments at all.
        columnId = arguments?.getString("columnId", "")
        columnName = arguments?.getString("columnName", "")

        //下拉刷新
        refresh_special_course.setOnRefreshListener {
            presenter.loadSeriesContent(columnId)
            presenter.loadColumnContent(columnId)
        }
        // Starts the refresh animation, which runs the listener above and so performs the first
        // load of both lists.
        refresh_special_course.autoRefreshDefault()

        //收到事件后重新加载最近观看
        presenter.addSubscription(
            RxBus.getInstance().toObservable(Rank::class.java).subscribe({
                // A Rank event reloads only the recent list, not the column content; the
                // subscription is handed to the presenter.
                presenter.loadSeriesContent(columnId)
            })
        )
    }

    override fun onSeriesStart() {
        // The refresh indicator is finished here and again in showColumnContent, so whichever
        // response arrives ends it.
        refresh_special_course.finishRefresh()
    }

    override fun showSeriesList(list: List<SeriesContentBean>?) {
        if (list.isNullOrEmpty()) {
            // On an empty result the section is only hidden, and recentVideos keeps its previous
            // items.
            layout_recent_view.setGone(true)
        } else {
            recentVideos.clear()
            layout_recent_view.setVisible(true)
            // Keeps at most the first two items: for a list of five, only indices 0 and 1 are
            // shown.
            if (list.size > 2) recentVideos.addAll(list.subList(0, 2)) else recentVideos.addAll(list)
            setupRecentVideoAdapter()
        }
    }

    override fun onSeriesEnd() {
        layout_recent_view.setGone(true)
    }

    override fun showColumnContent(bean: ColumnContentBean?) {
        refresh_special_course.finishRefresh()
        // Cleared before the null check, so a null bean leaves seriesList empty.
        seriesList.clear() //清除之前课程
        bean?.let {
            if (bean.seriesList.isNullOrEmpty()) {
                layout_series_description.setGone(true) //系列列表为空
            } else {
                layout_series_description.setVisible(true)
                seriesList.addAll(bean.seriesList)
                // Marks the first series as checked, which matches the seriesPosition of 0 that
                // setupCourseSeriesAdapter uses.
                seriesList[0].isChecked = true //设置默认选中第一个
                //统计
                val map: HashMap<String, Any> = hashMapOf()
                // The value joins the column name and the series title with a literal plus sign,
                // for example "Math+Algebra".
                map["column_name_series_name"] = "$columnName+${seriesList[0].title}"
                AnalyticsUtils.trackEvent("aie_explore_column_series_event",map)
                setupCourseSeriesAdapter()
            }
        }
    }

    override fun showSeriesContentUrl(bean: ContentUrlBean?) {
        bean?.let {
            // The comparison ignores case, and a null contentType is treated as non-video and
            // takes the else branch.
            if ("video".equals(contentType, ignoreCase = true)) {
                val list = arrayListOf<ContentUrlBean.VodList>()
                bean.vodList?.forEach {
                    // Only entries with a non-empty fileUrl are kept; if none remain, an error
                    // message is shown and nothing is opened.
                    if (!it.fileUrl.isNullOrEmpty()) {
                        list.add(it)
                    }
                }
                if (list.isNullOrEmpty()) {
                    showMessage(getString(R.string.get_url_error))
                    return
                }
                val json = getVideoUrl(list)
                val bundle = Bundle()
                bundle.putString("videoResult", json)
                bundle.putString("lessonName", lessonName)
                // seriesId is always the selected series' id, even when the item came from the
                // recent list.
                bundle.putString("seriesId", seriesList.getOrNull(seriesPosition)?.id)
                bundle.putString("id", contentId)
                bundle.putSerializable(
                    "videos", (if (recentPlay) arrayListOf<SeriesContentBean>() else seriesList[seriesPosition].contentList) as ArrayList<SeriesContentBean>
                )
                startARouter("/new/video/play", bundle)
            } else {
                if (bean.url.isNullOrEmpty()) {
                    showMessage(getString(R.string.get_url_error))
                    return
                }
                // For non-video content, the whole bean goes to UrlRouter with the stored type and
                // name, and the activity is held only through a WeakReference.
                UrlRouter.openContent(
                    it,
                    contentType, lessonName, WeakReference<Activity>(supportActivity)
                )
            }
        }
    }

    @OnClick(R.id.rebuildIvCourseSeries, R.id.rebuildLayoutCourseSeries)
    fun clickListener(view: View) {
        // Both views open the same detail route for the series at seriesPosition.
        when (view.id) {
            R.id.rebuildLayoutCourseSeries -> {
                val bundle = Bundle()
                bundle.putString("seriesId", seriesList[seriesPosition].id)
                bundle.putString("seriesName", seriesList[seriesPosition].title)
                startARouter("/course/series/detail", bundle)
            }
            R.id.rebuildIvCourseSeries -> {
                val bundle = Bundle()
                bundle.putString("seriesId", seriesList[seriesPosition].id)
                bundle.putString("seriesName", seriesList[seriesPosition].title)
                startARouter("/course/series/detail", bundle)
            }
        }
    }

    //最近观看播放设置适配器
    private fun setupRecentVideoAdapter() {
        // The adapter is created once and bound to the list, and later calls only notify it,
        // because it already holds recentVideos.
        if (recentVideoAdapter == null) {
            recentVideoAdapter = RecentVideoAdapter(recentVideos).apply {
                rebuildRvRecentVideo.adapter = this
                setOnItemClickListener { adapter, view, pos ->
                    recentPlay = true
                    contentId = recentVideos[pos].id
                    lessonName = recentVideos[pos].name
                    contentType = recentVideos[pos].type
                    presenter.loadContentUrl(contentId)
                }
            }
        } else {
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }

    //课程系列设置适配器
    private fun setupCourseSeriesAdapter() {
        if (courseSeriesAdapter == null) {
            // The list is cast to the element type the adapter constructor takes; it stays the
            // same list instance.
            courseSeriesAdapter = CourseSeriesAdapter(seriesList as MutableList<ColumnContentBean.SeriesList?>).apply {
                rebuildRvCourseSeries.adapter = this
                setOnItemClickListener { adapter, view, pos ->
                    if (pos == seriesPosition) return@setOnItemClickListener

                    //统计
                    val map: HashMap<String, Any> = hashMapOf()
                    map["column_name_series_name"] = "$columnName+${seriesList[pos].title}"
                    AnalyticsUtils.trackEvent("aie_explore_column_series_event",map)

                    // The old item is unchecked before the new one is checked, so only one series
                    // shows as checked.
                    seriesList[seriesPosition].isChecked = false //取消上次被选中项
                    seriesList[pos].isChecked = true //重新选定
                    seriesPosition = pos
                    courseSeriesAdapter?.notifyDataSetChanged()
                    rebuildTvCourseSeries.text = seriesList[seriesPosition].title
                    rebuildTvCourseIntroduction.text =
                        seriesList[seriesPosition].description
                    seriesContentList.clear()
                    // Copies the chosen series' items into seriesContentList, which the series
                    // video adapter displays.
                    seriesContentList.addAll(seriesList[seriesPosition].contentList)
                    setupSeriesVideoAdapter()
                }
            }
            (rebuildTvCourseSeries).text = seriesList[0].title
            (rebuildTvCourseIntroduction).text = seriesList[0].description
            // No clear is needed here because this branch runs only on the first load, before
            // anything has filled seriesContentList.
            seriesContentList.addAll(seriesList[0].contentList)
            setupSeriesVideoAdapter()
        } else {
            courseSeriesAdapter?.notifyDataSetChanged()
            // A reload resets the selection to the first series, in line with showColumnContent
            // checking seriesList[0].
            seriesPosition = 0 //重新加载，默认选择第一项系列
            rebuildTvCourseSeries.text = seriesList[0].title
            rebuildTvCourseIntroduction.text = seriesList[0].description
            seriesContentList.clear()
            seriesContentList.addAll(seriesList[0].contentList)
            setupSeriesVideoAdapter()
        }
    }

    //课程系列视频设置适配器
    private fun setupSeriesVideoAdapter() {
        if (courseSeriesVideoAdapter == null) {
            courseSeriesVideoAdapter = CourseSeriesVideoAdapter(seriesContentList).apply {
                val footerView =
                    LayoutInflater.from(supportActivity).inflate(R.layout.item_footer_view, null)
                setFooterView(footerView)
                rebuildRvSeriesVideo.adapter = this
                setOnItemClickListener { adapter, view, pos ->
                    recentPlay = false
                    lessonName = seriesContentList[pos].name
                    contentId = seriesContentList[pos].id
                    contentType = seriesContentList[pos].type
                    presenter.loadContentUrl(contentId)
                }
            }
        } else {
            courseSeriesVideoAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSeriesRefresh() {}
    override fun onReload() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
