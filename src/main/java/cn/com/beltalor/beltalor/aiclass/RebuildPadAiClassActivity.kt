/*
 * Runs one AI lesson video on a tablet and drives timed stages from the player's progress
 * callback. Each new whole second is compared with every stage's launch, end and case seconds to
 * open an H5 interaction beside a shrunken video, start a timed voice evaluation, preload a page,
 * or branch. Scores from voice evaluation or from presenter answer events become stars that fly
 * into a running counter. pendingScore decides which branch segment plays when a stage's case
 * point arrives. Voice recordings are uploaded with access data fetched by the presenter and then
 * submitted as answers. Leaving through the dialog saves a learning record and finishes.
 */
package cn.com.beltalor.beltalor.aiclass

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean
import cn.com.beltalor.beltalor.inclassdemo.JzvdStdAssert
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment
import cn.com.beltalor.beltalor.playback.JZMediaExo
import cn.com.beltalor.beltalor.request_body.InteractionSubmitAnswerRequest
import cn.com.beltalor.beltalor.request_body.SaveLearningRecordRequest
import cn.com.beltalor.beltalor.widget.AEWebview
import cn.com.beltalor.beltalor.widget.CircleProgressView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.camerakit.CameraKitView
import com.noober.background.view.BLFrameLayout
import com.noober.background.view.BLImageView
import com.pelnevo.common.ui.dialog.MessageDialog
import app.animation.BezierPointEvaluator
import app.http.ErrorObserver
import app.speech.ResultListener
import app.speech.SpeechEvaluator
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.DisplayUtils
import app.util.RxHelper
import app.glide.UserSession
import interaction.answer.InteractionAnswerPresenterImpl
import interaction.answer.InteractionAnswerView
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * PAD上课界面
 */
@Route(path = "/ai_class/2")
class RebuildPadAiClassActivity : BaseRootActivity<InteractionAnswerPresenterImpl>(), InteractionAnswerView {
    private val TAG = "RebuildPadAiClassActivity"

    /**
     * Start offset in seconds, read from the extras. The progress callback seeks there once on its
     * first call, and the first stage launch resets it to 0.
     */
    private var diffTime = 0
    private lateinit var aiClassLessonDetail: AiClassLessonDetail

    private lateinit var courseLessonId: String
    private lateinit var lessonId: String
    private lateinit var videoUrl: String

    /**
     * Stages from the lesson detail. The progress callback scans every one of them on each new
     * second, so more than one stage can act in the same second.
     */
    private lateinit var stageList: MutableList<AiClassLessonDetail.StagesBean>

    //当前阶段在stageList中的index
    private var stageIndex = 0

    /**
     * Set on the first progress call when diffTime is positive, so the resume seek happens only
     * once.
     */
    private var interactionActive = false

    /**
     * Copied from the most recently launched stage and sent with each uploaded voice answer. They
     * stay unset until the first stage launches.
     */
    private lateinit var lessonStageId: String
    private lateinit var lessonCoursewareId: String
    private lateinit var timeType: String
    private lateinit var knowledgePointType: String
    private lateinit var knowledgePointContent: String

    /**
     * Video duration in whole seconds. Every progress call rewrites it, and exit sends it as
     * totalAchievement.
     */
    private var totalAchievement = 0

    /**
     * Resting position of the star layout. initData captures it after layout, and the end of each
     * fly animation restores it.
     */
    private var starX = 0f
    private var starY = 0f

    //预加载的互动
    private lateinit var preLoadWebView: AEWebview

    /**
     * finishQuestion reads and clears it to choose between three stars and one.
     */
    private var lastAnswerCorrect = false

    /**
     * Receives speech evaluation callbacks. Only onResult acts; the other two do nothing.
     */
    private val evaluationListener = object : ResultListener {
        override fun onSuccess() {
        }

        override fun onError(errorMsg: String?) {

        }

        override fun onResult(result: String?, resourcePath: String?) {

            // Switches to the UI thread because the result changes views.
            runOnUiThread {
                try {
                    // An unparsable result throws before any view changes. A null resourcePath
                    // throws after the stars are shown but before the upload. Both exceptions are
                    // only printed.
                    val obj = JSONObject(result)
                    val resultObj = obj.optJSONObject("result")
                    // If the result object is missing, overall is null, and both the stars and the
                    // upload below are skipped.
                    val overall = resultObj?.optInt("overall")
                    Log.d(TAG, "overall = $overall")

                    findViewById<RelativeLayout>(R.id.starLL)!!.visibility = View.VISIBLE

                    overall?.let {
                        // Scores map to stars this way: below 50 gives one, 50 to 74 gives two,
                        // and 75 or more gives three. For example, 74 gives two and 75 gives
                        // three.
                        if (it < 50) showStars(1) else if (it >= 75) showStars(3) else showStars(2)
                        uploadVoiceAnswer(resourcePath!!, it)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun initInjector() {
        presenter = InteractionAnswerPresenterImpl()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_aiclass_2
    }

    /**
     * Last whole second handled by the progress callback. It lets each second run the stage checks
     * only once, however many progress calls fall within that second. exit sends it as
     * achievementCount.
     */
    private var preAchievementCount = 0

    /**
     * Running star total across the lesson. showStars adds to it, and the fly animation writes it
     * into the counter text.
     */
    private var starCount = 0

    /**
     * Video seconds where each branch segment ends, taken from the stage cases. -1 means no end,
     * and no position matches it.
     */
    private var rightEndSeconds = -1
    private var wrongEndSeconds = -1
    private var noRepEndSeconds = -1

    /**
     * End second of the branch segment now playing. When the position reaches it, the video jumps
     * to the current stage's nextStageSeconds. It starts at -1, which never matches.
     */
    private var caseEndSeconds = -1

    //-1代表未作答 100代表回答正确 其他代表回答错误
    private var pendingScore = -1

    /**
     * Loads the current stage's RIGHT, WRONG and NO_REP cases into the jump and end fields that
     * seekToPendingPosition reads.
     */
    private fun parseStageCases() {
        val stageBean = stageList[stageIndex] ?: return

        // Jump targets are reset for each stage, but end seconds are not reset here. If the cases
        // are empty, this reset is all that happens, and seekToPendingPosition will not seek.
        jumpRightSeconds = 0
        jumpWrongSeconds = 0
        jumpNoRepSeconds = 0

        if (stageBean.cases.isNullOrEmpty()) {
            return
        }

        // Without a NO_REP case, an unanswered stage skips straight to nextStageSeconds with no
        // branch end. For example, cases RIGHT and WRONG only, with nextStageSeconds 120, give
        // jumpNoRepSeconds 120 and noRepEndSeconds -1.
        var containNoRep = false

        stageBean.cases.forEach {
            if (it.code == "NO_REP") {
                containNoRep = true
            }
        }

        if (!containNoRep) {
            jumpNoRepSeconds = stageBean.nextStageSeconds
            noRepEndSeconds = -1
        }

        // Later cases overwrite earlier ones with the same code, so a duplicate code keeps its
        // last values.
        stageBean.cases.forEach {
            when (it.code) {
                "RIGHT" -> {
                    jumpRightSeconds = it.jumpSeconds
                    rightEndSeconds = it.endSeconds
                    Log.d(TAG, "RIGHT jumpRightSeconds = $jumpRightSeconds --- endRightCaseSeconds = $rightEndSeconds")
                }
                "WRONG" -> {
                    jumpWrongSeconds = it.jumpSeconds
                    wrongEndSeconds = it.endSeconds
                    Log.d(TAG, "WRONG jumpWrongSeconds = $jumpWrongSeconds --- endWrongCaseSeconds = $wrongEndSeconds")
                }
                "NO_REP" -> {
                    jumpNoRepSeconds = it.jumpSeconds
                    noRepEndSeconds = it.endSeconds
                    Log.d(TAG, "NO_REP jumpNoRepSeconds = $jumpNoRepSeconds --- endNoRepCaseSeconds = $noRepEndSeconds")
                }
                else -> {
                    jumpNoRepSeconds = stageBean.nextStageSeconds
                    noRepEndSeconds = -1
                    Log.d(TAG, "NO_REP jumpNoRepSeconds = $jumpNoRepSeconds --- endNoRepCaseSeconds = $noRepEndSeconds")
                }

            }
        }

    }

    /**
     * 延迟2s隐藏作答栏，并按上一次作答结果显示星星
     */

    private fun finishQuestion() {
        // Returns when the answer bar is already hidden, so a stage end without an open question
        // awards no stars.
        if (findViewById<LinearLayout>(R.id.aiClassQuestionAnswerLL)!!.visibility == View.GONE) {
            return
        }

        // The bar stays visible for 2000 ms after the stage ends, then hides.
        findViewById<LinearLayout>(R.id.aiClassQuestionAnswerLL)!!.postDelayed({
            findViewById<LinearLayout>(R.id.aiClassQuestionAnswerLL)!!.visibility = View.GONE
        }, 2000)

        if (lastAnswerCorrect) {
            showStars(3)
        } else {
            showStars(1)
        }

        // Cleared so the next question counts as not correct unless the flag is set again.
        lastAnswerCorrect = false
    }

    /**
     * Only the back button acts, by opening the exit prompt. iv_enter is bound here but matches no
     * branch of the when.
     */
    @OnClick(R.id.iv_back, R.id.iv_enter)
    fun clickListener(view: View) {

        when (view.id) {
            R.id.iv_back -> logout()
        }

    }

    /**
     * Seconds to seek to for each answer outcome when a stage's case point arrives.
     * parseStageCases fills them.
     */
    private var jumpRightSeconds = 0
    private var jumpWrongSeconds = 0
    private var jumpNoRepSeconds = 0

    /**
     * switchVideoSize does nothing while this is true.
     */
    private var smallViewShown = false

    /**
     * Draws a rounded rectangle sized from the view's own width and height, shrunk by inset on
     * every side. For example, a 400x300 view with inset 0 gets (0,0,400,300), whether or not it
     * is partly off screen.
     */
    class RoundRectOutlineProvider(private val radius: Float, private val inset: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val rect = Rect()
            view?.let { rect.set(0, 0, it.width, it.height) }
            val left = inset
            val top = inset
            // With rect.left at 0, this is the width minus inset. For example, with inset 10 a
            // 400x300 view gets (10,10,390,290). A null view leaves a 0x0 rect, so right and
            // bottom become -inset.
            val right = rect.right - rect.left - inset
            val bottom = rect.bottom - rect.top - inset
            outline?.setRoundRect(left, top, right, bottom, radius)
        }
    }

    /**
     * 设置视频播放器的回调
     */
    private fun setupVideoPlayer() {
        // The camera preview, the web container and the player all clip to the same 20 dp rounded
        // corners.
        findViewById<CameraKitView>(R.id.cameraView)!!.outlineProvider = RoundRectOutlineProvider(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        findViewById<CameraKitView>(R.id.cameraView)!!.clipToOutline = true

        findViewById<FrameLayout>(R.id.webContainer)!!.outlineProvider = RoundRectOutlineProvider(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        findViewById<FrameLayout>(R.id.webContainer)!!.clipToOutline = true

        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.outlineProvider = RoundRectOutlineProvider(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.clipToOutline = true

        // Registers the URL chosen in initView, with JZMediaExo as the media engine.
        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.setUp(videoUrl, "", 0, JZMediaExo::class.java)

        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.setProgressCallback { progress, position, duration ->
            val currentPosition = (position / 1000).toInt()
            totalAchievement = (duration / 1000).toInt()
            // Resume seek: on the first call after starting with a positive diffTime, the player
            // jumps once to diffTime seconds. For example, diffTime 90 seeks to 90000 ms.
            if (diffTime > 0 && currentPosition >= 0 && !interactionActive) {
                interactionActive = true
                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.mediaInterface.seekTo(diffTime * 1000L)
            }

            // Skips calls that fall within a second already handled. Every check below needs the
            // position to equal a stage second exactly.
            if (preAchievementCount != currentPosition) {
                Log.d(TAG, "progress = $progress ---- position = ${position / 1000} --- duration = $duration")
                preAchievementCount = currentPosition

                for ((index, stage) in stageList.withIndex()) {
                    // Launching a stage makes it current and copies the fields that are later sent
                    // with a voice answer.
                    if (currentPosition == stage.launchSeconds) {

                        stageIndex = index
                        lessonStageId = stage.id
                        lessonCoursewareId = stage.lessonCoursewareId
                        timeType = stage.timeType
                        knowledgePointType = stage.knowledgePointType
                        knowledgePointContent = stage.knowledgePointContent

                        // Clearing the offset keeps the resume seek from repeating.
                        diffTime = 0

                        // h5_interaction shrinks the video and opens the page. voice_analysis
                        // records for the stage's length; for example, launch 100 and next 130
                        // give a 30 s countdown. h5_preload loads the URL into the off-screen
                        // WebView. Other types start nothing here.
                        when (stage.type) {
                            "h5_interaction" -> switchVideoSize(true, stage.url)
                            "voice_analysis" -> startVoiceEvaluation(stage.analyzeText, stage.nextStageSeconds - stage.launchSeconds)
                            "h5_preload" -> {
                                Log.d(TAG, "h5_preload ${stage.url}")
                                preLoadWebView.loadUrl(stage.url)
                            }

                        }

                    }

                    //到达下一阶段时结束当前互动
                    if (currentPosition == stage.nextStageSeconds) {
                        // The web view closes only if it is showing, so a stage whose page never
                        // opened does not swap the video back.
                        if (findViewById<FrameLayout>(R.id.webContainer)!!.visibility == View.VISIBLE && stage.type == "h5_interaction") {
                            switchVideoSize(false, "")
                        } else if (stage.type == "voice_analysis") {
                            stopVoiceEvaluation()
                        } else if (stage.type == "question") {
                            finishQuestion()
                        } else if (stage.type == "question2") {
                            finishQuestion()
                        }
                    }


                    // At the case point, the video branches on whatever pendingScore holds. With
                    // no answer yet it is -1, and the no-answer branch plays.
                    if (currentPosition == stage.launchCaseSeconds) {
                        parseStageCases()
                        seekToPendingPosition()
                    }

                    //分支结束后跳到下一阶段
                    if (currentPosition == caseEndSeconds) {
                        // Uses stageIndex, the last launched stage, which is not necessarily the
                        // stage of this loop iteration.
                        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.mediaInterface.seekTo(stageList[stageIndex].nextStageSeconds * 1000L)
                    }

                }
            }


        }

        // When the video ends, this marks the lesson complete, stops the camera, opens the exit
        // prompt and shows the completion overlay.
        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.setVideoCompleteCallback {
            videoCompleted = true
            findViewById<CameraKitView>(R.id.cameraView)!!.onStop()
            logout()
            findViewById<BLFrameLayout>(R.id.classCompleteFL)!!.apply {
                visibility = View.VISIBLE
            }
        }

        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.setVideoPreparingPlayingCallback {
            // The waiting image hides once the player reports preparing or playing.
            findViewById<ImageView>(R.id.classWaitingIv)!!.visibility = View.GONE
        }


    }

    /**
     * Seeks to the branch that matches pendingScore and arms caseEndSeconds, so the end of that
     * branch jumps to the next stage.
     */
    private fun seekToPendingPosition() {
        //上一个作答是对 那么跳转到 jumpRightSeconds的同时 caseEndSeconds应该等于 rightEndSeconds
        //上一个作答是错 那么跳转到 jumpWrongSeconds的同时 caseEndSeconds应该等于 wrongEndSeconds
        //上一个作答是未作答 那么跳转到 jumpNoRepSeconds的同时 caseEndSeconds应该等于 noRepEndSeconds

        if (stageList[stageIndex].cases.isNullOrEmpty()) {
            // A stage without cases never branches, and the pending answer is dropped.
            pendingScore = -1
            return
        }

        // Only exactly 100 counts as right. For example, a score of 80 plays the wrong branch and
        // sets caseEndSeconds to wrongEndSeconds.
        when (pendingScore) {
            -1 -> {
                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.mediaInterface.seekTo(jumpNoRepSeconds * 1000L)
                caseEndSeconds = noRepEndSeconds
            }
            100 -> {
                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.mediaInterface.seekTo(jumpRightSeconds * 1000L)
                caseEndSeconds = rightEndSeconds
            }
            else -> {
                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.mediaInterface.seekTo(jumpWrongSeconds * 1000L)
                caseEndSeconds = wrongEndSeconds
            }

        }

        //作答完成自动跳转的时候 要将pendingScore重置
        pendingScore = -1
    }

    private var videoCompleted = false

    /**
     * Saves progress and closes the screen. It runs from the confirm button of the message dialog.
     */
    private fun exit() {
        val learningRecordRequest = SaveLearningRecordRequest().also {
            // Both ids are parsed as numbers. A non-numeric id throws NumberFormatException here,
            // before the record is sent or the screen closes.
            it.targetId = lessonId.toLong()
            it.targetParentId = courseLessonId.toLong()
            // achievementCount is the last whole second reached and totalAchievement is the
            // duration in seconds, for example 300 of 600.
            it.achievementCount = preAchievementCount
            it.targetType = "AI_LESSON"
            it.totalAchievement = totalAchievement
        }
        // Not added to the presenter's subscriptions: the screen finishes right below, and those
        // are disposed at destroy, which could cancel the request before it is sent.
        presenter.apiService.saveLearningRecord(learningRecordRequest)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(ErrorObserver<Any>())

        findViewById<CameraKitView>(R.id.cameraView)!!.onStop()

        finish()
    }


    /**
     * create时设置
     * 保持屏幕常亮
     * 全屏
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the camera, stops any recording in progress and destroys the preload WebView
        // created in initView.
        findViewById<CameraKitView>(R.id.cameraView)!!.onStop()
        stopVoiceEvaluation()
        preLoadWebView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The camera and the player pause and resume together with the screen.
        findViewById<CameraKitView>(R.id.cameraView)!!.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<CameraKitView>(R.id.cameraView)!!.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onStart() {
        super.onStart()
        // The camera's start and stop follow the activity's start and stop.
        findViewById<CameraKitView>(R.id.cameraView)!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        findViewById<CameraKitView>(R.id.cameraView)!!.onStop()
    }

    /**
     * 初始化语音评测与播放器
     */
    override fun initData() {


        // Binds the shared speech evaluator to this screen before any stage starts recording.
        SpeechEvaluator.getInstance().withContext(this)

        // Playback starts here. All stage logic then runs from the progress callback set up in
        // setupVideoPlayer.
        findViewById<JzvdStdAssert>(R.id.jzVideo)!!.startVideo()

        // Touch on the full-size player is allowed. switchVideoSize turns it off while the video
        // is small.
        JzvdStdAssert.setCanTouchScreen(true)
        JzvdStdAssert.setCanMoveProgress(false)

        // Subscribes to answer events, which arrive in onEventData, and requests upload access,
        // which arrives in onOssAccess.
        presenter.onAnswerEvent()
        presenter.fetchOssAccess()

        // post waits until layout has run, so x and y hold laid-out values rather than 0.
        findViewById<RelativeLayout>(R.id.starLL)!!.post {
            starX = findViewById<RelativeLayout>(R.id.starLL)!!.x
            starY = findViewById<RelativeLayout>(R.id.starLL)!!.y
        }


    }

    /**
     * Shows a circular countdown of time seconds in 100 ms ticks and stops voice recording when it
     * runs out.
     */
    private fun startCountdown(time: Int) {
        findViewById<CircleProgressView>(R.id.circleProgressView)!!.visibility = View.VISIBLE

        presenter?.addSubscription(Observable.interval(100, TimeUnit.MILLISECONDS)
                .compose(RxHelper.ioToMain())
                .takeWhile(CountdownTickFilter(time))
                .subscribeWith(object : ErrorObserver<Long>() {

                    override fun onNext(it: Long) {
                        super.onNext(it)
                        // Percent of the countdown elapsed. With time 5, tick 25 gives 25/50*100 =
                        // 50.
                        val progress = (it * 1.0 / (time * 10) * 100).toInt()
                        findViewById<CircleProgressView>(R.id.circleProgressView)!!.setProgress(progress)
                        if (it == time * 10L) {
                            onComplete()
                        }
                    }


                    // On completion the progress resets and hides, then recording stops.
                    override fun onComplete() {
                        super.onComplete()
                        findViewById<CircleProgressView>(R.id.circleProgressView)!!.setProgress(-1)
                        findViewById<CircleProgressView>(R.id.circleProgressView)!!.visibility = View.GONE

                        stopVoiceEvaluation()


                    }

                })
        )
    }


    /**
     * Shows one to three star images, adds the count to the running total and starts the fly
     * animation. Any other count changes no image but still adds to the total and animates.
     */
    private fun showStars(starCount: Int) {
        when (starCount) {
            1 -> {
                findViewById<ImageView>(R.id.starOneIv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.starTwoIv)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.starThreeIv)!!.visibility = View.GONE
            }
            2 -> {
                findViewById<ImageView>(R.id.starOneIv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.starTwoIv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.starThreeIv)!!.visibility = View.GONE
            }
            3 -> {
                findViewById<ImageView>(R.id.starOneIv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.starTwoIv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.starThreeIv)!!.visibility = View.VISIBLE
            }
        }

        // The parameter shadows the field, so this adds the awarded stars to the total. For
        // example, a total of 4 plus 2 stars gives 6.
        this.starCount += starCount

        animateStarToCount()

    }

    /**
     * Shows the star layout, then after a delay flies it along a curve into the star counter while
     * shrinking it, and finally restores it.
     */
    private fun animateStarToCount() {

        findViewById<RelativeLayout>(R.id.starLL)!!.visibility = View.VISIBLE

        presenter?.addSubscription(Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxHelper.ioToMain())
                .subscribeWith(object : ErrorObserver<Long>() {

                    override fun onNext(it: Long) {

                        super.onNext(it)
                        // Tick 1 arrives about two seconds after subscription, because interval's
                        // first emission comes one period after subscribing.
                        if (it == 1L) {
                            onComplete()
                        }
                    }


                    override fun onComplete() {
                        super.onComplete()

                        // The layout shrinks to 30% on both axes while it moves.
                        val animatorX = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.starLL), "scaleX", 1.0f, 0.3f)
                        val animatorY = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.starLL), "scaleY", 1.0f, 0.3f)
                        //获取view在当前位置（layout后）的左上角坐标
                        val startPoint = IntArray(2)
                        findViewById<RelativeLayout>(R.id.starLL)!!.getLocationInWindow(startPoint)
                        val startP = Point(startPoint[0], startPoint[1])

                        //获取屏幕上指定的view在当前位置（layout后）的左上角坐标
                        val endPoint = IntArray(2)

                        findViewById<ImageView>(R.id.aiClassStarCountIv)!!.getLocationInWindow(endPoint)
                        val endP = Point(endPoint[0], endPoint[1])
                        // The control point sits at half the start x and half the vertical gap.
                        // For example, start (800,600) and end (100,40) give (400,280).
                        val controlPoint = Point(startP.x / 2, (startP.y - endP.y) / 2)
                        val evaluator = BezierPointEvaluator(controlPoint)
                        // Each frame sets the star layout's x and y to the curve point between
                        // start and end.
                        val animator2 = ValueAnimator.ofObject(evaluator, startP, endP)
                        animator2.addUpdateListener { valueAnimator ->
                            val point = valueAnimator?.animatedValue as Point
                            Log.d(TAG, "x = ${point.x} ----- y = ${point.y}")
                            findViewById<RelativeLayout>(R.id.starLL)!!.x = point.x.toFloat()
                            findViewById<RelativeLayout>(R.id.starLL)!!.y = point.y.toFloat()
                        }
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(animator2, animatorX, animatorY)
                        // All three animators share the 3000 ms duration.
                        animatorSet.duration = 3000
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Hides the layout, returns it to the saved position and full
                                // size, and shows the new total.
                                findViewById<RelativeLayout>(R.id.starLL)!!.visibility = View.INVISIBLE
                                findViewById<RelativeLayout>(R.id.starLL)!!.x = starX
                                findViewById<RelativeLayout>(R.id.starLL)!!.y = starY
                                findViewById<RelativeLayout>(R.id.starLL)!!.scaleX = 1.0f
                                findViewById<RelativeLayout>(R.id.starLL)!!.scaleY = 1.0f
                                findViewById<TextView>(R.id.aiClassStarCountTv)!!.text = starCount.toString()

                            }
                        })

                        animatorSet.start()

                    }

                })
        )
    }

    /**
     * Stops the shared evaluator's recording. It is called at stage end, at countdown end and on
     * destroy.
     */
    private fun stopVoiceEvaluation() {
        SpeechEvaluator.getInstance().stopRecording()
    }

    override fun initView() {
        // Every extra read here is required; a missing one throws through !!.
        diffTime = intent.extras!!.getInt("diffTime")
        courseLessonId = intent.extras!!.getString("courseLessonId")!!

        aiClassLessonDetail = intent.extras!!.getSerializable("data")!! as AiClassLessonDetail
        lessonId = aiClassLessonDetail.lessonId

        stageList = aiClassLessonDetail.stages
        preLoadWebView = AEWebview(this)

        //视频
        aiClassLessonDetail.videoList.forEach {
            // The last LDMP4 entry wins. If none exists, videoUrl stays unset and setupVideoPlayer
            // throws when it reads it.
            if (it.definition == "LDMP4") {
                videoUrl = it.fileUrl
            }
        }

        //课程名称
        findViewById<TextView>(R.id.aiClassNameTv)!!.text = aiClassLessonDetail.lessonName
        // Shows the nickname, falling back to the username when the nickname is empty.
        if (UserSession.getNickName() == "") {
            findViewById<TextView>(R.id.aiClassStudentNameTv)!!.text = UserSession.getUserName()
        } else {
            findViewById<TextView>(R.id.aiClassStudentNameTv)!!.text = UserSession.getNickName()
        }

        // Must run after the video loop because it reads videoUrl.
        setupVideoPlayer()

    }


    /**
     * Handles a presenter answer event. It stores the score for branching, awards stars on the
     * same thresholds as voice scores, then branches at once.
     */
    override fun onEventData(score: Int, message: String?) {


        pendingScore = score

        if (score < 50) showStars(1) else if (score >= 75) showStars(3) else showStars(2)

        // Branching here does not wait for the stage's case point. seekToPendingPosition resets
        // pendingScore to -1 afterwards.
        parseStageCases()
        seekToPendingPosition()

    }

    /**
     * Configures the shared upload client from the fetched access data. A null bean passes null
     * for every setting, and initClient runs only after all settings are applied.
     */
    override fun onOssAccess(bean: OssAccessBean?) {


        OssClientManager.getInstance().also {
            it.setAccessKeyId(bean?.accessKeyId)
            it.setAccessKeySecret(bean?.accessKeySecret)
            it.setSecurityToken(bean?.stsToken)
            it.setEndpoint(bean?.endpoint)
            it.setRegion(bean?.accelerateEndpoint)
            it.bucketName = bean?.bucket
            it.setOwner(bean?.domainName)
            it.setPathPrefix(bean?.prefix)
            it.setCallbackUrl(bean?.policy)
            it.initClient()
        }
    }

    /**
     * Uploads the recorded file, then submits a voice_analysis answer with the returned path and
     * the score out of 100.
     */
    private fun uploadVoiceAnswer(resourcePath: String, score: Int) {
        OssUploader.uploadFile(resourcePath, object : UploadCallback {
            override fun onUploaded(ossFilePath: String?) {

                Log.d(TAG, "ossFilePath = $ossFilePath")


                val request = InteractionSubmitAnswerRequest().also {
                    it.answer = ""
                    it.answerResourcePath = ossFilePath
                    // Size is read from the local file; File.length() returns 0 if the file no
                    // longer exists.
                    it.answerResourceSize = File(resourcePath).length()
                    it.combinationCount = 0
                    it.correctAnswer = ""
                    it.lessonId = lessonId
                    it.totalScore = 100
                    it.score = score
                    it.type = "voice_analysis"

                    // Stage fields come from the most recently launched stage.
                    it.lessonCoursewareId = lessonCoursewareId
                    it.lessonStageId = lessonStageId

                    it.lessonStageTimeType = timeType
                    it.knowledgePointContent = knowledgePointContent
                    it.knowledgePointType = knowledgePointType
                }

                submitAnswer(request)

            }

            override fun onProgress(currentSize: Long, totalSize: Long) {
                Log.d(TAG, "currentSize = $currentSize ----- totalSize = $totalSize")

            }

            // Upload failures are only logged, and no answer is submitted.
            override fun onFailure(errorMsg: String?) {
                Log.d(TAG, "errorMsg = $errorMsg")

            }
        })

    }


    /**
     * The presenter's error and answer-list callbacks are ignored on this screen.
     */
    override fun onAnswerError() {
    }

    override fun onAccessError() {
    }

    override fun onAnswersLoaded(answers: MutableList<AnswerSubmitBean>?) {
    }

    /**
     * 互动部分
     */

    //保存当前Web容器中的Fragment实例
    private var webFragment: JSWebFragment? = null

    /**
     * 切换视频大小和显示Web容器
     * @param showWeb 是否显示Web容器
     * @param url Web页面URL
     */
    private fun switchVideoSize(showWeb: Boolean, url: String) {
        // Nothing happens while smallViewShown is true.
        if (!smallViewShown) {

            if (showWeb) {

                // Touch on the player is disabled while the video is small and the page is active.
                JzvdStdAssert.setCanTouchScreen(false)

                //调整视频播放器为小窗口大小
                val params = findViewById<FrameLayout>(R.id.aiClassSmallViewFL)!!.layoutParams as ConstraintLayout.LayoutParams
                // Takes the small frame's layout params with its current measured size. A frame
                // that has not been measured yet gives 0.
                params.width = findViewById<FrameLayout>(R.id.aiClassSmallViewFL)!!.width
                params.height = findViewById<FrameLayout>(R.id.aiClassSmallViewFL)!!.height

                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.layoutParams = params

                //隐藏背景
                findViewById<BLImageView>(R.id.aiClassSmallVideoBgIv)!!.visibility = View.GONE

                // The web fragment is then added into the web container.
                switchWebInteraction(true, url)

            } else {

                JzvdStdAssert.setCanTouchScreen(true)
                //恢复视频播放器为主窗口大小
                val params = findViewById<FrameLayout>(R.id.aiClassMainFL)!!.layoutParams
                // Restores the player to the main frame's measured size and shows the background
                // behind the small video again.
                params.width = findViewById<FrameLayout>(R.id.aiClassMainFL)!!.width
                params.height = findViewById<FrameLayout>(R.id.aiClassMainFL)!!.height

                findViewById<JzvdStdAssert>(R.id.jzVideo)!!.layoutParams = params
                findViewById<BLImageView>(R.id.aiClassSmallVideoBgIv)!!.visibility = View.VISIBLE

                switchWebInteraction(false, url)

            }

        }
    }

    /**
     * 启动语音评测
     */
    private fun startVoiceEvaluation(content: String, time: Int) {
        // The countdown length is the stage's length in seconds, and the countdown's end stops
        // recording.
        startCountdown(time)

        // Reference text and listener are set before recording starts.
        SpeechEvaluator.getInstance().also {
            it.withRefText(content)
            it.withListener(evaluationListener)
            it.startRecording()
        }
    }

    // 提交答案到服务器
    private fun submitAnswer(request: InteractionSubmitAnswerRequest) {
        // The presenter handles the submission and its result.
        presenter?.submitAnswer(request)
    }


    /**
     * 显示消息提示对话框
     *
     * @param message 提示消息
     * @param isCancel 是否可取消
     */
    private fun showMessageDialog(message: String, isCancel: Boolean) {
        // Confirm always runs exit. The cancel button appears only when isCancel is true, and it
        // has no listener.
        val builder = MessageDialog.Builder(activity)
        builder.setTitle(getString(R.string.txt_hint))
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.confirm_btn), View.OnClickListener { exit() })
        if (isCancel) {
            builder.setNegativeButton(getString(R.string.cancel_btn), null)
        }
        val dialog = builder.build()
        // Tapping outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onReload() {

    }

    /**
     * 切换Web互动容器显示状态
     * @param show 是否显示Web互动
     * @param url Web页面URL
     */
    private fun switchWebInteraction(show: Boolean, url: String) {
        if (show) {
            // 显示Web容器并加载URL
            showWebFragment(url)
        } else {
            // 隐藏Web容器
            hideWebFragment()
        }
    }

    /**
     * 显示Web容器
     * 使用FragmentManager动态加载WebFragment
     */
    private fun showWebFragment(url: String) {
        // Each call creates a new fragment and adds it to the container. hideWebFragment removes
        // only the latest one it tracks.
        findViewById<FrameLayout>(R.id.webContainer)!!.visibility = View.VISIBLE
        webFragment = JSWebFragment.newInstance(url)

        supportFragmentManager.beginTransaction()
                .add(R.id.webContainer, webFragment!!)
                .commit()
    }

    /**
     * 隐藏Web容器
     * 移除WebFragment并隐藏容器
     */
    private fun hideWebFragment() {
        findViewById<FrameLayout>(R.id.webContainer)!!.visibility = View.GONE
        // With no tracked fragment, only the container is hidden.
        webFragment?.let {
            supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            webFragment = null
        }
    }

    /**
     * 显示退出提示
     */
    fun logout() {
        // Opens the exit prompt with a cancel option. Confirming saves the learning record and
        // closes the screen through exit.
        val logoutPrompt = getString(R.string.rt_logout)
        showMessageDialog(logoutPrompt, true)
    }


}
