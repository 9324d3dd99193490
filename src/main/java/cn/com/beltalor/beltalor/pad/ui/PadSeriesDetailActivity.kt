/*
 * Shows one series on a pad as a wide horizontal scroll page: header, season selector, sort tabs
 * and a grid of content items. initData reads the series id and name from the intent and asks the
 * presenter for the detail and the albums. showSeriesAlbums selects the first album, which starts
 * the first contents request, and showSeriesDetailContents fills the list and schedules a single
 * auto-scroll. The scroll listener moves and toggles header views by the horizontal offset. An
 * item click stores the item's name, type and id, asks for its URL, and showDetailContentUrl then
 * opens either the video player route or UrlRouter.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.PadSeriesContentAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.PadSeriesDetailSeasonSelectAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesDetailBean
import cn.com.beltalor.beltalor.utils.getVideoUrl
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import cn.com.beltalor.beltalor.widget.ObservableScrollView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter

import app.lesson.view.SeriesDetailView
import app.presenter.SeriesPresenter
import app.route.UrlRouter
import app.util.AnalyticsUtils
import app.util.StatusBarUtils
import app.util.DisplayUtils
import app.util2.LanguageUtils
import app.glide.GlideHelper

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil

import kotlinx.android.synthetic.main.activity_pad_series_detail.*

import java.lang.ref.WeakReference

@Route(path = "/pad/series/detail/")
class PadSeriesDetailActivity : BaseRootActivity<SeriesPresenter>(), SeriesDetailView {

    private val tag = "PadSeriesDetailActivity"
    /**
     * Holds the contents of the selected album under the current sortType. PadSeriesContentAdapter
     * is built over this same list, so it is cleared and refilled in place, never replaced.
     */
    private val videoList = arrayListOf<SeriesContentBean>()
    /**
     * Albums appended by showSeriesAlbums; every season popup adapter wraps this list, and the
     * isSelect flag marks the chosen entry whose index is kept in seasonPosition.
     */
    private val seasonList = arrayListOf<SeriesAlbumBean>()
    /**
     * Either "gmt_create" or "hits". It is passed to every loadSeriesContents call, and the sort
     * tab handlers return early when the tapped value is already set.
     */
    private var sortType = "gmt_create"
    /**
     * Start margin of the season selector at scroll 0, set in initView; the scroll listener
     * subtracts the offset from it.
     */
    private var selectMarginStart: Int = 0
    private var seriesId: String? = null
    private var seriesName: String? = null
    private var albumId: String? = null
    /**
     * contentType, videoId and videoName are written on an item click and read in
     * showDetailContentUrl, so they describe the last clicked item when the URL response arrives.
     */
    private var contentType: String? = null
    private var contentAdapter: PadSeriesContentAdapter? = null
    private var videoId: String? = null
    private var videoName: String? = null
    private var activityRef: WeakReference<Activity?>? = null
    private var seasonPosition = 0
    /**
     * Used only to delay autoScrollRunnable by 2000 ms and to cancel it.
     */
    private val handler = Handler()

    /**
     * Posted once after the first contents arrive; any scroll event and onDestroy remove it, so a
     * user who scrolls within the delay cancels the auto-scroll.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            startScrollAnimation()
        }
    }
    private var autoScrollStarted = false // 自动滚动动画只执行一次

    override fun initInjector() {
        presenter = SeriesPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onSeriesDetailEmpty() {

    }

    override fun onSeriesDetailEnd() {

    }

    override fun onSeriesDetailRefresh() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_series_detail
    }

    override fun onReload() {

    }

    /**
     * Header width is screen width plus 133dp, and the selector starts at screen width plus 203dp.
     * On a 1920px screen at density 2 that gives 2186px and 2326px, past the right edge of the
     * first screen.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.back_pad_rebuild))
        StatusBarUtils.setLightStatusBar(activity, true)
        // 设置headView的头部长度
        val headerParams = pad_detail_header.layoutParams as LinearLayout.LayoutParams
        val totalWidth = DisplayUtils.dipToPx(133f) + DisplayUtils.getScreenWidth()
        headerParams.width = totalWidth
        pad_detail_header.layoutParams = headerParams

        selectMarginStart = DisplayUtils.dipToPx(203f) + DisplayUtils.getScreenWidth()
        val seasonParams =
            new_tv_pad_series_select.layoutParams as ConstraintLayout.LayoutParams
        seasonParams.marginStart = selectMarginStart
        new_tv_pad_series_select.layoutParams = seasonParams

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending auto-scroll so it cannot run and touch views after the activity is
        // destroyed.
        handler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * The weak reference is set before any content can be opened. Detail and albums are requested
     * together, but contents are only requested once the albums arrive.
     */
    override fun initData() {
        activityRef = WeakReference<Activity?>(this)
        seriesId = intent?.getStringExtra("seriesId")
        seriesName = intent?.getStringExtra("seriesName")
        presenter.loadSeriesDetail(seriesId)
        presenter.loadSeriesAlbums(seriesId)

        scroll_pad_series_detail.setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            override fun onScrolled(scrollView: ObservableScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
                LogUtil.logInfo(tag, "scroll $x $y $oldx $oldy")
                // Every scroll cancels the pending auto-scroll, including frames driven by the
                // animator, which by then has already started.
                handler.removeCallbacks(autoScrollRunnable)
                // Shifts the text drawn inside the name and type views by the page offset. They
                // are hidden once the offset reaches a third of the screen, e.g. 640px on a 1920px
                // screen.
                new_tv_pad_series_name.scrollX = x
                new_tv_pad_series_type.scrollX = x
                if (x >= DisplayUtils.getScreenWidth() / 3) {
                    new_tv_pad_series_name.setVisible(false)
                    new_tv_pad_series_type.setVisible(false)
                } else {
                    new_tv_pad_series_name.setVisible(true)
                    new_tv_pad_series_type.setVisible(true)
                }

                val seasonParams =
                    new_tv_pad_series_select.layoutParams as ConstraintLayout.LayoutParams
                // The selector slides left with the scroll, but the params are reassigned only
                // while the margin stays above 47dp. With 2326px and density 2 that holds while x
                // is below 2232.
                seasonParams.marginStart = selectMarginStart - x
                if (selectMarginStart - x > DisplayUtils.dipToPx(47f)) {
                    new_tv_pad_series_select.layoutParams = seasonParams
                }
                // The sort tag bar appears from three quarters of the screen width (1440px on
                // 1920), which is exactly where the auto-scroll animation settles.
                if (x>=(DisplayUtils.getScreenWidth()*3/4f).toInt()) {
                    layout_pad_new_hot_tag.setVisible(true)
                } else {
                    layout_pad_new_hot_tag.setGone(true)
                }
                // The back-to-start button appears from 1.8 screen widths, e.g. 3456px on a 1920px
                // screen.
                if (x>=DisplayUtils.getScreenWidth()*1.8f){
                    new_iv_back_first.setVisible(true)
                }else new_iv_back_first.setGone(true)
            }
        })
        // Tracks one detail-view event per initData with the series name.
        val map: MutableMap<String, Any?> = HashMap()
        map["series_name"] = seriesName
        AnalyticsUtils.trackEvent("aie_explore_view_detail_series", map)
    }

    override fun showSeriesDetailLoading() {
        showMessage(getString(R.string.request_error_retry))
    }

    /**
     * Null data changes nothing. The column name fills both the type and the age tag. Each
     * multilingual entry has "jp" rewritten to "ja" and is then matched by case-insensitive
     * containment, so a language like "en-US" matches a code "en". Later matches overwrite earlier
     * ones.
     */
    override fun showSeriesDetail(data: SeriesDetailBean?) {
        data?.apply {
            new_tv_pad_series_type.text = columnName
            new_tv_pad_series_tag_age.text = columnName
            new_tv_pad_series_tag_age.apply {
                val langCode = LanguageUtils.getLanguageCode(activity)
                multilingual?.forEach {
                    var lang = it.language
                    if ("jp".equals(lang, true)) {
                        lang = "ja"
                    }
                    if (lang.contains(langCode, true)) {
                        new_tv_pad_series_tag_other.text = it.tag
                        new_tv_pad_series_name.text = it.title
                        new_tv_pad_series_title.text = it.name
                        new_tv_pad_series_description.text = it.content
                    }
                }
            }
            GlideHelper.with(activity).load(sloganUrl).transform(FitCenter())
                .into(new_iv_pad_series_cover)
        }
    }

    /**
     * A null list keeps the previous items but still refreshes the adapter and spacer. The
     * auto-scroll flag means only the first response schedules it, not later sort or season
     * reloads.
     */
    override fun showSeriesDetailContents(data: MutableList<SeriesContentBean>?) {
        data?.let {
            videoList.apply {
                clear()
                addAll(it)
            }
        }
        setupVideoList()
        if (!autoScrollStarted){
            autoScrollStarted = true
            handler.postDelayed(autoScrollRunnable, 2000)
        }
    }

    /**
     * Branches on the type of the last clicked item. For "video", vod entries without a fileUrl
     * are dropped, and an empty result shows the error and stops.
     */
    override fun showDetailContentUrl(urlBean: ContentUrlBean?) {
        urlBean?.apply {
            if ("video".equals(contentType, true)) {
                val filteredList = this.vodList?.filter { !it.fileUrl.isNullOrEmpty() }?.toList()
                if (filteredList.isNullOrEmpty()) {
                    showMessage(getString(R.string.request_error_retry))
                    return
                }
                val bundle = Bundle()
                // This local list shadows the field, hence the this@ qualifier; it collects only
                // the video-type items of the current album for the player.
                val videoList = arrayListOf<SeriesContentBean>()
                this@PadSeriesDetailActivity.videoList.forEach {
                    if ("video".equals(it.type, true)) {
                        videoList.add(it)
                    }
                }
                bundle.putString("seriesId", seriesId)
                bundle.putString("id", videoId)
                bundle.putSerializable("videos", videoList)
                // 把有效的点播地址列表转化成Json字符串，设置videoResult参数
                val json = getVideoUrl(filteredList!!)
                bundle.putString("videoResult", json)
                startARouter("/new/video/play", bundle)
            } else {
                // Other types need a non-empty url on the bean, though UrlRouter is given the
                // content type, name and weak activity reference rather than the url itself.
                if (url.isNullOrEmpty()) {
                    showMessage(getString(R.string.request_error_retry))
                    return
                }
                UrlRouter.openContent(this, contentType, videoName, activityRef)
            }
        }

    }

    override fun showSeriesAlbums(data: MutableList<SeriesAlbumBean>?) {
        // Null or empty lists are ignored. Albums are appended without clearing, so the list grows
        // if this is called again.
        data?.takeIf { it.isNotEmpty() }?.apply {
            seasonList.addAll(this@apply)
            // 初始化 season 选择数据
            this@apply[0].apply {
                this.isSelect = true
                // The label is the album name plus "(number)" formatted into tv_series_delete for
                // "serial" status, or into tv_series_update otherwise.
                if ("serial".equals(status, true)) {
                    new_tv_pad_series_select.text = "${name}${
                        getString(
                            R.string.tv_series_delete,
                            "(${this?.number})"
                        )
                    }"
                } else {
                    new_tv_pad_series_select.text = "${name}${
                        getString(
                            R.string.tv_series_update,
                            "(${this?.number})"
                        )
                    }"
                }
                // With a single album the label drops the name and the dropdown arrow is hidden.
                if (seasonList.size > 1) {
                    new_iv_pad_series_select.visibility = View.VISIBLE
                } else {
                    new_tv_pad_series_select.text = if ("serial".equals(status, true)) {
                        getString(R.string.tv_series_delete, "(${this?.number})")
                    } else {
                        getString(R.string.tv_series_update, "(${this?.number})")
                    }
                    new_iv_pad_series_select.visibility = View.GONE
                }

                // The first album drives the initial contents request; no other path triggers it.
                albumId = this.id
                presenter.loadSeriesContents(albumId, seriesId, sortType)
            }
        }
    }

    /**
     * Animates scrollX from 0 to three quarters of the screen width over 2 s. The overshoot
     * interpolator runs past the target and settles back, e.g. to 1440px on a 1920px screen. Each
     * frame fires the scroll listener, which updates the header views.
     */
    private fun startScrollAnimation() {
        // 创建动画
        val valueAnim = ValueAnimator.ofInt(0, (DisplayUtils.getScreenWidth() *3/4f).toInt())
        valueAnim.interpolator = OvershootInterpolator()
        valueAnim.duration = 2000L
        valueAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // ofInt yields Int values; they are read back by parsing their string form.
                scroll_pad_series_detail.scrollX = Integer.parseInt(animation.animatedValue.toString())
            }
        })
        // 开始动画
        valueAnim.start()
    }

    @OnClick(
        R.id.new_iv_back_first,
        R.id.tv_pad_series_second,
        R.id.new_shine_hot_tag,
        R.id.new_shine_new_tag,
        R.id.new_tv_pad_series_select
    )
    /**
     * The back button returns to offset 0. Hot and new switch sortType and reload the current
     * album. Second jumps to the screen width plus 150dp, e.g. 1920 + 300 = 2220px at density 2.
     * The selector flips the arrow up and opens the season popup.
     */
    fun clickListener(view: View) {
        when (view.id) {
            R.id.new_iv_back_first -> scroll_pad_series_detail.scrollX = 0
            R.id.new_shine_hot_tag -> {
                // Re-tapping the active tab returns before reloading and before sending a
                // duplicate analytics event.
                if ("hits".equals(sortType, true)) {
                    return
                }
                newTagIv.setGone(true)
                hotTagIv.setVisible(true)
                sortType = "hits"
                presenter.loadSeriesContents(albumId, seriesId, sortType)
                newTagTv.setTextColor(ContextCompat.getColor(this, R.color.colorGreyD3D8DB))
                hotTagTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryEE4810))

                val map: MutableMap<String, Any?> = HashMap()
                map["series_name"] = seriesName
                AnalyticsUtils.trackEvent("aie_explore_view_detail_hot_series", map)
            }
            R.id.new_shine_new_tag -> {
                if ("gmt_create".equals(sortType, true)) {
                    return
                }
                newTagIv.setVisible(true)
                hotTagIv.setGone(true)
                sortType = "gmt_create"
                presenter.loadSeriesContents(albumId, seriesId, sortType)
                newTagTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryEE4810))
                hotTagTv.setTextColor(ContextCompat.getColor(this, R.color.colorGreyD3D8DB))
                val map: MutableMap<String, Any?> = HashMap()
                map["series_name"] = seriesName
                AnalyticsUtils.trackEvent("aie_explore_view_detail_new_series", map)
            }
            R.id.tv_pad_series_second ->{
                scroll_pad_series_detail.scrollX = (DisplayUtils.getScreenWidth() + DisplayUtils.dipToPx(150f))
            }
            R.id.new_tv_pad_series_select -> {
                new_iv_pad_series_select.setBackgroundResource(R.mipmap.shape_pad_icon_up)
                showSeasonPopup()
            }
        }
    }

    /**
     * Builds a new popup and adapter on each open, over the shared seasonList. Fewer than 8
     * seasons wrap their content; 8 or more get a fixed 400dp height. Dismissing resets the arrow.
     */
    private fun showSeasonPopup() {
        val popChild = LayoutInflater.from(activity).inflate(R.layout.layout_pad_season_rcy, null)
        val height = if (seasonList.size < 8) ViewGroup.LayoutParams.WRAP_CONTENT
        else DisplayUtils.dipToPx(400f)
        val popWindow: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(activity).apply {
            setContentView(popChild)
            setSize(DisplayUtils.dipToPx(200f), height)
            setCustomBackground(true)
            setDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    new_iv_pad_series_select.setBackgroundResource(R.mipmap.shape_pad_icon_down)
                }
            })
        }.create()
        popWindow.showAsDropDown(new_tv_pad_series_select, DisplayUtils.dipToPx(12f), 0)
        val rcyView = popChild.findViewById<RecyclerView>(R.id.padSeriesDetailSeasonRv)
        rcyView.adapter = PadSeriesDetailSeasonSelectAdapter(seasonList)
        val seasonSelectAdapter = rcyView.adapter!!
        (seasonSelectAdapter as PadSeriesDetailSeasonSelectAdapter).setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                // Tapping the already selected season returns without reloading or dismissing.
                if (pos == seasonPosition) return
                val data = seasonList[pos]
                // The flags and seasonPosition change before notifyDataSetChanged so the list
                // redraws with the new selection. Unlike the single-album case, this label always
                // includes the name.
                seasonList[seasonPosition].isSelect = false
                seasonList[pos].isSelect = true
                albumId = data.id
                presenter.loadSeriesContents(albumId, seriesId, sortType)
                seasonPosition = pos
                adapter.notifyDataSetChanged()
                if ("serial".equals(data.status, true)) {
                    new_tv_pad_series_select.text = "${data.name}${
                        getString(
                            R.string.tv_series_delete,
                            "(${data?.number})"
                        )
                    }"
                } else {
                    new_tv_pad_series_select.text = "${data.name}${
                        getString(
                            R.string.tv_series_update,
                            "(${data?.number})"
                        )
                    }"
                }
                popWindow.dismiss()
            }
        })
    }

    /**
     * Creates the adapter once over videoList and later only notifies it. The click listener reads
     * from the same list, so positions match what is shown.
     */
    private fun setupVideoList() {
        if (contentAdapter == null) {
            contentAdapter = PadSeriesContentAdapter(videoList)
            contentAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    Log.d(tag, "position = $position")
                    videoName = videoList[position].name
                    contentType = videoList[position].type
                    videoId = videoList[position].id
                    presenter.loadContentUrl(videoId)
                }
            })
            new_rv_pad_series_detail_video.adapter = contentAdapter
        } else {
            contentAdapter?.notifyDataSetChanged()
        }
        //添加占位View
        var splitSpace = 0
        val screenWidth = DisplayUtils.getScreenWidth()
        // Counts columns as half the item count rounded up, at 275dp each. For 5 items at density
        // 2 that is 3 × 550 = 1650px.
        val autoPlayLength = if (videoList.size % 2 != 0) {

            (videoList.size / 2 + 1) * DisplayUtils.dipToPx(275f)
        } else {
            (videoList.size / 2) * DisplayUtils.dipToPx(275f)
        }
        Log.d(tag, "recyclerViewWidth = $autoPlayLength")

        // When the columns are narrower than the screen, the spacer takes the rest, e.g. 1920 −
        // 1650 = 270px; otherwise it is set to 0.
        if (autoPlayLength < screenWidth) {
            splitSpace = screenWidth - autoPlayLength
            val spaceParams = spanSpaceView.layoutParams
            spaceParams.width = splitSpace
            spanSpaceView.layoutParams = spaceParams
        } else {
            val spaceParams = spanSpaceView.layoutParams
            spaceParams.width = 0
            spanSpaceView.layoutParams = spaceParams
        }
    }

}
