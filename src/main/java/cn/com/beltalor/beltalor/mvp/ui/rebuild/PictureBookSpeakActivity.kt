/*
 * Runs one speaking stage of a picture book. initData reads the stage id, book id and stage list
 * from the intent, finds the current stage's index, builds the SoundPool, shows a start fragment
 * in the quiz frame and asks the presenter to save a learning record. Fragments then call the
 * public methods: showKeywordFragment starts the keyword quiz, addStars rewards each answer and
 * posts a Question on RxBus, and saveRecordResult keeps the recording result and calls
 * presenter.loadPictureBookScore. showStageBookAccess configures the OSS client from the returned
 * bean, uploads that recording and saves the score. The soundPool field is set only in initData,
 * and only playResultSound and onDestroy check that it exists.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean
import cn.com.beltalor.beltalor.utils.goActivity
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible

import com.alibaba.android.arouter.facade.annotation.Route

import app.bus.RxBus
import app.model.entity.Question
import app.model2.Position
import app.lesson.view.StageBookView
import app.presenter.PictureBookPresenter
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import com.opensource.svgaplayer.SVGACallback

import kotlinx.android.synthetic.main.rebuild_activity_picture_book_speak.*

@Route(path = "/picture/speak/")
class PictureBookSpeakActivity : BaseRootActivity<PictureBookPresenter>(), StageBookView {

    private var stageId: Long = 0
    private var pictureBookId: Long = 0
    private var startFragment: SpeakStartFragment? = null
    private lateinit var soundPool: SoundPool
    // Running star total since the last reset in showKeywordFragment. showEndFragment divides it
    // by scores.size.
    private var starCount = 0
    private var score = 0
    // Index in stages of the entry whose id equals stageId. It stays 0 when no entry matches.
    private var currentIndex = 0
    // recordPath, score and refText hold the latest result from saveRecordResult. The upload in
    // showStageBookAccess reads them later.
    private var recordPath = ""
    private var refText = ""
    private var stages = mutableListOf<StageBean>()
    // Gets one entry per saveRecordResult call, so its size counts the answered items.
    private var scores = mutableListOf<Int>()

    override fun initInjector() {
        presenter = PictureBookPresenter()
    }

    override fun showStageBooks(bookData: MutableList<StageDetailBean>?) {
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onStageBookRefresh() {
    }

    override fun onReload() {
    }

    override fun onStageBookRetry() {
    }

    override fun onStageBookStart() {
        // Tells bus subscribers which stage index is active.
        RxBus.getInstance().post(Position(currentIndex))
    }

    override fun onStageBookEnd() {
    }

    // Opens the next stage only when one exists, and this activity always finishes. For example,
    // with 3 stages and currentIndex 1 it opens index 2; with currentIndex 2 it only finishes.
    fun goToNextStage() {
        playClickSound()
        if (currentIndex < stages.size - 1) {
            // Clears every selection flag before the list is handed to the next stage.
            stages.forEach {
                it.isSelected = false
            }
            val bundle = Bundle()
            bundle.putLong("stageId", stages[currentIndex + 1].id)
            bundle.putParcelableArrayList("stageList", stages as ArrayList<StageBean>)
            bundle.putSerializable("words", intent.getSerializableExtra("words"))
            val publishList = intent.getSerializableExtra("words") as ArrayList<PictureBookInfoBean.KnowledgePointDTOList>
            // hasWords is true when the words extra has at least one entry. goActivity receives it
            // with the next stage.
            val hasWords = publishList.size > 0
            goActivity(stages[currentIndex + 1], bundle, hasWords)
        }
        finish()
    }


    fun initSoundPool() {
        // Media usage with up to 16 streams, so click, right and result sounds can overlap.
        val audioAttrs: AudioAttributes =
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        soundPool =
            SoundPool.Builder().setMaxStreams(16).setAudioAttributes(audioAttrs).build()
    }

    @OnClick(R.id.rebuild_iv_quit_link)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_iv_quit_link -> {
                playClickSound()
                finish()
            }
        }
    }

    // Adds the end fragment over whatever the quiz frame already shows.
    fun showEndFragment() {
        playClickSound()
        val transaction = supportFragmentManager.beginTransaction()
        var lastStage = false
        if (currentIndex == stages.size - 1) {
            lastStage = true
        }
        // Integer average of stars per answer. For example, 7 stars over 3 scores gives 2.
        transaction.add(R.id.rebuild_frame_quiz, SpeakEndFragment.newInstance(starCount / scores.size, lastStage))
        transaction.commit()
    }

    fun showKeywordFragment() {
        // Stars, their label and scores reset only when some stars were earned, so a repeat starts
        // again at 0.
        if (starCount > 0) {
            starCount = 0
            rebuild_text_speak_stars.text = "$starCount"
            scores.clear()
        }
        playClickSound()
        val transaction = supportFragmentManager.beginTransaction()
        val publishList = intent.getSerializableExtra("words") as ArrayList<PictureBookInfoBean.KnowledgePointDTOList>
        transaction.add(
            R.id.rebuild_frame_quiz,
            SpeakKeywordFragment.newInstance(publishList)
        )
        transaction.commit()
    }

    // Does nothing before initSoundPool has run.
    fun playResultSound(score: Int) {
        if (::soundPool.isInitialized) {
            val resultId = assets.openFd("picturesound/result.mp3").use { soundPool.load(it, 1) }
            // A score of 1 maps to good and 2 to great. Any other value, including 0 or 3, maps to
            // excellent.
            val resultStar = when (score) {
                1 -> "good.mp3"
                2 -> "great.mp3"
                else -> "excellent.mp3"
            }

            val complimentId = assets.openFd("picturesound/${resultStar}").use { soundPool.load(it, 1) }
            // Play waits for loading. The listener replaces any earlier one set by the other sound
            // methods, and the compliment follows the result sound by 500 ms.
            soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
                soundPool.play(resultId, 50f, 50f, 1, 0, 1f)
                Handler().postDelayed({
                    soundPool.play(complimentId, 50f, 50f, 1, 0, 1f)
                }, 500)
            }
        }
    }

    fun playClickSound() {
        // Each call loads the asset again as a new sample and plays it once loading completes.
        // This needs soundPool to be built already.
        val soundID = assets.openFd("picturesound/btn_Click.mp3").use { soundPool.load(it, 1) }
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            soundPool.play(
                soundID, 50f, // 左侧音量
                50f, // 右侧音量
                1,
                0,
                1f
            )
        }
    }

    fun addStars(count: Int) {
        playRightSound()
        starCount += count
        rebuild_text_speak_stars.text = "$starCount"
        // A count of 1 shows one star and 2 shows two. Any other count shows all three.
        when (count) {
            1 -> {
                rebuild_star_one.setVisible(true)
                rebuild_star_two.setGone(true)
                rebuild_star_three.setGone(true)
            }
            2 -> {
                rebuild_star_one.setVisible(true)
                rebuild_star_two.setVisible(true)
                rebuild_star_three.setGone(true)
            }
            else -> {
                rebuild_star_one.setVisible(true)
                rebuild_star_two.setVisible(true)
                rebuild_star_three.setVisible(true)
            }
        }
        rebuild_layout_star.setVisible(true)
        rebuild_iv_svga_blink.setVisible(true)
        rebuild_iv_svga_blink.startAnimation()
        rebuild_iv_svga_blink.setCallback(object : SVGACallback {
            override fun onStep(p0: Int, p1: Double) {
            }

            override fun onPause() {
            }

            // After the blink animation ends, the star overlay is hidden. A Question is posted 200
            // ms later, so subscribers move on only after the reward has finished.
            override fun onFinished() {
                rebuild_iv_svga_blink.setGone(true)
                rebuild_layout_star.setGone(true)
                Log.d("speakkeywordfragment", "hide star")
                RxBus.getInstance().postDelayed(Question(), 200)
            }
        })

    }

    fun playRightSound() {
        // Same load-then-play pattern as playClickSound, using the right-answer asset.
        val soundID = assets.openFd("picturesound/right.mp3").use { soundPool.load(it, 1) }
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            soundPool.play(
                soundID, 50f, // 左侧音量
                50f, // 右侧音量
                1,
                0,
                1f
            )
        }
    }


    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        //沉浸状态栏
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)

        // Moves the quit button in from both the start and top edges by the status bar height, so
        // it clears the status bar area in full screen.
        val params = rebuild_iv_quit_link.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = StatusBarUtils.getStatusBarHeight()
        params.topMargin = StatusBarUtils.getStatusBarHeight()
        rebuild_iv_quit_link.layoutParams = params
    }

    override fun getLayoutId(): Int {
        // Large screens get the pad layout. Both layouts must contain the views this class
        // references.
        return if (DisplayUtils.isLargeScreen(this)) {
            R.layout.rebuild_activity_picture_book_speak_pad
        } else {
            R.layout.rebuild_activity_picture_book_speak
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pool only if initData got far enough to build it.
        if (::soundPool.isInitialized)
            soundPool.release()
    }

    override fun initData() {
        stageId = intent.getLongExtra("stageId", 0)
        pictureBookId = intent.getLongExtra("pictureBookId", 0)
        // The stage list extra is required, and the not-null assertion fails when it is absent.
        stages = intent.getParcelableArrayListExtra<StageBean>("stageList")!!
        stages.forEachIndexed { index, stageCallBean ->
            if (stageId == stageCallBean.id) {
                currentIndex = index
            }
        }
        initSoundPool()
        // The fragment is reused if it already exists. It is shown with replace under the tag
        // "start", so it is not stacked on an older one.
        if (startFragment == null) {
            startFragment =
                SpeakStartFragment.newInstance()
        }
        startFragment?.apply {
            val transaction = supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.rebuild_frame_quiz, this, "start")
            transaction?.commit()
        }
        presenter.saveLearningRecord(stageId, pictureBookId)
    }

    // The values are stored before the presenter call because the later upload callback reads
    // them.
    fun saveRecordResult(path: String, resultScore: Int, refText: String) {
        recordPath = path
        score = resultScore
        this.refText = refText
        scores.add(resultScore)
        presenter.loadPictureBookScore()
    }

    override fun showStageBookAccess(bean: OssAccessBean?) {
        // The shared client is configured from every bean field and then initialized. Only after
        // that does the upload of recordPath start.
        val ossClientManager = OssClientManager.getInstance();
        ossClientManager.setAccessKeyId(bean?.accessKeyId)
        ossClientManager.setAccessKeySecret(bean?.accessKeySecret)
        ossClientManager.setSecurityToken(bean?.stsToken)
        ossClientManager.setEndpoint(bean?.endpoint)
        ossClientManager.setRegion(bean?.accelerateEndpoint)
        ossClientManager.setBucketName(bean?.bucket)
        ossClientManager.setOwner(bean?.domainName)
        ossClientManager.setPathPrefix(bean?.prefix)
        ossClientManager.setCallbackUrl(bean?.policy)
        ossClientManager.initClient()
        OssUploader.uploadFile(recordPath, object : UploadCallback {

            override fun onUploaded(fileUrl: String) {
                Log.d("PadLinkRead", "success: oss " + fileUrl)
                // The uploaded file URL is saved together with the stored score and reference
                // text, for this book and stage.
                presenter.saveScore(fileUrl, pictureBookId, stageId, score, refText)
            }

            override fun onProgress(currentSize: Long, totalSize: Long) {

            }

            override fun onFailure(error: String?) {

            }
        })
    }

    override fun showStageBookResult(result: Any?) {

    }

    override fun onStageBookEmpty() {
    }
}
