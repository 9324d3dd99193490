/*
 * Shows one teaching book's detail screen. initData asks the presenter for the book, and
 * showBookDetail turns the returned resource list into per-unit beans. It then builds tab titles,
 * pager fragments and the horizontal unit list, and loads unit 0 into the audio, video, e-book and
 * optional recorded-course fragments. Picking another unit in the list repeats this through
 * setupPages and loadUnitContent, and picking another sub-book in the bottom popup repeats it
 * through a new presenter request. The activity listens to the shared AudioPlayHelper and mirrors
 * its callbacks into the bottom audio bar; the pager tab index is also an index into
 * resourceTypes, so tab order and that list must stay aligned.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import com.lzx.starrysky.control.PlayerControl
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.SubBookAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookDetailUnitAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailUnitBean
import cn.com.beltalor.beltalor.pad.ui.PadFillSongFragment
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.CustomPopWindow

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lzx.starrysky.provider.SongInfo
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView

import app.model.entity.Option
import app.glide.GlideHelper
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.TeachingBookDetailView
import app.presenter.TeachingBookPresenter
import app.util.AnalyticsUtils
import app.util.CommonUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.bus.RxBus
import app.ui.util.RoundedCropTransform
import app.util2.LanguageUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_teaching_book_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Opened through the router path below. initData reads the printInfoId and publishId extras, and
 * showBookDetail reads the fromScan boolean to decide whether to open the sub-book popup at once.
 */
@Route(path = "/teaching_book/detail/0")
class TeachingBookDetailKtActivity : BaseRootActivity<TeachingBookPresenter>(), TeachingBookDetailView, PlaybackListener {
    /**
     * Index of the checked unit in both unitBeanList and unitAdapter.data. It is reset to 0
     * whenever a detail or an error arrives, and changed afterwards only by the unit list click
     * handler.
     */
    private var currentUnitPosition: Int = 0//当前Unit
    /**
     * Shown as the title once the app bar has collapsed past half its range. It is blanked on
     * every reload and set again from the checked unit by setupUnitList and by the unit click
     * handler.
     */
    private var unitName: String? = null
    /**
     * Tab labels read by the navigator adapter. buildTitles fills them with 3 or 4 plain labels,
     * and loadUnitContent then overwrites them with per-unit counts, so they must exist before
     * setupViewPager first creates the navigator.
     */
    private lateinit var titles: Array<String>
    private var coverLargeFilePath: String? = null//封面
    private var bookId: String? = null
    private var publishId: String? = null
    private var unitAdapter: TeachingBookDetailUnitAdapter? = null
    private var navigator: CommonNavigator? = null
    /**
     * Series name sent with the unlock analytics event; it is copied from each loaded book detail.
     */
    private var supplier = ""
    private var bookTitle: String? = null
    private var printInfoId: String? = null
    /**
     * When true, the third tab gets a different label, the e-book fragment is created with this
     * flag, the popup shows the other cover view, the unit list is hidden, and the title never
     * switches to the unit name.
     */
    private var isMhs = false
    private lateinit var songPlayFragment: PadFillSongFragment
    /**
     * Drives the serial-number icon: an empty value or "0" (case ignored) hides it, and any other
     * value is shown and copied by the serial-number dialog.
     */
    private var serialNumber = ""
    private var bookNameText = ""
    private lateinit var videoFragment: TeachingBookVideoFragment
    private lateinit var ebookFragment: TeachingDigitalBookFragment
    private lateinit var courseVideoFragment: CourseVideoFragment
    /**
     * True when the checked unit has a non-empty videoCourseList. It decides whether a fourth
     * title and a fourth pager fragment exist, so it must be set before setupPages runs.
     */
    private var hasCourseVideo: Boolean = false
    private var popWindow: CustomPopWindow? = null
    /**
     * Resource type names of the checked unit that offer a free trial. The buy button is shown
     * when this list contains resourceTypes at the current tab index.
     */
    private var freeTrialSubtypes: List<String> = ArrayList()
    /**
     * Indexed by pager tab position, in the same order as fragmentList. The entry for the current
     * tab is sent as the type extra to the product page and matched against freeTrialSubtypes.
     */
    private var resourceTypes = listOf("book_audio", "book_video", "book_ebook", "book_video_course")
    /**
     * Filled only from the first detail response that carries subBookPublishList, then kept across
     * sub-book switches. isChecked marks the entry whose bookPublishInfoId equals publishId.
     */
    private var subBookList = ArrayList<TeachingBookBean.SubBookListBean>()

    /**
     * Shared singleton player. This activity adds itself as a listener in initView, and removes
     * itself and resets the player in onDestroy.
     */
    private val audioPlayHelper = AudioPlayHelper.getInstance()

    /**
     * Caps the measured height of the sub-book list in the popup at 320 dp. The height spec is
     * replaced by an AT_MOST spec, so a list needing 200 dp measures 200 dp, while one needing 600
     * dp stops at 320 dp and scrolls.
     */
    class CustomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.dipToPx(320f), View.MeasureSpec.AT_MOST)
            )
        }
    }

    /**
     * Pages of the pager, in tab order: song, video, e-book, and the course-video fragment only
     * when hasCourseVideo is true.
     */
    private val fragmentList: ArrayList<BaseRootFragment<*>> = ArrayList()
    private lateinit var fragmentAdapter: FragmentAdapter


    /**
     * Serves pages straight from fragmentList by index, so the page count always equals the list
     * size at the time the pager asks.
     */
    private inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position] as Fragment
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
    }

    private val unitBeanList: MutableList<TeachingBookDetailUnitBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_teaching_book_detail
    }

    override fun initInjector() {
        presenter = TeachingBookPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return contentLL
    }

    /**
     * Registers for playback callbacks before any song can play, so seek, start, pause and
     * completion updates reach the control bar.
     */
    override fun initView() {
        audioPlayHelper.addListener(this)
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.rightTv.textSize = 18f
        titleBar.rightTv.setTextColor(ContextCompat.getColor(activity, R.color.FF1414))
    }


    /**
     * The title switches at half the collapse range. With a totalScrollRange of 400, offsets from
     * 0 to -199 show bookTitle, and offsets of -200 or beyond show unitName. For an MHS book the
     * title is left as it was in the collapsed half.
     */
    private fun setupAppBarListener() {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange / 2) {
                titleBar.setTitle(bookTitle)
            } else if (!isMhs) {
                titleBar.setTitle(unitName)
            }
        })
    }

    /**
     * Clears the list first, so every call creates new song, video, e-book and course-video
     * fragments. The course-video fragment is created even without a fourth tab, because the
     * empty-unit branch below and loadUnitContent call it through the lateinit field.
     */
    private fun setupFragments() {
        fragmentList.clear()
        if (fragmentList.isEmpty()) {
            courseVideoFragment = CourseVideoFragment.newInstance()
            songPlayFragment = PadFillSongFragment.newInstance()
            fragmentList.add(songPlayFragment)
            videoFragment = TeachingBookVideoFragment.newInstance()
            fragmentList.add(videoFragment)
            ebookFragment = TeachingDigitalBookFragment.newInstance(isMhs)
            fragmentList.add(ebookFragment)
            if (hasCourseVideo) {
                fragmentList.add(courseVideoFragment)
            }

            // A new adapter is set on every rebuild. offscreenPageLimit equals the page count, so
            // all 3 or 4 pages stay attached at once.
            fragmentAdapter = FragmentAdapter(supportFragmentManager)
            viewPager.adapter = fragmentAdapter
            viewPager.offscreenPageLimit = fragmentList.size
        } else {
            if (hasCourseVideo && fragmentList.size == 3) {
                fragmentList.add(courseVideoFragment)
            } else if (!hasCourseVideo && fragmentList.size == 4) {
                fragmentList.remove(courseVideoFragment)
            }
            fragmentAdapter.notifyDataSetChanged()
        }


        // 没有Unit时，全局控制Layout不可见，同时清空各课程列表
        if (unitBeanList.isEmpty()) {
            // INVISIBLE keeps the audio bar's space in the layout, while the other paths in this
            // activity use GONE.
            audioControlView.visibility = View.INVISIBLE
            songPlayFragment.updateSongList(emptyList())
            videoFragment.setVideoList(ArrayList())
            ebookFragment.setVideoList(ArrayList())
            courseVideoFragment.updateVideoList(ArrayList())
        }
    }


    /**
     * ButterKnife binds this to the previous, play/pause, next and buy views. The three audio
     * buttons only show a hint until the song fragment reports a playing index other than -1.
     */
    @OnClick(R.id.previousTv, R.id.playOrPauseTv, R.id.nextTv, R.id.text_goto_buy)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.previousTv -> {
                if (songPlayFragment.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.select_a_song_first))
                } else if (audioPlayHelper.isSkipToPreviousEnabled()) {
                    // The index is read before skipping. From index 1 the skip lands on the first
                    // song, so previous is disabled; next is re-enabled because moving back always
                    // leaves a later song.
                    previousTv.isEnabled = audioPlayHelper.getNowPlayingIndex() != 1
                    nextTv.isEnabled = true
                    audioPlayHelper.skipToPrevious()
                } else {
                    showMessage(getString(R.string.first_page))
                }
            }

            R.id.playOrPauseTv -> {
                if (songPlayFragment.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.select_a_song_first))
                } else if (audioPlayHelper.isPlaying()) {
                    audioPlayHelper.pause()
                    // The icon text is set here directly, as well as in the pause and onStart
                    // callbacks.
                    playOrPauseTv.text = getString(R.string.app_icon_bofang)
                } else {
                    audioPlayHelper.resume()
                    playOrPauseTv.text = getString(R.string.app_icon_zanting)
                }
            }

            R.id.nextTv -> {
                if (songPlayFragment.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.select_a_song_first))
                } else if (audioPlayHelper.isSkipToNextEnabled()) {
                    previousTv.isEnabled = true
                    // Read before skipping. With a playlist of 5, skipping from index 3 lands on
                    // index 4, the last song, so next is disabled whenever the pre-skip index
                    // equals size minus 2.
                    nextTv.isEnabled = audioPlayHelper.getNowPlayingIndex() != audioPlayHelper.getPlayList().size - 2
                    audioPlayHelper.skipToNext()
                } else {
                    showMessage(getString(R.string.last_page))
                }
            }
            R.id.text_goto_buy -> {
                // Tab 3 exists only when hasCourseVideo is true, so this extra unlock event is
                // recorded only from the recorded-course tab.
                if (viewPager.currentItem == 3) {
                    AnalyticsUtils.trackEvent(
                        "aie_teaching_material_resource_recorded_lesson_unlock",
                        mapOf("series_name" to supplier)
                    )
                }
                val bundle = Bundle()
                bundle.putString("publishInfoId", bookId)
                // The current tab index picks the resource type sent to the product page, together
                // with bookId from the loaded detail.
                bundle.putString("type",  resourceTypes[viewPager.currentItem])
                bundle.putBoolean("buy", true)
                startARouter("/product/info/", bundle)
            }
        }
    }

    /**
     * Creates the tab navigator only once; later calls only refresh it from titles. Every call
     * adds another page-change listener and ends by moving both the indicator and the pager to tab
     * 0.
     */
    private fun setupViewPager() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                Log.i("TeachingBookDetail", "onPageSelected = $position")
                // Fixed analytics label for each tab index; any index above 3 sends an empty
                // label.
                val resourceType = when (position) {
                    0 -> "音频"
                    1 -> "视频"
                    2 -> "数字教材"
                    3 -> "录播课"
                    else -> ""
                }
                AnalyticsUtils.trackEvent("aie_teaching_material_page_resource_event", mapOf("resource_type" to resourceType))
                // The buy button's visibility changes on tab switches only when LanguageUtils
                // reports type 1; otherwise it keeps its previous state.
                if (1 == LanguageUtils.getLanguageType(activity)) {
                    text_goto_buy.setVisible(freeTrialSubtypes.contains(resourceTypes[position]))
                }
                // Leaving the audio tab stops any playing song and clears the fragment's playing
                // mark. The control bar is hidden on every non-audio tab.
                if (position != 0) {
                    if (audioPlayHelper.isPlaying()) {
                        audioPlayHelper.stop()
                        songPlayFragment.clearPlayingSong()
                    }
                    audioControlView.visibility = View.GONE
                } else {
                    val list = unitAdapter?.data?.get(position)?.songInfoList
                    if (list == null || list.isEmpty()) {
                        audioControlView.visibility = View.GONE
                    } else {
                        // On the audio tab the bar appears only when the song list read from the
                        // adapter is non-null and non-empty.
                        audioControlView.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        if (navigator == null) {
            navigator = CommonNavigator(activity)
            navigator!!.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Reads titles at call time, so refreshing the navigator after titles change
                    // is enough to update the count and labels.
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ColorTransitionPagerTitleView(activity)
                    simplePagerTitleView.normalColor = ResourceUtils.getColor(R.color.FF1414)
                    simplePagerTitleView.selectedColor = ResourceUtils.getColor(R.color.c000)
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.textSize = 17f
                    // Only the fourth title, the recorded-course tab, gets a drawable to the right
                    // of its text.
                    if (index == 3) {
                        simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getDrawable(R.mipmap.recorded_course_new),
                            null
                        )
                    }
                    // Tapping a title moves the pager. ViewPagerHelper.bind below keeps the
                    // indicator in step with swipes in the other direction.
                    simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 0
                    indicator.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                    indicator.setColors(ResourceUtils.getColor(R.color.c000))
                    return indicator
                }
            }
            indicator.navigator = navigator
            ViewPagerHelper.bind(indicator, viewPager)
        } else {
            navigator!!.notifyDataSetChanged()
        }
        // Both are reset so a rebuilt tab set always opens on audio. The page listener fires only
        // if the pager was on another tab.
        indicator.onPageSelected(0)
        viewPager.currentItem = 0
    }

    private fun setupSeekBar() {
        audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks only when the drag ends, not on every progress step. Progress shares the scale
            // of the duration given to seek, which sets the bar's max, so it is passed through
            // unchanged.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                audioPlayHelper.seekTo(seekBar.progress.toLong())
            }
        })
    }

    /**
     * Order matters. titles must exist before the navigator reads them, and the fragments must be
     * on the pager before setupViewPager binds the indicator and selects tab 0.
     */
    private fun setupPages() {
        buildTitles()
        setupFragments()
        setupViewPager()
    }


    /**
     * Plain labels without counts; loadUnitContent appends the counts afterwards. The choice
     * between 3 and 4 entries must agree with the fragment count that setupFragments picks from
     * the same hasCourseVideo.
     */
    private fun buildTitles() {
        titles = if (hasCourseVideo) {
            arrayOf(
                getString(R.string.audio),
                getString(R.string.video),
                if (isMhs) getString(R.string.mhs_tab_name) else getString(R.string.digital_textbook),
                getString(R.string.rebuild_vod_class)
            )
        } else {
            arrayOf(
                getString(R.string.audio),
                getString(R.string.video),
                if (isMhs) getString(R.string.mhs_tab_name) else getString(R.string.digital_textbook)
            )
        }
    }


    /**
     * Pauses the shared player only. The button text follows through the pause callback.
     */
    fun pauseAudio() {
        audioPlayHelper.pause()
    }

    // Unit切换
    private fun setupUnitList() {
        // Creates the adapter, horizontal layout manager, click handler and end spacing only on
        // the first call; later calls just refresh the adapter. The adapter holds unitBeanList
        // itself, the same list instance that showBookDetail clears and refills, so a refresh
        // shows the new units.
        if (unitBeanList.size > 0) {
            unitName = unitBeanList[currentUnitPosition].unitName
        }

        if (unitAdapter == null) {
            unitAdapter = TeachingBookDetailUnitAdapter(unitBeanList)
            bookUnitRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            bookUnitRv.adapter = unitAdapter
            unitAdapter?.setOnItemClickListener { adapter, view, position ->
                if (currentUnitPosition == position)
                    return@setOnItemClickListener

                previousTv.setEnabled(true)
                nextTv.setEnabled(true)
                (unitAdapter!!.data[currentUnitPosition] as TeachingBookDetailUnitBean).isChecked = false
                (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).isChecked = true
                // Only the old and new units' isChecked flags change before the full refresh, so
                // exactly one unit stays checked.
                currentUnitPosition = position
                unitAdapter!!.notifyDataSetChanged()
                unitName = unitBeanList[currentUnitPosition].unitName
                scrollUnitRecycler(view)

                // Order: playback marks are cleared, then hasCourseVideo and freeTrialSubtypes are
                // recomputed for the new unit before setupPages, because they decide the tab
                // count. loadUnitContent then fills the new fragments and writes counts into the
                // new titles.
                songPlayFragment.clearPlayingSong()
                val list = unitAdapter?.data?.get(position)?.videoCourseList
                hasCourseVideo = !(list == null || list.isEmpty())

                val subtypes = unitAdapter?.data?.get(position)?.freeTrialSubtypes
                // A null or empty subtype list becomes a new empty list, so later contains checks
                // never meet null.
                freeTrialSubtypes = if (subtypes == null || subtypes.isEmpty()) {
                    mutableListOf()
                } else {
                    unitAdapter?.data?.get(position)?.freeTrialSubtypes!!
                }

                setupPages()
                loadUnitContent(position)
            }


            bookUnitRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Only the last unit gets a 12 dp right gap, so it is not flush with the
                    // list's end.
                    if (position == unitAdapter!!.data.size - 1) {
                        outRect.right = CommonUtils.dpToPx(12f)
                    }
                }
            })
        } else {
            unitAdapter!!.notifyDataSetChanged()
        }
    }

    //滑动Unit使其完整可见
    private fun scrollUnitRecycler(view: View) {
        // getLocalVisibleRect gives the visible part of the tapped item in its own coordinates. If
        // rect.left is 30, the left 30 px are clipped and the list scrolls back by 30 px plus 12
        // dp. If the item is 200 px wide and rect.right is 150, it scrolls forward by 50 px plus
        // 12 dp. A fully visible item is not moved.
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        val itemWidth = view.width
        if (rect.left > 0) {
            bookUnitRv.scrollBy(-rect.left - CommonUtils.dpToPx(12f), 0)
        } else if (rect.right < itemWidth) {
            bookUnitRv.scrollBy(itemWidth - rect.right + CommonUtils.dpToPx(12f), 0)
        }
    }

    /**
     * Shows loading and asks for the detail with an empty first argument and the publishId extra.
     * Any Option event on the bus repeats the same request, so the screen reloads without
     * restarting.
     */
    override fun initData() {
        showLoading(true, "");
        titleBar.setOnBackClickListener {
            finish()
        }
        setupSeekBar()
        printInfoId = intent.getStringExtra("printInfoId")
        publishId = intent.getStringExtra("publishId")
        intent.getStringExtra("type")
        presenter.getBookDetail("", publishId)

        rebuild_iv_serial_number.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSerialNumberDialog()
            }
        })
        setupAppBarListener()
        // The subscription is handed to the presenter, which keeps it alongside its own
        // subscriptions.
        presenter.addSubscription(RxBus.getInstance().toObservable(Option::class.java)
            .subscribe {
                presenter.getBookDetail("", publishId)
            })
    }

    /**
     * Error path. It clears the units, stops playback and refreshes the unit list so it is empty,
     * but it does not rebuild the pages or titles.
     */
    override fun showBookDetailMessage(message: String) {
        showContent()
        unitName = ""
        unitBeanList.clear()
        currentUnitPosition = 0
        audioPlayHelper.stop()
        setupUnitList()
        showMessage(message)
    }

    /**
     * Starts the given song on the shared player; the control bar then updates through the onStart
     * and seek callbacks.
     */
    fun playSong(songInfo: SongInfo) {
        audioPlayHelper.playSong(songInfo)
    }

    /**
     * Position and duration are narrowed to Int for the seek bar and the formatter. The max is set
     * on every tick, so the bar follows the current song's length.
     */
    override fun seek(current: Long, duration: Long) {
        audioSeekBar.max = duration.toInt()
        audioSeekBar.progress = current.toInt()
        audioCurrentTimeTv.text = CommonUtils.formatDuration(current.toInt())
        audioTotalTimeTv.text = CommonUtils.formatDuration(duration.toInt())
    }

    /**
     * Whatever string the player passes is shown as the song name.
     */
    override fun onSwitch(url: String) {
        playAudioNameTv.text = url
    }

    override fun pause() {
        playOrPauseTv.text = getString(R.string.app_icon_bofang)
    }


    /**
     * Resets the bar to its idle state: play icon, no name, zero times and an empty seek bar.
     */
    override fun stop() {
        playOrPauseTv.text = getString(R.string.app_icon_bofang)
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
    }


    /**
     * Clears the name, times and seek bar like stop does, but leaves the play/pause icon
     * unchanged.
     */
    override fun onError(message: String) {
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
    }

    override fun onStart(url: String) {
        playAudioNameTv.text = url
        playOrPauseTv.text = getString(R.string.app_icon_zanting)
    }


    /**
     * Same reset as stop, so a finished song leaves the bar ready to play again.
     */
    override fun onCompletion() {
        playOrPauseTv.text = getString(R.string.app_icon_bofang)
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
    }

    /**
     * Resets the unit state and stops playback first, then builds unitBeanList from
     * bean.resourceList. Each entry with a non-empty lessonName becomes one unit and the others
     * are skipped, so unit indexes can differ from resource indexes. Pages are rebuilt only when
     * at least one unit was built.
     */
    override fun showBookDetail(bean: TeachingBookDetailBean?) {
        if (bean != null && bean.bookName != null) {
            val map: MutableMap<String, Any> = HashMap()
            map["teaching_material_name"] = bean.bookName
            AnalyticsUtils.trackEvent("aie_teaching_material_page", map)
        }
        showContent()
        audioPlayHelper.stop()
        supplier = bean?.supplier!!
        isMhs = bean?.isMHS == true
        coverLargeFilePath = bean?.coverLargeFilePath
        bookNameText = bean?.bookName.toString()
        rebuild_text_book_detail_name.text = bookNameText
        rebuild_text_book_detail_isbn_number.text = bean?.isbn
        unitName = ""
        unitBeanList.clear()
        currentUnitPosition = 0
        bookId = bean?.getId()
        // Returns after updating the header, so a bean without resources leaves the unit list
        // empty and the previous pages in place.
        if (bean == null || bean.resourceList == null) return
        // The sub-book list is filled only once. Later loads of other sub-books keep it, and
        // showSubBookPopup updates its checked flags.
        if (subBookList.isEmpty() && bean.subBookPublishList != null) {
            subBookList.clear()
            subBookList.addAll(bean.subBookPublishList)
            for (subBook in subBookList) {
                subBook.isChecked = publishId == subBook.bookPublishInfoId
            }
        }
        // A "single" book hides the right title button. Any other type shows it as the sub-book
        // switch, opened at once when the screen was launched with fromScan.
        if ("single".equals(bean.bookType, ignoreCase = true)) {
            titleBar.rightTv.setGone(true)
        } else {
            titleBar.rightTv.setText(R.string.press_set)
            titleBar.rightTv.setTextColor(ResourceUtils.getColor(R.color.FF1414))
            titleBar.rightTv.setGone(false)
            titleBar.rightTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showBookPopup()
                }
            })
            if (intent.getBooleanExtra("fromScan", false)) {
                showBookPopup()
            }
        }
        serialNumber = bean.serialNumber
        // Same rule as in showSubBookPopup: an empty or "0" serial number hides the icon.
        rebuild_iv_serial_number.visibility = if (TextUtils.isEmpty(serialNumber) || "0".equals(
                serialNumber,
                ignoreCase = true
            )
        ) View.GONE else View.VISIBLE

        val resourceListSize = bean.resourceList.size
        for (i in 0 until resourceListSize) {
            val lessonName = bean.resourceList[i].lessonName
            val unitId = bean.resourceList[i].unitId
            if (!TextUtils.isEmpty(lessonName)) {
                val songInfoList: MutableList<SongInfo> = ArrayList()
                val mUnitBean = TeachingBookDetailUnitBean()
                mUnitBean.videoListBeanList = bean.resourceList[i].videoList
                mUnitBean.unitName = lessonName
                mUnitBean.unitId = unitId
                mUnitBean.isChecked = (i == 0) //默认选中第一项
                if (bean.resourceList[i].resourceList != null) {
                    val subResourceListSize: Int = bean.resourceList[i].resourceList.size
                    for (j in 0 until subResourceListSize) {
                        val dataBean: TeachingBookDetailBean.ResourceListBeanX.ResourceListBean = bean.resourceList[i].resourceList[j]
                        // Only sub-resources of type "audio", case ignored, become songs; every
                        // other type is left out of songInfoList.
                        if ("audio".equals(dataBean.type, ignoreCase = true)) {
                            val songInfo = SongInfo()
                            songInfo.setPlaying(false)
                            songInfo.setSongName(dataBean.name)
                            songInfo.setSongUrl(dataBean.url)
                            val artworkUrl = if (dataBean.thumbnailPath == null) "" else dataBean.thumbnailPath
                            songInfo.setSongCover(artworkUrl)
                            // Joins the current time with the digits of i and j. With i = 2 and j
                            // = 13, the id is the time followed by "213".
                            songInfo.setSongId(System.currentTimeMillis().toString() + i + j)
                            songInfo.setFree(dataBean.isFree)
                            songInfo.setFreeTrial(dataBean.isFreeTrial)
                            songInfo.setPossessed(dataBean.isPossessed)
                            val getExtraData = dataBean.extraData
                            // An empty extraData skips parsing. Otherwise it is read as JSON into
                            // ExtraDataBean, and a duration of 95 is stored as 95000.
                            if ( !TextUtils.isEmpty(getExtraData)) {
                                val extraDataBean: ExtraDataBean = Gson().fromJson(getExtraData, ExtraDataBean::class.java)
                                if (extraDataBean.duration != null) {
                                    val duration: Long = extraDataBean.duration.toLong()
                                    songInfo.setDuration(1000 * duration)
                                }
                            }
                            Log.d("TeachingBookDetail", "getMP3 info: " + Gson().toJson(songInfo))
                            songInfoList.add(songInfo)
                        }
                    }
                    mUnitBean.songInfoList = songInfoList
                }
                mUnitBean.ebookList = bean.resourceList[i].ebookList
                mUnitBean.freeTrialSubtypes =  bean.resourceList[i].freeTrialSubtypes
                mUnitBean.videoCourseList= bean.resourceList[i].videoCourseList
                unitBeanList.add(mUnitBean)
            }
        }

        if (unitBeanList.isNotEmpty()) {
            // The initial tab set and trial subtypes come from unit 0, the unit checked by default
            // and loaded below.
            hasCourseVideo = !(unitBeanList[0].videoCourseList == null || unitBeanList[0].videoCourseList.isEmpty())
            freeTrialSubtypes = if(unitBeanList[0].freeTrialSubtypes == null || unitBeanList[0].freeTrialSubtypes.isEmpty()) {
                mutableListOf()
            } else {
                unitBeanList[0].freeTrialSubtypes
            }
            if (1 == LanguageUtils.getLanguageType(activity)) {
                text_goto_buy.setVisible(freeTrialSubtypes.contains(resourceTypes[0]))
            }
            setupPages()
            if (isMhs) bookUnitRv.visibility = View.GONE
            // Must run before loadUnitContent, which reads unitAdapter.data through a non-null
            // assertion.
            setupUnitList()
            previousTv.setEnabled(true)
            nextTv.setEnabled(true)
            if (unitBeanList.isNotEmpty()) {
                loadUnitContent(0)
            }
            if (navigator != null) {
                navigator!!.notifyDataSetChanged()
            }
        }
    }

    // 更新当前Unit所有数据，包括音频、视频、电子书
    private fun loadUnitContent(position: Int) {
        // Units without songs get an empty playlist, an empty song list in the fragment and a
        // hidden control bar.
        if (unitAdapter!!.data[position]?.songInfoList == null || (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).songInfoList.size <= 0) {
            audioPlayHelper.setPlayList(ArrayList())
            songPlayFragment.updateSongList(ArrayList())
            //全局控制Layout不可见
            audioControlView.visibility = View.GONE
        } else {
            val list = unitBeanList[position].songInfoList
            val songList: MutableList<SongInfo> = ArrayList()
            // Only possessed songs go to the player, while the fragment receives every song of the
            // unit. For example, 5 songs with 3 possessed give a playlist of 3, and the audio
            // title still shows 5.
            for (songInfo in list) {
                if (songInfo.isPossessed()) songList.add(songInfo)
            }
            audioPlayHelper.setPlayList(songList)
            // Next is enabled only when at least 2 songs are playable.
            nextTv.isEnabled = songList.size > 1
            audioPlayHelper.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
            songPlayFragment.updateSongList(unitBeanList[position].songInfoList)
            audioControlView.visibility = View.VISIBLE
        }


        if (unitAdapter!!.data[position]?.videoListBeanList == null || (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).videoListBeanList.size <= 0) {
            videoFragment.setVideoList(ArrayList())
        } else {
            val videoListBeans = (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).videoListBeanList
            videoFragment.setVideoList(videoListBeans)
        }

        if (unitAdapter!!.data[position]?.ebookList == null || (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).ebookList.size <= 0) {
            ebookFragment.setVideoList(ArrayList())
        } else {
            val ebookList = (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).ebookList
            ebookFragment.setVideoList(ebookList)
        }

        // The course fragment is filled only when the fourth tab exists, since otherwise it is not
        // in the pager.
        if (hasCourseVideo) {
            if ((unitAdapter!!.data[position] as TeachingBookDetailUnitBean).videoCourseList == null) {
                courseVideoFragment.updateVideoList(ArrayList())
            } else {
                val courseBeanList = (unitAdapter!!.data[position] as TeachingBookDetailUnitBean).videoCourseList
                courseVideoFragment.updateVideoList(courseBeanList)
            }
        }
        val songSize = if (unitBeanList[position].songInfoList != null) unitBeanList[position].songInfoList.size else 0
        // Counts use the full unit lists, and a null list counts as 0. The navigator refresh below
        // redraws the tabs with the new labels.
        titles!![0] = getString(R.string.audio) + "(" + songSize + ")"
        val videoSize = if (unitBeanList[position].videoListBeanList != null) unitBeanList[position].videoListBeanList.size else 0
        titles!![1] = getString(R.string.video) + "(" + videoSize + ")"
        val bookSize = if (unitBeanList[position].ebookList != null) unitBeanList[position].ebookList.size else 0
        titles!![2] = if (isMhs) getString(R.string.mhs_tab_name) + "(" + bookSize + ")" else getString(R.string.digital_textbook) + "(" + bookSize + ")"
        if (hasCourseVideo) {
            val courseVideoSize = if (unitBeanList[position].videoCourseList != null) unitBeanList[position].videoCourseList.size else 0
            titles!![3] = getString(R.string.rebuild_vod_class) + "(" + courseVideoSize + ")"
        }
        if (navigator != null) {
            navigator!!.notifyDataSetChanged()
        }
    }


    override fun onReload() {

    }

    /**
     * Inflates a new bottom sheet on every call. It picks one of two cover views by isMhs, loads
     * the large cover into it with a center crop and rounded corners, fills the sub-book list,
     * then shows the window at the bottom over shadeView.
     */
    private fun showBookPopup() {
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.layout_switch_publish_book, null)
        val coverR: BLImageView
        if (isMhs) {
            coverR = inflate.findViewById(R.id.ivMHSCover)
            (inflate.findViewById<View>(R.id.ivBookCover) as BLImageView).visibility = View.INVISIBLE
            (inflate.findViewById<View>(R.id.ivMHSCover) as BLImageView).visibility = View.VISIBLE
        } else {
            coverR = inflate.findViewById(R.id.ivBookCover)
            (inflate.findViewById<View>(R.id.ivBookCover) as BLImageView).visibility = View.VISIBLE
            (inflate.findViewById<View>(R.id.ivMHSCover) as BLImageView).visibility = View.INVISIBLE
        }
        GlideHelper.with(this)
            .load(coverLargeFilePath)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCropTransform(10))
            .into(coverR)
        showSubBookPopup(inflate)
        val popBuilder = CustomPopWindow.PopupWindowBuilder(this)
        popBuilder.setContentView(inflate)
        popBuilder.setSize(-1, -2)
        popBuilder.setDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                shadeView.visibility = View.GONE
                titleBar.rightTv.setTextColor(ResourceUtils.getColor(R.color.FF1414))
            }
        })
        popBuilder.setLayoutId(R.style.AnimUp)
        popWindow = popBuilder.create()
        popWindow!!.showAtLocation(shadeView, Gravity.BOTTOM, 0, 0)
        // The shade and the darker title colour appear 200 ms after the popup is shown, and the
        // dismiss listener reverses both.
        shadeView.postDelayed(Runnable {
            shadeView.visibility = View.VISIBLE
            titleBar.rightTv.setTextColor(ResourceUtils.getColor(R.color.c000))
        }, 200)
        val orderCancel = inflate.findViewById<BLTextView>(R.id.orderCancel)
        // Cancel only dismisses the popup, and the dismiss listener then restores the shade and
        // title colour.
        orderCancel.setOnClickListener { popWindow?.dismiss() }
    }

    /**
     * Tapping the sub-book that already matches publishId does nothing. Otherwise publishId and
     * serialNumber switch at once, the detail is requested with printInfoId, every entry's
     * isChecked is recomputed against the new publishId, and the popup closes. The new detail then
     * arrives through showBookDetail.
     */
    private fun showSubBookPopup(inflate: View) {
        val rv = inflate.findViewById<View>(R.id.rvChooseBook) as RecyclerView
        val manager = CustomLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.layoutManager = manager
        val singleUnitAdapter = SubBookAdapter(R.layout.item_sub_book, subBookList)
        singleUnitAdapter.setOnItemClickListener { adapter, view, position ->
            if (publishId == subBookList[position].bookPublishInfoId) return@setOnItemClickListener
            publishId = singleUnitAdapter.data[position].bookPublishInfoId
            serialNumber = subBookList[position].serialNumber
            rebuild_iv_serial_number.visibility =
                if (TextUtils.isEmpty(serialNumber) || "0".equals(serialNumber, ignoreCase = true)) View.GONE else View.VISIBLE
            presenter.getBookDetail(printInfoId, publishId)
            if (subBookList.size > 0) {
                for (index in subBookList.indices) {
                    subBookList[index].isChecked = publishId == subBookList[index].bookPublishInfoId
                }
            }
            if (popWindow != null) popWindow!!.dismiss()
        }
        rv.adapter = singleUnitAdapter
    }

    /**
     * Builds a new dialog for each tap. It shows bookNameText and the current serialNumber, and
     * both the number and the underlined copy text copy that value.
     */
    private fun showSerialNumberDialog() {
        val dialog = Dialog(activity, R.style.Dialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_serial_number, null)
        val iv_dia_close = dialogView.findViewById<ImageView>(R.id.iv_dia_close)
        iv_dia_close.setOnClickListener(DialogDismissListener(dialog))
        val tv_book_name = dialogView.findViewById<TextView>(R.id.rebuild_text_dialog_book_name)
        tv_book_name.setText(bookNameText)
        val tv_serial_no = dialogView.findViewById<BLTextView>(R.id.rebuild_text_dialog_series_number)
        tv_serial_no.setText(serialNumber)
        dialogView.findViewById<BLTextView>(R.id.rebuild_text_dialog_series_number).setOnClickListener(View.OnClickListener { copyToClipboard(serialNumber) })
        val tv_copy = dialogView.findViewById<TextView>(R.id.rebuild_text_click_copy)
        // ORs the underline flag in, so the paint's existing flags are kept.
        tv_copy.paint.flags = tv_copy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        dialogView.findViewById<TextView>(R.id.rebuild_text_click_copy).setOnClickListener(View.OnClickListener { copyToClipboard(serialNumber) })
        // The resource button uses the shared ResourceClickListener object, which opens a fixed
        // route with no extras.
        dialogView.findViewById<BLTextView>(R.id.tv_resource).setOnClickListener(ResourceClickListener)
        dialog.setContentView(dialogView)
        dialog.create()
        dialog.show()
    }

    /**
     * Replaces the primary clip with plain text under a fixed label, then confirms with a message.
     */
    private fun copyToClipboard(copyText:String) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", copyText)
        cmb.setPrimaryClip(clip)
        showMessage(getString(R.string.the_sn_has_been_copied))
    }

    /**
     * A stateless object, so one instance serves every dialog.
     */
    object ResourceClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            startARouter("/get_resource/0", null)
        }
    }

    /**
     * Holds its own dialog; cancel is used, so a cancel listener set on that dialog would also
     * run.
     */
    private class DialogDismissListener internal constructor(private val dialog: Dialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }


    /**
     * Resets the shared player so this screen's audio does not continue after it closes, and
     * removes the listener so later callbacks do not reach this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayHelper.reset()
        audioPlayHelper.removeListener(this)
    }

    companion object
}
