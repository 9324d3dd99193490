/*
 * Shows a teaching book's detail screen on a pad. A presenter loads the book for the print and
 * publish ids from the intent, and showBookDetail turns each named lesson into a unit bean holding
 * songs, videos, ebooks and course videos. The first unit starts checked, its possessed songs
 * become the audio helper's playlist, and a ViewPager of audio, video, ebook and optional course
 * fragments is rebuilt and filled from that unit. Picking another unit or sub-book repeats this;
 * tab clicks and pager swipes both go through selectTab, and playback callbacks from the audio
 * helper keep the play bar, seek bar and time labels current.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.EBookAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailUnitBean
import cn.com.beltalor.beltalor.mvp.ui.rebuild.CourseVideoFragment
import cn.com.beltalor.beltalor.pad.adpter.PadSubBookAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadUnitAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.utils.isNotEmptyOrZero

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lzx.starrysky.provider.SongInfo
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLImageButton
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.pelnevo.common.ui.dialog.ListViewDialog

import app.model.entity.Option
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.TeachingBookDetailView
import app.presenter.TeachingBookPresenter
import app.util.AnalyticsUtils
import app.util.CommonUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.log.LogUtil
import app.ui.util.RoundedCropTransform
import app.util2.LanguageUtils
import app.glide.GlideHelper
import app.bus.RxBus

import java.util.ArrayList

/**
 * Reached through the router path; initData reads the caller's printInfoId and publishId extras
 * before the first detail request.
 */
@Route(path = "/pad/teaching_book/detail")
class PadTeachingBookDetailActivity : BaseRootActivity<TeachingBookPresenter>(),
    TeachingBookDetailView, PlaybackListener {

    /**
     * Id of the loaded book detail; the buy button sends it as publishInfoId to the product
     * screen.
     */
    private var bookId: String? = null

    /**
     * Set from the book detail before setupFragments runs, so the ebook fragment is created with
     * the current value.
     */
    private var isMhs = false

    override fun getContentLayout(): ContentLayout
        = ContentLayout(activity)

    /**
     * Presenter error path; the message is shown through the base activity's error display.
     */
    override fun showBookDetailMessage(msg: String) {
        showError(msg)
    }

    /**
     * Called when playback finishes: the seek bar, play icon and both time labels return to the
     * same idle state that initData sets up.
     */
    override fun onCompletion() {
        findViewById<SeekBar>(R.id.seek_pad_audio).progress = 0
        findViewById<ImageView>(R.id.iv_pad_audio_play).setImageResource(R.mipmap.play_icon2)
        findViewById<TextView>(R.id.text_pad_audio_current_time).text = "00:00/"
        findViewById<TextView>(R.id.text_pad_audio_total_time).text = "00:00"
    }

    /**
     * The sub-book adapter is built once, on the first detail that fills subBookList;
     * setUnitAdapterData creates the unit adapter lazily and reuses it afterwards.
     */
    private var subBookAdapter: PadSubBookAdapter? = null
    private var unitAdapter: PadUnitAdapter? = null

    /**
     * Position of the checked unit in unitList. showBookDetail resets it to 0, the unit click
     * listener moves it, and selectTab reads it to decide whether the audio bar shows.
     */
    private var unitIndex = 0

    /**
     * These four fragment references are replaced on every setupFragments call, so lists must be
     * pushed to them after that call, not before.
     */
    private var songFragment: PadFillSongFragment? = null

    private var videoFragment: PadFillVideoFragment? = null

    private var ebookFragment: PadFillEbookFragment? = null

    private var courseVideoFragment: CourseVideoFragment? = null


    private var fragmentAdapter: TextbookPagerAdapter? = null

    /**
     * True when the selected unit has a non-empty videoCourseList; it decides whether the fourth
     * tab, the VIP badge and the course page exist.
     */
    private var hasVideoCourse = false
    private var subBookList: MutableList<TeachingBookBean.SubBookListBean> = ArrayList()
    private var unitList: MutableList<TeachingBookDetailUnitBean> = ArrayList()
    private var eBookList: MutableList<TeachingBookDetailBean.EBookBean> = ArrayList()

    private val playlist: MutableList<SongInfo> = ArrayList()
    /**
     * Audio player used for every playback action; this activity registers as its listener in
     * initView and unregisters in onDestroy.
     */
    private val audioPlayHelper: AudioPlayHelper = AudioPlayHelper.getInstance()

    /**
     * Both ids come from the intent and go unchanged into every getBookDetail request; publishId
     * changes when another sub-book is picked.
     */
    private var printInfoId: String? = ""
    private var publishId: String? = ""

    /**
     * Three or four buttons in pager order, rebuilt by updateTabButtons; selectTab marks the one
     * at the given index as selected.
     */
    private var tabButtons: List<BLImageButton> = emptyList()

    /**
     * Pages served by TextbookPagerAdapter, in the order audio, video, ebook, then course only
     * when hasVideoCourse is true.
     */
    private val fragments = mutableListOf<BaseRootFragment<*>>()

    /**
     * Serial number shown in the book info dialog and copied from it; the series icon is hidden
     * when it is empty or "0".
     */
    private var serialNumber: String? = ""
    private var bookName: String? = ""

    /**
     * Series name reported with the recorded-lesson unlock event.
     */
    private var supplier: String? = ""

    /**
     * Resource types the current unit offers as free trial; selectTab shows the buy button only
     * when the tab's type is in this list and the language type is 1.
     */
    private var freeTrialSubtypes = emptyList<String>()
    private val BOOK_AUDIO = "book_audio"
    private val BOOK_VIDEO = "book_video"
    private val BOOK_EBOOK = "book_ebook"
    private val BOOK_VIDEO_COURSE = "book_video_course"
    /**
     * Index order matches the pager pages, so bookTypes[currentItem] names the type of the visible
     * page; page 2, for example, maps to BOOK_EBOOK.
     */
    private val bookTypes = listOf(BOOK_AUDIO, BOOK_VIDEO, BOOK_EBOOK, BOOK_VIDEO_COURSE)


    override fun initInjector() {
        presenter = TeachingBookPresenter()
    }

    /**
     * Checks the sub-book whose bookPublishInfoId equals publishId, ignoring case, then attaches
     * the adapter. A click on a different sub-book updates serialNumber and the series icon,
     * switches publishId, requests that sub-book's detail and rechecks the whole list so only the
     * chosen entry stays checked.
     */
    private fun initSubBookAdapter() {
        if (subBookList.isNotEmpty()) {
            subBookList.forEachIndexed { index, bean ->
                if (publishId.equals(bean.bookPublishInfoId, true)) {
                    subBookList[index].setChecked(true)
                }
            }
        }
        subBookAdapter = PadSubBookAdapter(subBookList)
        findViewById<RecyclerView>(R.id.rebuild_pad_rv_sub_book).adapter = subBookAdapter
        subBookAdapter?.setOnItemClickListener setOnItemClickListener@{ _, _, position ->
            val selectedPublishId =
                (subBookAdapter?.data?.get(position) as TeachingBookBean.SubBookListBean?)?.bookPublishInfoId
            // Returns early so reselecting the current sub-book does not request its detail again.
            if (publishId == selectedPublishId) {
                return@setOnItemClickListener
            }
            serialNumber = (subBookAdapter?.data?.get(position) as TeachingBookBean.SubBookListBean?)?.serialNumber
            // The series icon shows only when the sub-book has a serial number other than empty or
            // "0".
            findViewById<ImageView>(R.id.rebuild_pad_iv_series_number).visibility =
                if (TextUtils.isEmpty(serialNumber) || "0".equals(serialNumber, true)) View.GONE else View.VISIBLE
            publishId = selectedPublishId
            // The response arrives in showBookDetail, which leaves subBookList and this adapter as
            // they are because the list is no longer empty.
            presenter.getBookDetail(printInfoId, publishId)
            if (subBookList.size > 0) {
                for (bookSub in subBookList) {
                    bookSub.setChecked(publishId == bookSub.bookPublishInfoId)
                }
                subBookAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Creates fresh fragment instances and a new pager adapter each time it runs, so callers fill
     * the fragments only after this call. The course page is added only when hasVideoCourse is
     * true, giving three or four pages.
     */
    private fun setupFragments() {
        // 创建各个Fragment的实例
        fragments.clear()
        songFragment = PadFillSongFragment.newInstance()
        videoFragment = PadFillVideoFragment.newInstance();
        ebookFragment = PadFillEbookFragment.newInstance(isMhs);
        courseVideoFragment = CourseVideoFragment.newInstance()
        fragments.add(songFragment!!)
        fragments.add(videoFragment!!)
        fragments.add(ebookFragment!!)

        if (hasVideoCourse) {
            fragments.add(courseVideoFragment!!)
        }
        // 初始化Adapter
        fragmentAdapter = TextbookPagerAdapter(supportFragmentManager)

        findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).adapter = fragmentAdapter
        // Setting the limit to the page count keeps every page's fragment alive while the user
        // moves between them.
        findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).offscreenPageLimit =
            fragments.size

        // setupFragments runs on every load and unit switch; clearing first keeps a single
        // listener, so each page change sends one analytics event and one selectTab call.
        findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).clearOnPageChangeListeners()
        findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {

                    // Reports which resource page was shown, mapping positions 0 to 3 to the page
                    // labels and any other position to an empty string.
                    AnalyticsUtils.trackEvent(
                        "aie_teaching_material_page_resource_event", mapOf(
                            "resource_type" to when (position) {
                                0 -> "音频"
                                1 -> "视频"
                                2 -> "数字教材"
                                3 -> "录播课"
                                else -> ""
                            }
                        )
                    )

                    // Keeps the tab buttons, buy button and audio bar in step with a swipe, the
                    // same way a tab click does.
                    selectTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }
        )
    }

    @OnClick(
        R.id.iv_pad_audio_play, R.id.text_goto_buy,
        R.id.iv_pad_audio_last, R.id.iv_pad_audio_next
        , R.id.rebuild_pad_btn_audio, R.id.rebuild_pad_btn_video, R.id.rebuild_pad_btn_ebook,
        R.id.rebuild_pad_btn_course
        , R.id.rebuild_pad_btn_back, R.id.rebuild_pad_text_eBook
    )
    /**
     * Handles every bound click. The buy button opens the product screen with this book's id and
     * the visible page's type; previous and next refuse to act when the song fragment has no
     * playing song or the helper cannot skip; play toggles between pause and resume; tab buttons
     * route to selectTab.
     */
    fun clickListener(view: View) {
        when (view.id) {
            R.id.text_goto_buy -> {
                // Page 3 is the course page, so the unlock event is sent only from there.
                if (findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).currentItem == 3) {
                    AnalyticsUtils.trackEvent(
                        "aie_teaching_material_resource_recorded_lesson_unlock",
                        mapOf(
                            "series_name" to supplier
                        )
                    )
                }
                startARouter("/pad/product/info", Bundle().apply {
                    putBoolean("buy", true)
                    putString("publishInfoId", bookId)
                    putString(
                        "type",
                        bookTypes[findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).currentItem]
                    )
                })
            }

            R.id.rebuild_pad_btn_back -> {
                onBackPressed()
            }

            R.id.rebuild_pad_text_eBook -> {
                if (eBookList.size == 0) {
                    showMessage(getString(R.string.ebook_empty_toast))
                    return
                }
                showEBookListDialog()
            }
            R.id.iv_pad_audio_last -> {
                if (songFragment != null && songFragment!!.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.message_music_not_support))
                    return
                }
                if (!audioPlayHelper.isSkipToPreviousEnabled) {
                    showMessage(getString(R.string.message_music_empty))
                    return
                }
                findViewById<BLImageView>(R.id.iv_pad_audio_next).isEnabled = true
                // The enabled state is computed from the index before skipping: leaving index 1
                // lands on index 0, the first song, so previous is disabled; next is re-enabled
                // because the song just left now lies after the current one.
                findViewById<BLImageView>(R.id.iv_pad_audio_last).isEnabled = audioPlayHelper.nowPlayingIndex != 1
                audioPlayHelper.skipToPrevious()
            }
            R.id.iv_pad_audio_next -> {
                if (songFragment != null && songFragment!!.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.message_music_not_support))
                    return
                }
                if (!audioPlayHelper.isSkipToNextEnabled) {
                    showMessage(getString(R.string.message_music_empty))
                    return
                }
                findViewById<BLImageView>(R.id.iv_pad_audio_last).isEnabled = true
                // Mirrors the previous case: with a playlist of 5, leaving index 3 lands on index
                // 4, the last song, so next is disabled.
                findViewById<BLImageView>(R.id.iv_pad_audio_next).isEnabled =
                    audioPlayHelper.nowPlayingIndex != audioPlayHelper.playList.size - 2
                audioPlayHelper.skipToNext()
            }

            R.id.iv_pad_audio_play -> {
                // When the song fragment reports -1 as its playing index, a toast is shown instead
                // of touching playback.
                if (songFragment != null && songFragment!!.getPlayingIndex() == -1) {
                    showMessage(getString(R.string.message_music_not_support))
                    return
                }
                // pause() is the same call pauseAudio makes, after which the play icon is shown;
                // otherwise the pause icon is shown.
                if (audioPlayHelper.isPlaying) {
                    audioPlayHelper.pause()
                    findViewById<ImageView>(R.id.iv_pad_audio_play).setImageResource(R.mipmap.play_icon2)
                } else {
                    audioPlayHelper.resume()
                    findViewById<ImageView>(R.id.iv_pad_audio_play).setImageResource(R.mipmap.pause_icon2)
                }
            }


            // Tab clicks and pager swipes share selectTab, so both paths update the same state.
            R.id.rebuild_pad_btn_audio -> selectTab(0)
            R.id.rebuild_pad_btn_video -> selectTab(1)
            R.id.rebuild_pad_btn_ebook -> selectTab(2)
            R.id.rebuild_pad_btn_course -> selectTab(3)
            else -> {}
        }
    }

    /**
     * Rebuilds tabButtons for the three- or four-tab layout and gives each button state lists for
     * background colour and icon. The outer corners are rounded: the audio button gets a 17dp
     * top-left radius, and the top-right radius goes to the course button when it exists or to the
     * ebook button otherwise. It ends by selecting tab 0 and, when no units exist, hides the audio
     * bar and empties the fragments.
     */
    private fun updateTabButtons() {
        // Hidden first and shown again only in the course branch below.
        findViewById<ImageView>(R.id.rebuild_pad_iv_vip).visibility = View.GONE
        tabButtons = if (hasVideoCourse) {
            listOf(
                findViewById(R.id.rebuild_pad_btn_audio),
                findViewById(R.id.rebuild_pad_btn_video),
                findViewById(R.id.rebuild_pad_btn_ebook),
                findViewById(R.id.rebuild_pad_btn_course)
            )
        } else {
            listOf(
                findViewById(R.id.rebuild_pad_btn_audio),
                findViewById(R.id.rebuild_pad_btn_video),
                findViewById(R.id.rebuild_pad_btn_ebook)
            )
        }

        // A state list uses the first matching entry, so the selected state must be added before
        // the empty, match-all state.
        val background1 = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                createRoundedDrawable(
                    ResourceUtils.getColor(R.color.front_color),
                    17f,
                    0f,
                    0f,
                    0f
                )
            )
            addState(
                intArrayOf(),
                createRoundedDrawable(ResourceUtils.getColor(R.color.back_color), 17f, 0f, 0f, 0f)
            )
        }

        findViewById<BLImageButton>(R.id.rebuild_pad_btn_audio).background = background1

        val drawable1 = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), getDrawable(R.mipmap.icon_audio_tab_p))
            addState(intArrayOf(), getDrawable(R.mipmap.icon_audio_tab_n))
        }

        findViewById<BLImageButton>(R.id.rebuild_pad_btn_audio).setImageDrawable(drawable1)

        // 2. 视频 (第二项) - 无圆角
        val background2 = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                createRoundedDrawable(
                    ResourceUtils.getColor(R.color.front_color),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
            addState(
                intArrayOf(),
                createRoundedDrawable(ResourceUtils.getColor(R.color.back_color))
            )
        }
        findViewById<BLImageButton>(R.id.rebuild_pad_btn_video).background = background2

        val drawable2 = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), getDrawable(R.mipmap.icon_video_tab_p))
            addState(intArrayOf(), getDrawable(R.mipmap.icon_video_tab_n))
        }

        findViewById<BLImageButton>(R.id.rebuild_pad_btn_video).setImageDrawable(drawable2)

        if (hasVideoCourse) {
            findViewById<BLImageButton>(R.id.rebuild_pad_btn_course).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.rebuild_pad_iv_vip).visibility = View.VISIBLE
            val background3 = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    createRoundedDrawable(
                        ResourceUtils.getColor(R.color.front_color),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                )
                addState(
                    intArrayOf(),
                    createRoundedDrawable(ResourceUtils.getColor(R.color.back_color))
                )
            }
            // With a course tab the ebook button sits in the middle, so both of its states have
            // square corners.
            findViewById<BLImageButton>(R.id.rebuild_pad_btn_ebook).background = background3
        } else {
            findViewById<BLImageButton>(R.id.rebuild_pad_btn_course).visibility = View.GONE
            findViewById<ImageView>(R.id.rebuild_pad_iv_vip).visibility = View.GONE
            // Without a course tab the ebook button is the last one and takes the 17dp top-right
            // corner.
            val background3 = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    createRoundedDrawable(
                        ResourceUtils.getColor(R.color.front_color),
                        0f,
                        17f,
                        0f,
                        0f
                    )
                )
                addState(
                    intArrayOf(),
                    createRoundedDrawable(ResourceUtils.getColor(R.color.back_color), 0f, 17f, 0f, 0f)
                )
            }
            findViewById<BLImageButton>(R.id.rebuild_pad_btn_ebook).background = background3
        }

        val drawable3 = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), getDrawable(R.mipmap.icon_ebook_tab_p))
            addState(intArrayOf(), getDrawable(R.mipmap.icon_ebook_tab_n))
        }
        findViewById<BLImageButton>(R.id.rebuild_pad_btn_ebook).setImageDrawable(drawable3)

        val background4 = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                createRoundedDrawable(
                    ResourceUtils.getColor(R.color.front_color),
                    0f,
                    17f,
                    0f,
                    0f
                )
            )
            addState(
                intArrayOf(),
                createRoundedDrawable(ResourceUtils.getColor(R.color.back_color), 0f, 17f, 0f, 0f)
            )
        }
        // The course button is styled even while hidden, so it is ready when a unit with course
        // videos is selected.
        findViewById<BLImageButton>(R.id.rebuild_pad_btn_course).background = background4

        val drawable4 = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), getDrawable(R.mipmap.icon_course_tab_p))
            addState(intArrayOf(), getDrawable(R.mipmap.icon_course_tab_n))
        }
        findViewById<BLImageButton>(R.id.rebuild_pad_btn_course).setImageDrawable(drawable4)
        // Resets to the first page; this runs before setupFragments replaces the pager adapter,
        // and callers fill the new fragments afterwards.
        selectTab(0)
        // With no units, the fragments that exist at this point get empty lists and the audio bar
        // is made invisible.
        if ( unitList.isEmpty()) {
            findViewById<View>(R.id.layout_pad_audio_control).visibility = View.INVISIBLE
            songFragment?.updateSongList(emptyList())
            videoFragment?.updateVideoList(emptyList())
            ebookFragment?.updateVideos(emptyList())
            courseVideoFragment?.updateVideoList(ArrayList())
        }
    }

    /**
     * Pauses playback through the shared helper without changing the play icon here.
     */
    fun pauseAudio() {
        audioPlayHelper.pause()
    }

    /**
     * Creates the unit adapter, its click listener and its spacing once; later calls only refresh
     * it, because unitList is the same list object that showBookDetail clears and refills.
     */
    fun setUnitAdapterData() {
        if (unitAdapter == null) {
            unitAdapter = PadUnitAdapter(unitList)
            findViewById<RecyclerView>(R.id.rebuild_pad_rv_unit).adapter = unitAdapter
            unitAdapter?.setOnItemClickListener setOnItemClickListener@{ _, _, position ->
                if (unitIndex == position) {
                    return@setOnItemClickListener
                }
                // Stops the current song before the playlist is swapped, then moves the check mark
                // from the old unit to the new one.
                audioPlayHelper.stop()
                unitAdapter?.data?.get(unitIndex)?.setChecked(false)
                unitAdapter?.data?.get(position)?.setChecked(true)
                unitIndex = position
                unitAdapter?.notifyDataSetChanged()
                playlist.clear()
                songFragment?.clearPlayingSong()

                // The new unit decides whether a course tab exists, so tabs and fragments are
                // rebuilt before any list is handed to them.
                hasVideoCourse =
                    unitAdapter?.data?.get(position)?.videoCourseList?.isNotEmpty() ?: false
                updateTabButtons()
                setupFragments()

                if (unitAdapter?.data?.get(position)?.songInfoList != null) {
                    // Only possessed songs go into the playlist, while the fragment receives the
                    // full list; with 3 songs of which 2 are possessed, the helper gets 2 and next
                    // is enabled because 2 > 1.
                    val songs = ArrayList<SongInfo>()
                    for (songInfo in unitAdapter?.data?.get(position)?.songInfoList!!) {
                        if (songInfo.isPossessed()) {
                            songs.add(songInfo)
                        }
                    }
                    audioPlayHelper.setPlayList(songs as MutableList<SongInfo>?)
                    findViewById<BLImageView>(R.id.iv_pad_audio_next).isEnabled = songs.size > 1
                    findViewById<View>(R.id.layout_pad_audio_control).visibility = View.VISIBLE
                    if (songFragment != null) {
                        songFragment!!.updateSongList(unitAdapter?.data?.get(position)?.songInfoList!!)
                    }
                } else {
                    audioPlayHelper.setPlayList(ArrayList())
                    if (songFragment != null) {
                        songFragment!!.updateSongList(arrayListOf())
                    }
                    // A unit without songs gets an empty playlist and no audio bar.
                    findViewById<View>(R.id.layout_pad_audio_control).visibility = View.GONE
                }
                if (unitAdapter?.data?.get(position)?.videoListBeanList != null) {
                    videoFragment?.updateVideoList(unitAdapter?.data?.get(position)?.videoListBeanList!!)
                } else {
                    videoFragment?.updateVideoList(ArrayList<TeachingBookDetailBean.VideoListBean>())
                }
                if (unitAdapter?.data?.get(position)?.ebookList != null) {
                    ebookFragment?.updateVideos(unitAdapter?.data?.get(position)?.ebookList!!)
                } else {
                    ebookFragment?.updateVideos(ArrayList<TeachingBookDetailBean.VideoListBean>())
                }

                // The course fragment is in the pager only when hasVideoCourse is true, so it is
                // filled only then.
                if (hasVideoCourse) {
                    if (unitAdapter?.data?.get(position)?.videoCourseList != null) {
                        courseVideoFragment?.updateVideoList(unitAdapter?.data?.get(position)?.videoCourseList!!)
                    } else {
                        courseVideoFragment?.updateVideoList(ArrayList<TeachingBookDetailBean.VideoListBean>())
                    }
                }

                // showBookDetail gives every unit it builds a non-null freeTrialSubtypes, falling
                // back to an empty list, so this assertion holds for those units.
                freeTrialSubtypes = unitAdapter?.data?.get(position)?.freeTrialSubtypes!!
            }
            // Added only when the adapter is first created, so the 16dp right gap is not stacked;
            // dipToPx turns it into pixels, for example 32px at a density of 2.
            findViewById<RecyclerView>(R.id.rebuild_pad_rv_unit).addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DisplayUtils.dipToPx(16.toFloat()).toInt()
                }
            })
        } else {
            unitAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Registers for playback callbacks such as seek, onStart and onCompletion, which drive the
     * audio bar.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.fc))
        StatusBarUtils.setLightStatusBar(activity, true)
        audioPlayHelper.addListener(this)
    }

    /**
     * Removes this listener and resets the helper so playback and callbacks do not continue after
     * the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayHelper.removeListener(this)
        audioPlayHelper.reset()
    }

    /**
     * Builds a solid drawable with per-corner radii given in dp; each is converted to pixels and
     * passed in bottom-left, bottom-right, top-left, top-right order. Omitted radii default to 0,
     * so a call with only a colour gives square corners.
     */
    private fun createRoundedDrawable(
        color: Int,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
        bottomRightRadius: Float = 0f
    ): Drawable {
        return DrawableCreator.Builder()
            .setSolidColor(color)
            .setCornersRadius(
                DisplayUtils.dipToPx(bottomLeftRadius).toFloat(),
                DisplayUtils.dipToPx(bottomRightRadius).toFloat(),
                DisplayUtils.dipToPx(topLeftRadius).toFloat(),
                DisplayUtils.dipToPx(topRightRadius).toFloat()
            )
            .build()
    }

    /**
     * Sets idle time labels, reads the ids from the intent, wires the seek bar and makes the first
     * detail request.
     */
    override fun initData() {
        findViewById<TextView>(R.id.text_pad_audio_current_time).text = "00:00/"
        findViewById<TextView>(R.id.text_pad_audio_total_time).text = "00:00"
        findViewById<ImageView>(R.id.rebuild_pad_iv_series_number).setOnClickListener {
            showBookInfoDialog()
        }
        intent?.getStringExtra("type")
        printInfoId = intent?.getStringExtra("printInfoId")
        publishId = intent?.getStringExtra("publishId")
        findViewById<SeekBar>(R.id.seek_pad_audio).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks only when the drag ends; because seek sets max to the duration, progress is a
            // position in the same unit as that duration.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                audioPlayHelper.seekTo(seekBar.progress.toLong())
            }
        })
        // First detail request. Each Option event on the bus repeats it with the ids current at
        // that moment, so it follows sub-book switches; the subscription is registered with the
        // presenter through addSubscription.
        presenter.getBookDetail(printInfoId, publishId)
        // 收到事件后重新加载教材详情
        presenter.addSubscription(RxBus.getInstance().toObservable(Option::class.java)
            .subscribe { presenter.getBookDetail(printInfoId, publishId) })
    }

    /**
     * Progress callback: the seek bar's max follows the duration, and when fewer than 100 remain
     * the bar snaps to the end, so duration 30000 with current 29950 gives progress 30000. Both
     * labels are formatted with formatDuration.
     */
    override fun seek(current: Long, duration: Long) {
        LogUtil.logInfo(
            "PadTeachingBookDetailActivity",
            "audio current/duration " + current + " / " + duration
        )
        findViewById<SeekBar>(R.id.seek_pad_audio).max = duration.toInt()
        findViewById<SeekBar>(R.id.seek_pad_audio).progress =
            (if (duration - current < 100) duration else current).toInt()
        findViewById<TextView>(R.id.text_pad_audio_current_time).text =
            CommonUtils.formatDuration(current.toInt()) + "/"
        findViewById<TextView>(R.id.text_pad_audio_total_time).text =
            CommonUtils.formatDuration(duration.toInt())
    }

    /**
     * Only the icon changes here; the seek bar keeps its position.
     */
    override fun pause() {
        findViewById<ImageView>(R.id.iv_pad_audio_play).setImageResource(R.mipmap.play_icon2)
    }

    override fun stop() {
    }

    /**
     * Central tab switch used by clicks, swipes and updateTabButtons. It marks the matching
     * button, updates the buy button for language type 1, sets the audio bar and finally moves the
     * pager.
     */
    private fun selectTab(position: Int) {
        val languageType = LanguageUtils.getLanguageType(activity)

        if (1 == languageType) {
            findViewById<BLTextView>(R.id.text_goto_buy).setVisible(
                freeTrialSubtypes.contains(
                    bookTypes[position]
                )
            )
        }
        tabButtons.forEachIndexed { i, button ->
            button.isSelected = i == position
        }
        // Leaving the audio page clears the song fragment's playing mark and hides the bar; on the
        // audio page the bar shows only if the checked unit has songs.
        if (position != 0) {
            songFragment?.clearPlayingSong()
            findViewById<View>(R.id.layout_pad_audio_control).visibility = View.GONE
        } else {
            // Comparing with != false treats a null adapter or null data the same as an empty
            // list.
            if (unitAdapter?.data?.isEmpty() != false) {
                findViewById<View>(R.id.layout_pad_audio_control).visibility = View.GONE
            } else {
                val songList = unitAdapter?.data?.get(unitIndex)?.songInfoList
                if (songList.isNullOrEmpty()) {
                    findViewById<View>(R.id.layout_pad_audio_control).visibility = View.GONE
                } else{
                    findViewById<View>(R.id.layout_pad_audio_control).visibility = View.VISIBLE
                }
            }
        }
        findViewById<ViewPager>(R.id.rebuild_pad_pager_textbook_content).currentItem = position
    }

    /**
     * Playback started: shows the song title and switches to the pause icon.
     */
    override fun onStart(title: String) {
        findViewById<TextView>(R.id.text_pad_audio_name).text = title
        findViewById<ImageView>(R.id.iv_pad_audio_play).setImageResource(R.mipmap.pause_icon2)
    }

    override fun onSwitch(msg: String) {}
    override fun onReload() {}
    override fun onError(msg: String) {}

    /**
     * Handles a loaded detail: resets the units and unitIndex, stops audio, loads the cover and
     * builds one unit bean per named lesson. It then sets up tabs and fragments for the first unit
     * and fills them; the sub-book list is filled only on the first load.
     */
    override fun showBookDetail(bookDetail: TeachingBookDetailBean) {
        AnalyticsUtils.trackEvent(
            "aie_teaching_material_page", mapOf(
                "teaching_material_name" to bookDetail.bookName!!
            )
        )
        supplier = bookDetail.supplier!!
        isMhs = bookDetail.isMHS()
        unitList.clear()
        playlist.clear()
        unitIndex = 0
        // Stops the previous detail's playback before the units it came from are rebuilt.
        audioPlayHelper.stop()
        bookId = bookDetail.id
        if (bookDetail.resourceList != null) {
            GlideHelper.with(activity).load(bookDetail.coverLargeFilePath)
                .transform(RoundedCropTransform(DisplayUtils.dipToPx(8f))).into(findViewById<BLImageView>(R.id.rebuild_pad_iv_teaching_book_cover))
            // When isMHS is set the unit row is hidden.
            if (bookDetail.isMHS) {
                findViewById<RecyclerView>(R.id.rebuild_pad_rv_unit).visibility = View.GONE
            }
            if (bookDetail.subBookPublishList != null && bookDetail.subBookPublishList.isEmpty()) {
                bookName = bookDetail.bookName
                findViewById<TextView>(R.id.rebuild_pad_text_book_name).text = bookName
            }
            // Filled only once, so loading another sub-book's detail keeps the original sub-book
            // list and its adapter.
            if (subBookList.isEmpty()) {
                subBookList.addAll(bookDetail.subBookPublishList)
                initSubBookAdapter()
            }
            serialNumber = bookDetail.serialNumber
            findViewById<ImageView>(R.id.rebuild_pad_iv_series_number).setVisible(
                isNotEmptyOrZero(serialNumber)
            )
            for (i in bookDetail.resourceList.indices) {
                val unitName: String = bookDetail.resourceList[i].lessonName
                // Resources without a lesson name are skipped and do not become units.
                if (unitName.isEmpty()) {
                    continue
                }
                val unitBean = TeachingBookDetailUnitBean()
                unitBean.videoListBeanList = bookDetail.resourceList[i].videoList
                unitBean.unitName = unitName
                unitBean.unitId = bookDetail.resourceList[i].unitId
                // Only the first unit added starts checked, matching unitIndex 0.
                unitBean.setChecked(unitList.isEmpty())
                val songs = bookDetail.resourceList[i].resourceList

                if (songs != null) {
                    val songInfoList = ArrayList<SongInfo>()
                    for (j in songs.indices) {
                        val songInfo = SongInfo()
                        songInfo.setPlaying(false)
                        songInfo.setSongName(songs[j].name)
                        songInfo.setSongUrl(songs[j].url)
                        songInfo.setSongCover(if (songs[j].thumbnailPath == null) "" else songs[j].thumbnailPath)
                        // The id joins the current time in milliseconds with i and j as text; for
                        // unit 1 and song 2 it ends in "12".
                        songInfo.setSongId(System.currentTimeMillis().toString() + i + j)
                        songInfo.setFree(songs[j].isFree)
                        songInfo.setFreeTrial(songs[j].isFreeTrial)
                        songInfo.setPossessed(songs[j].isPossessed)
                        val extraData = songs[j].extraData
                        if (!TextUtils.isEmpty(extraData)) {
                            val extraDataBean =
                                Gson().fromJson(extraData, ExtraDataBean::class.java)
                            if (extraDataBean.duration != null) {
                                // The parsed duration is multiplied by 1000 before storing, so 95
                                // becomes 95000.
                                songInfo.setDuration(java.lang.Long.valueOf(extraDataBean.duration) * 1000)
                            }
                        }

                        Log.d(
                            "PadTeachingBookDetailActivity",
                            "getMP3 info: " + Gson().toJson(songInfo)
                        )
                        songInfoList.add(songInfo)
                    }
                    unitBean.songInfoList = songInfoList
                }
                if (bookDetail.resourceList[i].ebookList != null) {
                    unitBean.setEbookList(bookDetail.resourceList[i].ebookList)
                }
                if (bookDetail.resourceList[i].videoCourseList != null) {
                    unitBean.videoCourseList = bookDetail.resourceList[i].videoCourseList
                }
                // Null or empty subtype lists become an empty list, so later reads need no null
                // check.
                unitBean.freeTrialSubtypes =
                    bookDetail.resourceList[i].freeTrialSubtypes.takeIf { !it.isNullOrEmpty() }
                        ?: ArrayList()
                unitList.add(unitBean)
            }

            if (unitList.size > 0) {


                // Tabs and pages follow the first unit because that is the checked one.
                hasVideoCourse =
                    unitList[0]?.videoCourseList?.isNotEmpty() ?: false

                freeTrialSubtypes = unitList[0].freeTrialSubtypes
                updateTabButtons()
                setupFragments()

                songFragment?.clearPlayingSong()
                // Creates the unit adapter on the first load, or refreshes it on a reload.
                setUnitAdapterData()
                audioPlayHelper.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
                if (unitList.isNotEmpty()) {
                    if (unitList[0] != null && unitList[0].songInfoList != null) {

                        unitList[0].songInfoList.let {
                            // 只保留可播放的音频
                            val t1: List<SongInfo> = it
                            val t2 = ArrayList<SongInfo>()
                            for (songInfo in t1) {
                                if (songInfo.isPossessed()) {
                                    t2.add(songInfo)
                                }
                            }

                            // Same filtering as the unit click: the helper gets only possessed
                            // songs, the fragment gets all of them, and next is enabled for more
                            // than one.
                            audioPlayHelper.setPlayList(t2)
                            findViewById<View>(R.id.layout_pad_audio_control).setVisibility(View.VISIBLE)
                            findViewById<BLImageView>(R.id.iv_pad_audio_next).setEnabled(t2.size > 1)
                            songFragment?.updateSongList(unitList[0].songInfoList)
                        }

                    } else {
                        audioPlayHelper.setPlayList(ArrayList())
                        songFragment?.updateSongList(arrayListOf())
                        findViewById<View>(R.id.layout_pad_audio_control)?.setVisibility(View.GONE)
                    }
                    if (unitList[0] != null && unitList[0].videoListBeanList != null) {
                        videoFragment?.updateVideoList(unitList[0].videoListBeanList)
                    } else if (videoFragment != null) {
                        videoFragment!!.updateVideoList(ArrayList<TeachingBookDetailBean.VideoListBean>())
                    }
                    if (unitList[0] != null && unitList[0].ebookList != null) {
                        ebookFragment?.updateVideos(unitList[0].ebookList)
                    } else if (ebookFragment != null) {
                        ebookFragment!!.updateVideos(ArrayList<TeachingBookDetailBean.VideoListBean>())
                    }
                    // The course list is filled only when the course page was added; a null or
                    // empty list is replaced by an empty one.
                    if (hasVideoCourse) {
                        if (unitList[0].videoCourseList?.isEmpty() ?: true) {
                            courseVideoFragment?.updateVideoList(arrayListOf())
                        } else {
                            courseVideoFragment?.updateVideoList(unitList[0].videoCourseList)
                        }
                    }

                }
            }
        }
    }

    /**
     * Starts the given song through the shared helper.
     */
    fun playSong(songInfo: SongInfo) {
        audioPlayHelper.playSong(songInfo)
    }


    /**
     * Shows the book name and serial number in a dialog; tapping the number or the underlined copy
     * text copies it, and the tip opens the resource route. Nothing is copied when serialNumber is
     * null.
     */
    private fun showBookInfoDialog() {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_book_info, null)

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.cancel()
        }

        contentView.findViewById<TextView>(R.id.rebuild_text_dialog_book_name).text = bookName;

        contentView.findViewById<BLTextView>(R.id.rebuild_text_dialog_series_number).text = serialNumber;

        contentView.findViewById<BLTextView>(R.id.rebuild_text_dialog_series_number).setOnClickListener {
            serialNumber?.let { it1 -> copyToClipboard(it1) }
        };
        contentView.findViewById<TextView>(R.id.rebuild_text_click_copy).apply {
            // OR-ing the flag keeps the paint's other flags and adds the underline.
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }.setOnClickListener {
            serialNumber?.let { it1 -> copyToClipboard(it1) }
        }

        contentView.findViewById<BLTextView>(R.id.text_get_book_tip).setOnClickListener {
            startARouter("/pad/get_resource", null)
        }
        dialog.setContentView(contentView)
        dialog.create()
        dialog.show()

    }

    /**
     * Lists eBookList in a dialog; choosing an entry opens the web route with its name and url,
     * then closes the dialog.
     */
    private fun showEBookListDialog() {
        val listViewDialog = ListViewDialog(activity)
        val adapter = EBookAdapter(eBookList)
        listViewDialog.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val eBook = eBookList[position]
            startARouter("/js_web/0", Bundle().apply {
                putString("title", eBook.name)
                putString("url", eBook.url)
            })
            listViewDialog.cancel()
        }
        listViewDialog.show()
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", text)
        clipboard.setPrimaryClip(clip)
        showMessage(getString(R.string.copy_serial_num_successful))

    }


    override fun getLayoutId(): Int
        = R.layout.activity_rebuild_pad_teakbook_detail


    /**
     * Serves the shared fragments list; setupFragments changes that list and then builds a new
     * adapter for it.
     */
    inner class TextbookPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position] as Fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }


    }

}
