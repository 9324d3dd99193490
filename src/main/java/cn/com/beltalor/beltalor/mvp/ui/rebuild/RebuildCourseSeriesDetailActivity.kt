/*
 * Shows a course series: its localized title and introduction, an album label, and a grid of
 * contents. The screen talks to SeriesPresenter, which answers through the SeriesDetailView
 * callbacks. initData requests the detail and the albums, showSeriesAlbums picks the first album
 * and requests its contents, and showSeriesDetailContents fills the grid. A click on a grid item
 * requests a content URL, and showDetailContentUrl then opens a player or UrlRouter. An album
 * chosen elsewhere arrives as an RxBus KeyValue event, and the sort tabs reload the same album.
 * The introduction collapses and expands by animating its height between 0 and introHeight.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.SeriesVideoGridAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesDetailBean
import cn.com.beltalor.beltalor.utils.getVideoUrl
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setSizeAndStyle
import cn.com.beltalor.beltalor.utils.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import app.lesson.view.SeriesDetailView
import app.presenter.SeriesPresenter
import app.model.entity.KeyValue
import app.util.AnalyticsUtils
import app.util.StatusBarUtils
import app.util2.LanguageUtils
import app.bus.RxBus
import app.route.UrlRouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.rebuild_layout_series_detail.*
import java.lang.ref.WeakReference

/**
 * ARouter opens this screen by this path, and callers pass the seriesId and seriesName extras that
 * initData reads.
 */
@Route(path = "/course/series/detail")
class RebuildCourseSeriesDetailActivity : BaseRootActivity<SeriesPresenter>(), SeriesDetailView {
    private val TAG: String = "RebuildCourseSeriesDetailActivity"
    private var seriesId: String? = null
    private var seriesName: String? = null
    private var albumId: String? = null
    private var contentId: String? = null
    private var adapter: SeriesVideoGridAdapter? = null
    /**
     * Set true after collapseIntro and false after expandIntro; both clickListener and the scroll
     * listener read or write it, so the arrow and the next tap stay in step.
     */
    private var expanded = false
    /**
     * Largest drawn height of the introduction and the target of expandIntro; it stays 0 until the
     * view has been drawn with a height.
     */
    private var introHeight: Int = 0

    private var contentType: String? = null
    private var contentName: String? = null
    /**
     * Handed to UrlRouter.openContent for non-video content.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Latch so scrolling collapses the introduction once per pass beyond 50px; only an offset of
     * exactly 0 resets it.
     */
    private var scrolledPast = false

    /**
     * The adapter is built on this same list instance, so it must be cleared and refilled rather
     * than reassigned, or notifyDataSetChanged would show stale items.
     */
    private var contentList: MutableList<SeriesContentBean> = ArrayList()
    /**
     * Accumulates every albums response, is sent to the season picker, and its size gates the
     * RxBus handler.
     */
    private var albumList = ArrayList<SeriesAlbumBean>()
    /**
     * Current sort order, reused when an RxBus album change reloads contents.
     */
    private var sortKey = "gmt_create"

    override fun getLayoutId(): Int {
        return R.layout.rebuild_layout_series_detail
    }

    override fun initInjector() {
        presenter = SeriesPresenter()
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.COLOR_FFF9F5))
        StatusBarUtils.setLightStatusBar(activity, true)
        // Remember the largest height of the introduction so it can be animated back open
        this.rebuildTvSeriesIntroduction.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // maxOf keeps the target from shrinking while the collapse animation lowers the
                // height: if it is drawn at 240 and then at 120, introHeight stays 240. Returning
                // true lets the draw go ahead.
                introHeight = maxOf(rebuildTvSeriesIntroduction.height, introHeight)
                LogUtil.logInfo(TAG, "tv height $introHeight")
                LogUtil.logInfo(TAG, "tv measure height ${rebuildTvSeriesIntroduction.measuredHeight}")
                return true
            }
        })
    }

    override fun initData() {
        this.activityRef = WeakReference<Activity>(activity)
        val intent = intent
        this.seriesId = intent?.getStringExtra("seriesId")
        this.seriesName = intent?.getStringExtra("seriesName")
        // Contents are not requested here; the albums response triggers that load once an album id
        // is known.
        this.presenter.loadSeriesDetail(seriesId)
        this.presenter.loadSeriesAlbums(seriesId)
        // Reload the contents when another album is selected
        this.presenter.addDisposable(
            RxBus.getInstance().toObservable(KeyValue::class.java).subscribe(Consumer<KeyValue> { t ->
                if (albumList.size > 1) {
                    rightTv.text = t.value
                    albumId = t.key
                    presenter.loadSeriesContents(albumId, seriesId, sortKey)
                }
            })
        )
        // Collapse the introduction once the list is scrolled past 50px
        rebuildRvSeriesVideo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.logInfo(TAG, "scroll dy ${getScrollOffset()}")
                // Example: the first scroll to offset 80 collapses and rotates the arrow; a later
                // 120 does nothing; offsets 1 to 50 leave the latch as it is; returning to 0
                // re-arms it but does not expand.
                if (getScrollOffset() > 50) {
                    if (!scrolledPast) {
                        scrolledPast = true
                        // Mirrors the tap path, so the next tap on container1Ll expands again.
                        expanded = true
                        collapseIntro()
                        rebuildIvArrowDown.animate().rotationX(180f).start()
                    }
                } else if (getScrollOffset() == 0) {
                    scrolledPast = false
                }
            }

        })

        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map.put("series_name", seriesName)
        AnalyticsUtils.trackEvent("aie_explore_view_detail_series", map)

    }

    override fun onReload() {

    }

    override fun showSeriesDetailLoading() {

    }

    override fun onSeriesDetailEnd() {

    }

    override fun onSeriesDetailRefresh() {

    }

    override fun showSeriesDetail(bean: SeriesDetailBean?) {
        bean?.let {
            new_tv_series_tag_age.text = bean.columnName
            // "jp" is mapped to "ja", then the app language code is matched case-insensitively as
            // a substring; each matching entry overwrites the views, so the last match wins and no
            // match leaves them unchanged.
            bean.multilingual?.forEach { item ->
                var language = item.language
                if ("jp".equals(language, true)) {
                    language = "ja"
                }
                if (language.contains(LanguageUtils.getLanguageCode(activity), true)) {
                    titleTv.text = item.title
                    rebuildTvSeriesIntroduction.text = item.content
                    new_tv_series_tag_other.text = item.tag
                }
            }
        }
    }

    override fun showSeriesAlbums(list: MutableList<SeriesAlbumBean>?) {
        list?.let {
            // Albums are appended, not replaced; an empty list makes list[0] throw.
            albumList.addAll(list)
            val bean = list[0]
            // With several albums the label is the name plus the number text, and with one only
            // the number text; a "serial" status (any case) uses new_current_number, otherwise
            // new_number, with number 12 formatted as "(12)".
            when {
                albumList.size > 1 -> {
                    when {
                        "serial".equals(bean.status, true) -> {
                            rightTv.text =
                                "${bean.name}${getString(
                                    R.string.new_current_number,
                                    "(${bean.number})"
                                )}"
                        }
                        else -> {
                            rightTv.text =
                                "${bean.name}${getString(
                                    R.string.new_number,
                                    "(${bean.number})"
                                )}"
                        }
                    }
                }
                else -> {
                    when {
                        "serial".equals(bean.status, true) -> {
                            rightTv.text =
                                getString(R.string.new_current_number, "(${bean.number})")
                        }
                        else -> {
                            rightTv.text =
                                getString(R.string.new_number, "(${bean.number})")
                        }
                    }
                }
            }
            albumId = bean.id
            // The first album is loaded in "gmt_create" order.
            presenter.loadSeriesContents(albumId, seriesId, "gmt_create")
        }
    }

    override fun onSeriesDetailEmpty() {

    }

    override fun showSeriesDetailContents(list: MutableList<SeriesContentBean>?) {
        // Cleared first so a null response empties the grid.
        contentList.clear()
        list?.let {
            contentList.addAll(list)
        }
        refreshAdapter()
    }

    @OnClick(
        R.id.backRl, R.id.rightTv, R.id.container1Ll,
        R.id.containerTvHot, R.id.containTvNew
    )
    fun clickListener(view: View) {
        when (view.id) {
            R.id.backRl -> onBackPressed()
            R.id.rightTv -> {
                val args = Bundle()
                // The season picker gets the whole album list; its choice comes back through the
                // RxBus subscription.
                args.putSerializable("seasons", albumList)
                startARouter("/select/video/season", args)
            }
            R.id.container1Ll -> {
                if (!expanded) {
                    expanded = true
                    collapseIntro()

                    rebuildIvArrowDown.animate().rotationX(180f).start()
                } else {
                    expanded = false
                    expandIntro()
                    rebuildIvArrowDown.animate().rotationX(0f).start()
                }
            }
            R.id.containTvNew ->{

                // Tapping containTvNew enlarges and bolds rebuildTvHot, shows rebuildIvArcHot and
                // reloads by "hits".
                rebuildTvNew.setSizeAndStyle(16f, Typeface.DEFAULT)
                rebuildTvHot.setSizeAndStyle(18f, Typeface.DEFAULT_BOLD)
                rebuildIvArcNew.setVisible(false)
                rebuildIvArcHot.setVisible(true)
                sortKey = "hits"
                presenter.loadSeriesContents(albumId, seriesId, "hits")

                val map: MutableMap<String, Any?> = HashMap<String, Any?>()
                map.put("series_name", seriesName)
                AnalyticsUtils.trackEvent("aie_explore_view_detail_hot_series", map)
            }
            R.id.containerTvHot -> {
                // Tapping containerTvHot enlarges and bolds rebuildTvNew, shows rebuildIvArcNew
                // and reloads by "gmt_create".
                rebuildTvNew.setSizeAndStyle(18f, Typeface.DEFAULT_BOLD)
                rebuildTvHot.setSizeAndStyle(16f, Typeface.DEFAULT)
                rebuildIvArcNew.setVisible(true)
                rebuildIvArcHot.setVisible(false)
                sortKey = "gmt_create"
                presenter.loadSeriesContents(albumId, seriesId, "gmt_create")

                val map: MutableMap<String, Any?> = HashMap<String, Any?>()
                map.put("series_name", seriesName)
                AnalyticsUtils.trackEvent("aie_explore_view_detail_new_series", map)
            }

        }
    }

    // Approximate scroll offset derived from the first visible row
    fun getScrollOffset(): Int {
        val gridLayoutManager = rebuildRvSeriesVideo.layoutManager as GridLayoutManager
        val pos = gridLayoutManager.findFirstVisibleItemPosition()
        val vi = gridLayoutManager.findViewByPosition(pos) ?: return 0
        // Treats every item as one row of equal height: position 4, height 200, top -30 gives
        // 4*200+30 = 830. pos counts items, not grid rows. It returns 0 when no view is at the
        // position, such as with an empty list.
        return pos * vi!!.height - vi.top
    }

    /**
     * The adapter is created on the first contents response; later calls only notify, since it
     * holds contentList.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            adapter = SeriesVideoGridAdapter(contentList)
            rebuildRvSeriesVideo.adapter = adapter
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    contentType = contentList[position].type
                    // Items with no type show the coming-soon message; otherwise the name and id
                    // are kept for showDetailContentUrl.
                    if (contentType.isNullOrEmpty()) {
                        showMessage(getString(R.string.coming_soon))
                        return
                    }
                    contentName = contentList[position].name
                    contentId = contentList[position].id
                    presenter.loadContentUrl(contentId)
                }

            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Relies on contentType, contentName and contentId from the latest item click.
     */
    override fun showDetailContentUrl(bean: ContentUrlBean?) {
        bean?.let {
            if ("video".equals(contentType, true)) {
                // Only vod entries with a non-empty fileUrl count; if none remain, the coming-soon
                // message is shown instead.
                val content = bean.vodList?.filter { !it.fileUrl.isNullOrEmpty() }
                if (content.isNullOrEmpty()) {
                    showMessage(getString(R.string.coming_soon))
                    return
                }
                val args = Bundle()
                args.putString("seriesId", seriesId)
                args.putString("id", contentId)
                // The player gets every video-typed item of the current list plus the clicked id,
                // for moving between episodes.
                val videoList = ArrayList<SeriesContentBean>()
                contentList.map {
                    if ("video".equals(it.type, true)) {
                        videoList.add(it)
                    }
                }
                args.putSerializable("videos", videoList)
                // The filtered entries are turned into the videoResult string by getVideoUrl.
                args.putString("videoResult", getVideoUrl((content as ArrayList<ContentUrlBean.VodList>?)!!))
                startARouter("/new/video/play", args)
            } else {
                val url = bean.url
                // Non-video content needs a non-empty url before UrlRouter opens it with its type
                // and name.
                if (url.isNullOrEmpty()) {
                    showMessage(getString(R.string.coming_soon))
                    return
                }
                UrlRouter.openContent(bean, contentType, contentName, activityRef)
            }
        }
    }

    private fun collapseIntro() {
        // Over 500 ms the layout height goes from introHeight to 0; the end listener then hides
        // the view so it takes no space.
        val animator = ValueAnimator.ofInt(introHeight, 0)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                LogUtil.logInfo(TAG, "value ${animation.animatedValue}")
                val params: ConstraintLayout.LayoutParams =
                    rebuildTvSeriesIntroduction.layoutParams as ConstraintLayout.LayoutParams
                // animatedValue is an Int boxed as Any, read back through its string form.
                params.height = animation.animatedValue.toString().toInt();
                rebuildTvSeriesIntroduction.layoutParams = params
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator) {
                rebuildTvSeriesIntroduction.setGone(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animator.duration = 500
        animator.start()
    }

    private fun expandIntro() {
        // Made visible first because collapseIntro left it gone. There is no end listener, so the
        // height stays fixed at introHeight, and if introHeight is still 0 the view stays at 0.
        rebuildTvSeriesIntroduction.setVisible(true)
        val animator = ValueAnimator.ofInt(0, introHeight)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                LogUtil.logInfo(TAG, "value ${animation.animatedValue}")
                val params: ConstraintLayout.LayoutParams =
                    rebuildTvSeriesIntroduction.layoutParams as ConstraintLayout.LayoutParams
                params.height = animation.animatedValue.toString().toInt();
                rebuildTvSeriesIntroduction.layoutParams = params
            }
        })

        animator.duration = 500
        animator.start()
    }
}
