/*
 * Plays one picture-book video stage. initData reads the stage id, book id and stage list from the
 * intent, works out the stage's index and asks the presenter to load the stage and save a learning
 * record. showStageDetails starts the first resource that is not a picture. The controls pause and
 * resume it, slide the stage panel in and out, or move to the next stage. onDestroy stops playback
 * and releases the panel's sound pool.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean
import cn.com.beltalor.beltalor.pad.view.PadLinkPanelView
import cn.com.beltalor.beltalor.utils.goActivity
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.utils.translateAnimation
import cn.com.beltalor.beltalor.utils.translateInAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import app.bus.RxBus
import app.lesson.view.StageDetailView
import app.model2.Position
import app.presenter.LearningRecordPresenter
import app.util.ResourceUtils
import app.util.StatusBarUtils

/**
 * 绘本视频环节: plays the stage's video, with pause and resume, the stage panel and the next stage
 */
@Route(path = "/pad/link/video")
class PadLinkVideoPlayActivity : BaseRootActivity<LearningRecordPresenter>(), StageDetailView {
    private var isPanelOpen = false
    private var stageId = 0L
    private var pictureBookId = 0L
    /**
     * Worked out once in initData. It feeds both the posted Position and the choice of the next
     * stage.
     */
    private var currentIndex = 0
    private var stages = ArrayList<StageBean>()

    override fun getContentLayout() = ContentLayout(activity)
    override fun getLayoutId() = R.layout.rebuild_activity_pad_link_video_play

    override fun initInjector() {
        presenter = LearningRecordPresenter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.black))
        StatusBarUtils.setLightStatusBar(activity, false)
    }

    override fun initData() {
        stageId = intent.getLongExtra("stageId", 0L)
        pictureBookId = intent.getLongExtra("pictureBookId", 0L)
        stages = intent.getParcelableArrayListExtra<StageBean>("stageList") ?: ArrayList()
        // A stage id not in the list gives -1, coerced to 0; the next-stage button then treats the
        // first stage as the current one.
        currentIndex = stages.indexOfFirst { it.id == stageId }.coerceAtLeast(0)
        stages.forEach { it.isSelected = it.id == stageId }
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.setData(stages)
        presenter.loadStages(stageId)
        presenter.saveLearningRecord(stageId, pictureBookId)
    }

    override fun onReload() {

    }

    // Plays the stage's first resource that is not a picture.
    override fun showStageDetails(data: List<StageDetailBean>?) {
        // Items [cover.png, clip.mp4] play clip.mp4. A url without a dot also counts as a video,
        // and when every item is a picture nothing plays.
        val video = data?.firstOrNull {
            it.url != null && it.url?.substringBefore('?')?.substringAfterLast('.')?.lowercase() !in listOf("png", "jpg", "jpeg", "gif", "webp")
        } ?: return
        findViewById<VideoView>(R.id.rebuild_pad_video_link)!!.apply {
            setVideoURI(Uri.parse(video.url))
            start()
        }
    }

    override fun onStageDetailStart() {
        RxBus.getInstance().post(Position(currentIndex))
    }

    override fun onStageDetailEnd() {

    }

    override fun onStageDetailEmpty() {

    }

    @OnClick(
        R.id.rebuild_pad_iv_pause, R.id.rebuild_pad_iv_quit_link, R.id.rebuild_pad_iv_link,
        R.id.rebuild_pad_iv_link_video_resume, R.id.rebuild_pad_layout_next_stage
    )
    fun clickListener(view: View) {
        // Looked up on every click; the !! throws if the layout has no such view.
        val videoView = findViewById<VideoView>(R.id.rebuild_pad_video_link)!!
        when (view.id) {
            R.id.rebuild_pad_iv_pause -> {
                videoView.pause()
                // The pause button hides itself and shows the resume button; resume does the
                // reverse, so only one of them is visible at a time.
                view.setGone(true)
                findViewById<ImageView>(R.id.rebuild_pad_iv_link_video_resume)!!.setVisible(true)
            }
            R.id.rebuild_pad_iv_link_video_resume -> {
                videoView.start()
                view.setGone(true)
                findViewById<ImageView>(R.id.rebuild_pad_iv_pause)!!.setVisible(true)
            }
            R.id.rebuild_pad_iv_quit_link -> finish()
            R.id.rebuild_pad_iv_link -> if (!isPanelOpen) showLinkPanel() else hideLinkPanel()
            R.id.rebuild_pad_layout_next_stage -> goToNextStage()
        }
    }

    // On the last stage the screen just closes.
    private fun goToNextStage() {
        // With 3 stages and currentIndex 1, stages[2] opens and this screen closes; with
        // currentIndex 2 the screen only closes.
        if (currentIndex < stages.size - 1) {
            // Clears every selection before the list is passed on; the next screen marks its own
            // stage in initData.
            stages.forEach { it.isSelected = false }
            val bundle = Bundle()
            bundle.putLong("stageId", stages[currentIndex + 1].id)
            bundle.putLong("pictureBookId", pictureBookId)
            bundle.putString("title", intent.getStringExtra("title"))
            bundle.putParcelableArrayList("stageList", stages)
            bundle.putSerializable("words", intent.getSerializableExtra("words"))
            // The last argument is true only when the "words" extra is a non-empty ArrayList.
            goActivity(stages[currentIndex + 1], bundle, (intent.getSerializableExtra("words") as? ArrayList<*>)?.isNotEmpty() == true)
        }
        finish()
    }

    private fun hideLinkPanel() {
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
        // Safe calls, so a missing view is skipped while the activity is destroyed.
        findViewById<VideoView>(R.id.rebuild_pad_video_link)?.stopPlayback()
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)?.releaseSoundPool()
    }
}
