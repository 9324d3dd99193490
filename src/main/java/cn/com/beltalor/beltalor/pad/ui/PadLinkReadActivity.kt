/*
 * Shows one picture-book reading stage. initData takes the stage id, book id and stage list from
 * intent extras, marks the current stage in the panel and asks the presenter to load the stage and
 * save a learning record. showStageDetails splits the details that arrive into page pictures for a
 * list and one audio address. The read button plays that audio through a MediaPlayer made on first
 * use, and the link button slides the stage panel in or out. onDestroy releases the player and the
 * panel's sound pool.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean
import cn.com.beltalor.beltalor.pad.view.PadLinkPanelView
import cn.com.beltalor.beltalor.utils.translateAnimation
import cn.com.beltalor.beltalor.utils.translateInAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.bus.RxBus
import app.glide.GlideHelper
import app.lesson.view.StageDetailView
import app.model2.Position
import app.presenter.LearningRecordPresenter
import app.util.ResourceUtils
import app.util.StatusBarUtils

/**
 * 绘本阅读环节: the stage's pages, its reading audio and the stage panel
 */
@Route(path = "/pad/link/read")
class PadLinkReadActivity : BaseRootActivity<LearningRecordPresenter>(), StageDetailView {
    /**
     * Changed only by showLinkPanel and hideLinkPanel; it decides which of the two the link button
     * calls.
     */
    private var isPanelOpen = false
    private var stageId = 0L
    private var pictureBookId = 0L
    private var stages = ArrayList<StageBean>()
    /**
     * Cleared and refilled on each showStageDetails; holds only the non-audio items.
     */
    private val pages = mutableListOf<StageDetailBean>()
    // The first audio resource of the stage, read aloud from the read button.
    private var audioUrl: String? = null
    /**
     * Created on the first read tap, reused for every later tap and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun getContentLayout() = ContentLayout(activity)
    override fun getLayoutId() = R.layout.rebuild_activity_pad_link_read

    override fun initInjector() {
        presenter = LearningRecordPresenter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_fffeea))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        stageId = intent.getLongExtra("stageId", 0L)
        pictureBookId = intent.getLongExtra("pictureBookId", 0L)
        // A missing extra gives an empty list; the panel then shows nothing and onStageDetailStart
        // posts position 0.
        stages = intent.getParcelableArrayListExtra<StageBean>("stageList") ?: ArrayList()
        // The panel hides itself when the current stage is tapped again.
        stages.forEach { it.isSelected = it.id == stageId }
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.setData(stages)
        // Loading the details leads to showStageDetails; saving the record is a separate request
        // for the same stage.
        presenter.loadStages(stageId)
        presenter.saveLearningRecord(stageId, pictureBookId)
    }

    override fun onReload() {

    }

    override fun showStageDetails(data: List<StageDetailBean>?) {
        // audioUrl is not reset here, so across repeated calls the first audio address ever seen
        // is kept. Items [a.jpg, b.mp3?x=1, c.wav] give pages [a.jpg] and audioUrl b.mp3?x=1.
        pages.clear()
        data?.forEach {
            if (isAudio(it.url)) {
                if (audioUrl == null) audioUrl = it.url
            } else {
                pages.add(it)
            }
        }
        // A new adapter is built on each call.
        findViewById<RecyclerView>(R.id.rebuild_pad_rv_link_page)!!.adapter =
            object : BaseQuickAdapter<StageDetailBean, BaseViewHolder>(R.layout.rebuild_item_pad_link_page, pages) {
                override fun convert(helper: BaseViewHolder, item: StageDetailBean) {
                    helper.setText(R.id.rebuild_text_link_page, item.name)
                    GlideHelper.with(context).load(item.url).into(helper.getView<ImageView>(R.id.rebuild_iv_link_page))
                }
            }
    }

    // The stage counts as done once its learning record is saved; the book index marks it.
    override fun onStageDetailStart() {
        // A stage id missing from the list gives -1, which coerceAtLeast turns into position 0.
        RxBus.getInstance().post(Position(stages.indexOfFirst { it.id == stageId }.coerceAtLeast(0)))
    }

    override fun onStageDetailEnd() {

    }

    override fun onStageDetailEmpty() {

    }

    @OnClick(R.id.rebuild_pad_iv_quit_link, R.id.rebuild_pad_iv_link, R.id.rebuild_pad_iv_read_setting)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_pad_iv_quit_link -> finish()
            R.id.rebuild_pad_iv_link -> if (!isPanelOpen) showLinkPanel() else hideLinkPanel()
            // With no audio item the tap does nothing.
            R.id.rebuild_pad_iv_read_setting -> audioUrl?.let { readAloud(it) }
        }
    }

    /**
     * reset returns the player to Idle, the only state that accepts setDataSource, so a second tap
     * restarts the audio from the beginning. start waits for the asynchronous prepare to finish.
     */
    private fun readAloud(url: String) {
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        mediaPlayer?.run {
            reset()
            setDataSource(url)
            setOnPreparedListener { start() }
            prepareAsync()
        }
    }

    /**
     * Drops the query, takes the text after the last dot and lowercases it: "B.MP3?t=1" gives
     * "mp3" and counts as audio. A null url gives null, which is not in the list.
     */
    private fun isAudio(url: String?) =
        url?.substringBefore('?')?.substringAfterLast('.')?.lowercase() in listOf("mp3", "wav", "m4a", "aac")

    private fun hideLinkPanel() {
        // The icon flips to the open image while the panel hides, and back in showLinkPanel.
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_open)
        isPanelOpen = false
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.GONE
            clearAnimation()
            startAnimation(translateAnimation())
        }
    }

    private fun showLinkPanel() {
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_close)
        isPanelOpen = true
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.VISIBLE
            clearAnimation()
            startAnimation(translateInAnimation())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
        // A safe call, so a missing panel view does not throw while the activity is being
        // destroyed.
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)?.releaseSoundPool()
    }
}
