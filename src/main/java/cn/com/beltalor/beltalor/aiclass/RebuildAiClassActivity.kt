/*
 * Plays a lesson video and runs timed, interactive stages off its playback position. Each time the
 * whole-second position changes, the progress callback checks every stage's launch, case,
 * next-stage and pending-end seconds. A match can start a voice evaluation, open an H5 page beside
 * a shrunken video, preload an H5 page or close a question. Scores from the speech evaluator or
 * the H5 page become stars through awardStars, and an H5 score also picks which video branch to
 * seek to (loadStageCaseTimes, then seekToPendingTime). Voice recordings are uploaded through the
 * OSS client that onOssAccess configures, then submitted as answers. exit saves the watched
 * seconds as a learning record.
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
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.BezierPointEvaluator
import app.glide.UserSession
import app.http.ErrorObserver
import interaction.answer.InteractionAnswerPresenterImpl
import interaction.answer.InteractionAnswerView
import app.speech.ResultListener
import app.speech.SpeechEvaluator
import app.upload.OssClientManager
import app.upload.OssUploader
import app.upload.UploadCallback
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.RxHelper
import app.util.StatusBarUtils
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
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnevo.common.ui.dialog.MessageDialog
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_ai_class_rebuild.*
import org.json.JSONObject

/**
 * AI课堂页面
 */
@Route(path = "/ai_class/1")
class RebuildAiClassActivity : BaseRootActivity<InteractionAnswerPresenterImpl>(), InteractionAnswerView {
    private val tag = "RebuildAiClassActivity"
    private lateinit var aiClassLessonDetail: AiClassLessonDetail //课堂详情
    private var webFragment: JSWebFragment? = null // JSWebFragment用于动态加载H5互动页
    /**
     * -1 means no H5 answer yet. seekToPendingTime reads this to choose a branch and always puts
     * it back to -1.
     */
    private var h5Score = -1 //H5返回的答题分数
    /**
     * Last whole second the progress callback handled; stage checks run only when this changes.
     * exit also sends it as the learning record's progress.
     */
    private var achievementCount = 0 //当前播放进度(秒)
    /**
     * Refreshed from the player's duration on every progress callback, so it is 0 until the first
     * callback arrives.
     */
    private var totalAchievement = 0 // 视频总时长(秒)
    /**
     * Running total across all awards; the star counter text is updated from it only when a star
     * animation ends.
     */
    private var starCount = 0 //答题奖励星星
    private var videoCompleted = false // 视频播放是否完成
    /**
     * Set by switchToSmallScreen and cleared by switchToFullScreen; applySmallWindowMode picks its
     * layout branch from it.
     */
    private var smallScreen = false //是否是小屏幕判断
    /**
     * finishQuestionAnswer reads this to award 3 or 1 stars and then resets it to false.
     */
    private var allAnswersRight = false //当前问题组答案是否全对
    /**
     * Set once, before the resume seek to diffTime, so that seek happens at most once per screen.
     */
    private var seeking = false
    /**
     * True while an H5 interaction stage has the video shrunk. switchToFullScreen skips restoring
     * the main layout while it is set.
     */
    private var smallWindowMode = false // 是否处于小屏模式
    /**
     * Captured after the first layout in initData and restored on starLL when each star animation
     * ends, so every award flies from the same spot.
     */
    private var starStartX = 0f
    private var starStartY = 0f
    /**
     * Index of the last stage whose launchSeconds matched. Case loading, branch seeking and the
     * pending-end jump all read the stage at this index.
     */
    private var stageIndex: Int = 0 // 当前环节的索引

    private lateinit var lessonId: String
    private lateinit var courseLessonId: String
    private lateinit var videoUrl: String
    /**
     * Resume position in seconds. A value above 0 triggers one seek on the first progress
     * callback, and it is set to 0 whenever a stage launches.
     */
    private var diffTime: Int = 0 //服务端查询的播放进度

    /**
     * Jump seconds are where each branch begins, and loadStageCaseTimes resets them to 0. The
     * right and wrong end seconds keep their last value unless a case of the current stage sets
     * them again.
     */
    private var jumpRightSeconds = 0 // 正确跳转的时间
    private var endRightCaseSeconds = -1 //正确分支的结束时间点，到达后跳到下一环节
    private var jumpWrongSeconds = 0
    private var endWrongCaseSeconds = -1 // 错误分支的结束时间点，到达后跳到下一环节
    private var jumpNoRepSeconds = 0
    private var endNoRepCaseSeconds = -1 // 缺省分支的结束时间点，到达后跳到下一环节
    /**
     * -1 means no branch end is pending. When playback reaches this second, the progress callback
     * seeks to nextStageSeconds of the stage at stageIndex.
     */
    private var pendingEndSeconds = -1 //pendingEndSeconds是当前分支结束时间点的暂存变量,播放到该时间后跳到下一环节

    /**
     * Holds the video's original LayoutParams object, which is put back whenever the video leaves
     * small-window mode.
     */
    lateinit var mainVideoParams: ConstraintLayout.LayoutParams



    /**
     * The outline size comes from the view's own width and height, so a view that is partly
     * clipped or offscreen keeps its full outline. inset shrinks every side by that many pixels.
     */
    class RoundCornerOutline(private var radius: Float, private var inset: Int) : ViewOutlineProvider() {

        /**
         * When view is null the rect stays empty, so the bounds become (inset, inset, -inset,
         * -inset). For a 200x100 view with inset 4, the bounds are Rect(4, 4, 196, 96).
         */
        override fun getOutline(view: View?, outline: Outline?) {
            val rect = Rect()
            view?.let { rect.set(0, 0, it.width, it.height) }
            var bounds = Rect(inset, inset, rect.right - rect.left - inset, rect.bottom - rect.top - inset)
            outline?.setRoundRect(bounds, radius)
        }
    }

    //声音的回答回调
    private val answerListener = object : ResultListener {
        override fun onSuccess() {
        }

        // Runs on the UI thread. It reads "overall" from the result object and maps it to stars:
        // below 31 gives 1, 31 to 60 gives 2, 61 or more gives 3; for example, 45 gives 2 stars.
        // The recording is then uploaded with that score. Any exception is printed and skips the
        // upload.
        override fun onResult(result: String?, filePath: String?) {
            runOnUiThread {
                try {
                    val resultJson = JSONObject(result)
                    val resultContent = resultJson.optJSONObject("result")
                    val overall = resultContent?.optInt("overall")
                    Log.d(tag, "overall = $overall")
                    // The star layout is shown before the null check, so a result without an
                    // "overall" value shows the layout but awards nothing and uploads nothing.
                    starLL.visibility = View.VISIBLE
                    if (overall == null) {
                        return@runOnUiThread
                    }
                    when {
                        overall < 31 -> awardStars(1)
                        overall >= 61 -> awardStars(3)
                        else -> awardStars(2)
                    }

                    // Throwing here lands in the catch below, so a missing file path skips the
                    // upload after the stars have already been awarded.
                    if (filePath == null) {
                        throw  NullPointerException()
                    }

                    uploadVoiceAnswer(filePath, overall)
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }

        override fun onError(errorMsg: String?) {
        }

    }

    private lateinit var stageList: List<AiClassLessonDetail.StagesBean>

    private lateinit var lessonStageId: String
    private lateinit var lessonCoursewareId: String
    private lateinit var timeType: String
    private lateinit var knowledgePointType: String
    private lateinit var knowledgePointContent: String

    /**
     * Cancellable exit prompt, used by the close button and when the video completes.
     */
    fun showExitDialog() {
        showMessageDialog(getString(R.string.rt_logout), true)
    }

    override fun onReload() {
    }

    override fun onAnswerError() {
    }

    //展示退出上课窗口
    private fun showMessageDialog(msg: String, canback: Boolean) {
        // The positive button always runs exit(). A cancel button is added only when canback is
        // true, and touching outside never dismisses the dialog.
        val builder = MessageDialog.Builder(activity)
        builder.setTitle(getString(R.string.reminder))
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.confirm), View.OnClickListener {
            exit()
        })
        if (canback)
            builder.setNegativeButton(getString(R.string.cancel), null)
        val dialog = builder.build()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    //展示星星奖励
    private fun awardStars(awardCount: Int) {
        // Counts 1 to 3 set how many star icons show. Any other count leaves the icons as they are
        // but is still added to starCount and still starts the animation.
        when (awardCount) {
            1 -> {
                starOneIv.visibility = View.VISIBLE
                starTwoIv.visibility = View.GONE
                starThreeIv.visibility = View.GONE
            }
            2 -> {
                starOneIv.visibility = View.VISIBLE
                starTwoIv.visibility = View.VISIBLE
                starThreeIv.visibility = View.GONE
            }
            3 -> {
                starOneIv.visibility = View.VISIBLE
                starTwoIv.visibility = View.VISIBLE
                starThreeIv.visibility = View.VISIBLE
            }
        }
        starCount += awardCount
        showStarAnimation()
    }

    //星星的动画效果
    private fun showStarAnimation() {
        // The interval's first value, 0, arrives after one second. Value 1, about two seconds
        // after subscribing, calls onComplete directly, and that builds and starts the
        // fly-to-counter animation.
        starLL.visibility = View.VISIBLE

        presenter?.addDisposable(Observable.interval(1, TimeUnit.SECONDS).compose(RxHelper.ioToMain())
                .subscribeWith(object : ErrorObserver<Long>() {
                    override fun onNext(t: Long) {
                        super.onNext(t)
                        if (t == 1L) {
                            onComplete()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        val scaleAnimatorX = ObjectAnimator.ofFloat(starLL, "scaleX", 1f, 0.3f)
                        val scaleAnimatorY = ObjectAnimator.ofFloat(starLL, "scaleY", 1f, 0.3f)
                        val position1 = IntArray(2)
                        starLL.getLocationInWindow(position1)
                        val point1 = Point(position1[0], position1[1])
                        val position2 = IntArray(2)
                        aiClassStarCountIv.getLocationInWindow(position2)

                        val point2 = Point(position2[0], position2[1])
                        // The Bezier control point takes half the start x and half the vertical
                        // gap between the two points. For a start of (400, 600) and a target of
                        // (50, 40), the control point is (200, 280).
                        val pointControl = Point(point1.x / 2, (point1.y - point2.y) / 2)
                        val valueAnimator = ValueAnimator.ofObject(BezierPointEvaluator(pointControl), point1, point2)
                        valueAnimator.addUpdateListener { animation ->
                            val po = animation?.animatedValue as Point
                            Log.d(tag, "x = ${po.x} ----- y = ${po.y}")
                            starLL.x = po.x.toFloat()
                            starLL.y = po.y.toFloat()
                        }

                        // Over 3000 ms, starLL moves along the curve while shrinking to 30% scale.
                        // When it ends, it is hidden, moved back to its start and rescaled to 1,
                        // and the counter shows the new total.
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(valueAnimator, scaleAnimatorX, scaleAnimatorY)
                        animatorSet.duration = 3000
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                starLL.visibility = View.INVISIBLE
                                starLL.x = starStartX
                                starLL.y = starStartY
                                starLL.scaleX = 1F
                                starLL.scaleY = 1F
                                aiClassStarCountTv.text = starCount.toString()
                            }
                        })

                        animatorSet.start()
                    }
                }
                ))
    }

    private fun exit() {
        val request = SaveLearningRecordRequest()
        // lessonId and courseLessonId must parse as Long; otherwise toLong throws
        // NumberFormatException before the record is sent.
        request.targetId = lessonId.toLong()
        request.targetParentId = courseLessonId.toLong()
        request.achievementCount = achievementCount
        request.targetType = "AI_LESSON"
        request.totalAchievement = totalAchievement
        // Not added to the presenter's subscriptions: the screen finishes right below, and those
        // are disposed at destroy, which could cancel the request before it is sent.
        presenter.apiService.saveLearningRecord(request)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(ErrorObserver<Any>())
        // The camera is stopped before finish(), so it no longer runs while the screen closes.
        cameraView.onStop()
        finish()
    }


    override fun initInjector() {
        presenter = InteractionAnswerPresenterImpl()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_class_rebuild
    }

    override fun initView() {
        // Needs the "data" serializable extra and a "courseLessonId" string; the !! operators
        // throw if either is missing. A missing "diffTime" reads as 0, which means no resume seek.
        val bundle = intent!!.extras!!
        diffTime = bundle.getInt("diffTime")
        courseLessonId = bundle.getString("courseLessonId")!!

        aiClassLessonDetail = bundle.getSerializable("data")!! as AiClassLessonDetail
        lessonId = aiClassLessonDetail.lessonId
        stageList = aiClassLessonDetail.stages

        // Created here so stage "h5_preload" can load pages ahead of time; onDestroy destroys it.
        preLoadWebView = AEWebview(this)

        //加载视频播放地址,注意画质
        for (videoBean in aiClassLessonDetail.videoList) {
            // The last entry with definition LDMP4 wins. If no entry matches, videoUrl stays
            // uninitialized, and setupVideoPlayer throws UninitializedPropertyAccessException.
            if (videoBean.definition == "LDMP4") {
                videoUrl = videoBean.fileUrl
            }
        }

        aiClassNameTv.text = aiClassLessonDetail.lessonName
        // Falls back to the user name when the nickname is an empty string.
        if (UserSession.getNickName() == "") {
            aiClassStudentNameTv.text = UserSession.getUserName()
        } else {
            aiClassStudentNameTv.text = UserSession.getNickName()
        }

        setupVideoPlayer()
    }

    private fun setupVideoPlayer() {
        //剧情视频播放，注意视频播放画质
        jzVideo.setUp(videoUrl, "", 0, JZMediaExo::class.java)
        // position and duration are in milliseconds and become whole seconds by integer division,
        // so 12999 ms counts as second 12. totalAchievement is refreshed on every call.
        jzVideo.setProgressCallback { progress, position, duration ->
            val currentSeconds = (position / 1000).toInt()
            totalAchievement = (duration / 1000).toInt()
            // Seeks once to the saved resume point. After that, seeking stays true, and diffTime
            // is cleared when a stage launches.
            if (diffTime > 0 && currentSeconds >= 0 && !seeking) {
                seeking = true
                jzVideo.mediaInterface.seekTo(diffTime * 1000L)
            }

            // Stage logic runs only when the whole second changes, so each second's checks happen
            // once, not on every callback within it.
            if (achievementCount != currentSeconds) {
                Log.d(tag, "progress = $progress ---- position = ${position / 1000} --- duration = ${duration}")
                achievementCount = currentSeconds
                // Every stage is checked against the same second, so one second can end one stage
                // and launch another.
                stageList.forEachIndexed { index, stagesBean ->
                    if (currentSeconds == stagesBean.launchSeconds) {
                        // The matching stage becomes current. Its ids, time type and knowledge
                        // point are kept for the voice answer that uploadVoiceAnswer submits
                        // later.
                        stageIndex = index
                        lessonStageId = stagesBean.id
                        lessonCoursewareId = stagesBean.lessonCoursewareId
                        timeType = stagesBean.timeType

                        knowledgePointType = stagesBean.knowledgePointType
                        knowledgePointContent = stagesBean.knowledgePointContent
                        diffTime = 0
                        when (stagesBean.type) {
                            "voice_analysis" -> {
                                val analyzeText = stagesBean.analyzeText
                                // The recording window runs from launch to the next stage; for
                                // example, launch 30 and next stage 45 give a 15-second countdown.
                                val nextStageSeconds = stagesBean.nextStageSeconds - stagesBean.launchSeconds

                                startVoiceAnalysis(analyzeText, nextStageSeconds)
                            }
                            "h5_interaction" -> {
                                val url = stagesBean.url
                                // Shrinks the video and opens the H5 page at this URL; the page's
                                // score arrives later in onEventData.
                                applySmallWindowMode(true, url)
                            }
                            "h5_preload" -> {
                                val url = stagesBean.url
                                Log.d(tag, "h5_preload " + url)

                                // Only loads the page into the off-screen web view; nothing is
                                // shown.
                                preLoadWebView.loadUrl(url)
                            }
                        }

                    }
                    when {
                        currentSeconds == stagesBean.nextStageSeconds -> {
                            // 检查是否需要退出H5小窗口
                            if (webContainer.visibility == View.VISIBLE && stagesBean.type == "h5_interaction") {
                                // 退出H5小窗口
                                applySmallWindowMode(false, "")
                            }
                        }
                    }
                    when {
                        // At a stage's nextStageSeconds, a voice stage stops its recording and
                        // either question type settles its answers.
                        currentSeconds == stagesBean.nextStageSeconds && stagesBean.type == "voice_analysis" -> {
                            stopRecorder()
                        }
                        currentSeconds == stagesBean.nextStageSeconds && stagesBean.type == "question" -> {
                            finishQuestionAnswer()
                        }
                        currentSeconds == stagesBean.nextStageSeconds && stagesBean.type == "question2" -> {
                            finishQuestionAnswer()
                        }
                    }


                    // At this second, the branch is chosen from h5Score. If no H5 score has
                    // arrived, h5Score is -1 and the NO_REP branch is taken.
                    if (currentSeconds == stagesBean.launchCaseSeconds) {
                        loadStageCaseTimes()
                        seekToPendingTime()
                    }

                    // 播放到当前分支的结束时间点后跳到下一环节
                    if (currentSeconds == pendingEndSeconds) {
                        // Once the chosen branch's end second is reached, playback jumps to the
                        // current stage's nextStageSeconds.
                        jzVideo.mediaInterface.seekTo(stageList[stageIndex].nextStageSeconds * 1000L)
                    }

                }
            }
        }

        //视频播放完，退出框架
        jzVideo.setVideoCompleteCallback {
            // Stops the camera, offers the exit dialog and shows the completion overlay; leaving
            // still goes through exit(), which saves the record.
            videoCompleted = true
            cameraView.onStop()
            showExitDialog()
            classCompleteFL.visibility = View.VISIBLE
        }

        //隐藏加载视频的View
        jzVideo.setVideoPreparingPlayingCallback {
            // Hides the waiting image once the player reports it is preparing or playing.
            classWaitingIv.visibility = View.GONE
        }
    }

    // 根据实际情况跳转到某个端点
    private fun seekToPendingTime() {
        // Needs loadStageCaseTimes to run first, so the jump values belong to the current stage.
        // With no cases, it only clears h5Score.
        val stageCases = stageList[stageIndex].cases
        if (stageCases == null || stageCases.isEmpty()) {
            h5Score = -1
            return
        }
        when {
            // Only a score of exactly 100 takes the right branch. A score of 80 earns 3 stars in
            // onEventData but still seeks to the wrong branch.
            h5Score == -1 -> {
                jzVideo.mediaInterface.seekTo(jumpNoRepSeconds * 1000L)
                pendingEndSeconds = endNoRepCaseSeconds
            }
            h5Score != 100 -> {
                jzVideo.mediaInterface.seekTo(jumpWrongSeconds * 1000L)
                pendingEndSeconds = endWrongCaseSeconds

            }
            h5Score == 100 -> {
                jzVideo.mediaInterface.seekTo(jumpRightSeconds * 1000L)
                pendingEndSeconds = endRightCaseSeconds

            }
        }
        // Reset so the next stage starts with no answer.
        h5Score = -1
    }

    // 加载当前环节的端点
    private fun loadStageCaseTimes() {
        // Jump seconds are reset to 0 first. A stage with no cases returns here with all three
        // jumps at 0.
        val stageBean = stageList[stageIndex]
        var noRep = false
        // 重置默认值
        jumpRightSeconds = 0
        jumpWrongSeconds = 0
        jumpNoRepSeconds = 0

        val stageCases = stageBean.cases
        if (stageCases == null || stageCases.isEmpty())
            return
        for (casesBean in stageCases) {
            if (casesBean.code == "NO_REP"){
                noRep = true
            }
        }
        // With no NO_REP case, a no-answer result skips straight to nextStageSeconds, and its end
        // is -1, so no pending jump is set. For example, cases RIGHT(50, 60) and WRONG(61, 70)
        // with nextStageSeconds 80 give a no-reply jump of 80.
        if (!noRep){
            jumpNoRepSeconds = stageBean.nextStageSeconds
            endNoRepCaseSeconds = -1
        }
        // Cases are applied in list order, so a later case overrides an earlier one. An unknown
        // code also resets the no-reply jump to nextStageSeconds, even after a NO_REP case.
        for (casesBean in stageBean.cases) {
            when (casesBean.code) {
                "RIGHT" -> {
                    jumpRightSeconds = casesBean.jumpSeconds
                    endRightCaseSeconds = casesBean.endSeconds
                    Log.d(tag, "RIGHT jumpRightSeconds = $jumpRightSeconds --- endRightCaseSeconds = $endRightCaseSeconds")
                }
                "WRONG" -> {
                    jumpWrongSeconds = casesBean.jumpSeconds
                    endWrongCaseSeconds = casesBean.endSeconds
                    Log.d(tag, "WRONG jumpWrongSeconds = $jumpWrongSeconds --- endWrongCaseSeconds = $endWrongCaseSeconds")
                }
                "NO_REP" -> {
                    jumpNoRepSeconds = casesBean.jumpSeconds
                    endNoRepCaseSeconds = casesBean.endSeconds
                    Log.d(tag, "NO_REP jumpNoRepSeconds = $jumpNoRepSeconds --- endNoRepCaseSeconds = $endNoRepCaseSeconds")
                }
                else -> {
                    jumpNoRepSeconds = stageBean.nextStageSeconds
                    endNoRepCaseSeconds = -1
                    Log.d(tag, "NO_REP jumpNoRepSeconds = $jumpNoRepSeconds --- endNoRepCaseSeconds = $endNoRepCaseSeconds")
                }
            }
        }

    }

    /**
     * Created in initView, so it must not be used before initView runs.
     */
    private lateinit var preLoadWebView: AEWebview
    override fun initData() {
        // The evaluator singleton gets this context before any voice stage can start a recording.
        SpeechEvaluator.getInstance().withContext(this)
        jzVideo.startVideo()
        // Touch on the video stays enabled, but dragging its progress is turned off, so stages are
        // reached only through normal playback and the code's own seeks.
        JzvdStdAssert.setCanTouchScreen(true)
        JzvdStdAssert.setCanMoveProgress(false)
        presenter.onAnswerEvent() // 初始化H5返回事件监听
        presenter.fetchOssAccess() // 获取oss资源
        // On the first layout pass, this applies rounded corners and saves mainVideoParams, then
        // removes itself so neither happens again. It also starts the video if the player is still
        // in its normal state.
        jzVideo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 布局设置完成后设置圆角
                applyRoundedCorners()
                
                // 移除监听器避免重复回调
                jzVideo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                
                if (jzVideo.state == Jzvd.STATE_NORMAL) {
                    jzVideo.startVideo()
                }
            }
        })

        // 在布局完成后获取starLL的初始位置
        starLL.post {
            // Read in post() so the values come from after layout, when starLL has real
            // coordinates.
            starStartX = starLL.x
            starStartY = starLL.y
        }
    }

    /**
     * The recording stops at whichever comes first: the end of this countdown or the stage's
     * nextStageSeconds in the progress callback.
     */
    private fun startVoiceAnalysis(text: String, seconds: Int) {
        showCircleProgress(seconds)
        val evaluator = SpeechEvaluator.getInstance()
        evaluator.withRefText(text)
        evaluator.withListener(answerListener)
        evaluator.startRecording()
    }

    private fun showCircleProgress(seconds: Int) {
        circleProgressView.visibility = View.VISIBLE
        // takeWhile passes values 0 to seconds*10-1, one every 100 ms, then completes. A seconds
        // value of 0 or less completes at once and stops the recorder.
        presenter?.addDisposable(Observable.interval(100, TimeUnit.MILLISECONDS)
                .compose(RxHelper.ioToMain())
                .takeWhile { it < seconds * 10 } // 每100毫秒发射一次，共发射 seconds*10 次
                .subscribeWith(object : ErrorObserver<Long>() {
                    override fun onNext(t: Long) {
                        super.onNext(t)
                        Log.d(tag, "t = $t")
                        // The percentage of ticks done; for 15 seconds (150 ticks), the last tick,
                        // 149, gives 99.
                        val progress = ((t * 1.0 / (seconds * 10)) * 100).toInt()

                        circleProgressView.setProgress(progress)
                        if (t == seconds * 10L) {
                            onComplete()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // The progress value is reset before the view is hidden, so the next
                        // countdown starts fresh.
                        circleProgressView.setProgress(-1)
                        circleProgressView.visibility = View.GONE
                        stopRecorder()
                    }
                }))

    }

    /**
     * Called from countdown completion, at a voice stage's end second and from onDestroy.
     */
    private fun stopRecorder() {
        val evaluator = SpeechEvaluator.getInstance()
        evaluator.stopRecording()
    }

    override fun onAnswersLoaded(answers: List<AnswerSubmitBean?>?) {
    }

    override fun onOssAccess(response: OssAccessBean?) {
        // Each setter on the client singleton gets the response field shown. A null response
        // passes nulls everywhere before initClient runs.
        val ossClientManager = OssClientManager.getInstance()
        ossClientManager.setAccessKeyId(response?.accessKeyId)
        ossClientManager.setAccessKeySecret(response?.accessKeySecret)
        ossClientManager.setSecurityToken(response?.stsToken)
        ossClientManager.setEndpoint(response?.endpoint)
        ossClientManager.setRegion(response?.accelerateEndpoint)
        ossClientManager.setBucketName(response?.bucket)
        ossClientManager.setOwner(response?.domainName)
        ossClientManager.setPathPrefix(response?.prefix)
        ossClientManager.setCallbackUrl(response?.policy)
        ossClientManager.initClient()
    }


    /**
     * An upload failure is only logged, so no answer is submitted for that recording.
     */
    private fun uploadVoiceAnswer(filePath: String, score: Int) {
        OssUploader.uploadFile(filePath, object : UploadCallback {
            override fun onProgress(currentSize: Long, totalSize: Long) {
                Log.d(tag, "currentSize = $currentSize ----- totalSize = $totalSize")
            }

            override fun onFailure(errorMsg: String?) {
                Log.d(tag, "errorMsg = $errorMsg")
            }

            override fun onUploaded(ossFilePath: String?) {
                Log.d(tag, "ossFilePath = $ossFilePath")

                val request = InteractionSubmitAnswerRequest()
                request.answer = ""
                request.answerResourcePath = ossFilePath
                // The size is read from the local file when the upload finishes; File.length
                // returns 0 if the file is gone.
                request.answerResourceSize = File(filePath).length()
                request.combinationCount = 0
                request.correctAnswer = ""
                request.lessonId = lessonId
                // The voice answer is scored out of 100, with score holding the evaluator's
                // overall value.
                request.totalScore = 100
                request.score = score
                request.type = "voice_analysis"
                // These stage fields come from the latest launched stage, so a stage that launches
                // before the upload finishes changes the ids sent.
                request.lessonCoursewareId = lessonCoursewareId
                request.lessonStageId = lessonStageId
                request.lessonStageTimeType = timeType
                request.knowledgePointContent = knowledgePointContent
                request.knowledgePointType = knowledgePointType

                submitInteractionAnswer(request)
            }
        })
    }

    // 处理点击事件
    @OnClick(R.id.aiClassCloseIv, R.id.aiClassFullScreenIv, R.id.aiClassSmallScreenIv)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.aiClassCloseIv -> showExitDialog()
            // The toggle passes !smallWindowMode: outside an H5 stage the video shrinks into the
            // small slot, and during one it expands to fill the screen.
            R.id.aiClassFullScreenIv -> switchToSmallScreen(!smallWindowMode)
            R.id.aiClassSmallScreenIv -> switchToFullScreen()
        }
    }


    private fun finishQuestionAnswer() {
        // Does nothing if the answer panel is already hidden, so a second end signal adds no
        // stars.
        if (aiClassQuestionAnswerLL.visibility == View.GONE)
            return
        // The panel stays visible for 2000 ms and is then hidden, with both answer buttons set
        // back to their default background. The stars below are awarded right away.
        aiClassQuestionAnswerLL.postDelayed({
            aiClassQuestionAnswerLL.visibility = View.GONE
            aiClassLeftAnswerBtn.setBackgroundResource(R.drawable.question_answer_free_gradual_shape)
            aiClassRightAnswerBtn.setBackgroundResource(R.drawable.question_answer_free_gradual_shape)
        }, 2000)

        if (allAnswersRight) {
            awardStars(3)
        } else if (!allAnswersRight) {
            awardStars(1)
        }
        allAnswersRight = false
    }


    /**
     * 切换到小屏模式
     * @param isSmallVideo true: 视频小屏，H5全屏; false: 视频全屏，H5退出
     */
    private fun applySmallWindowMode(isSmallVideo: Boolean, url: String) {
        // Recorded first, so switchToFullScreen and the toolbar toggle see the new mode.
        smallWindowMode = isSmallVideo
        // On the small screen, leaving small-window mode hides the H5 page and returns the video
        // to full screen.
        if (!smallScreen) {
            // On the normal screen, only the video's params and the H5 fragment change; the web
            // container keeps its own layout.
            if (isSmallVideo) {
                // 切换到视频小屏，H5页面全屏
                // 1. 视频切换到小窗口
                JzvdStdAssert.setCanTouchScreen(false) // 禁止视频触摸
                // 使用aiClassSmallViewFL作为视频播放容器,直接替换LayoutParams
                val smallViewParams = aiClassSmallViewFL.layoutParams as ConstraintLayout.LayoutParams
                // The video takes a copy of aiClassSmallViewFL's LayoutParams, so it
                // occupies that view's constraints and size.
                jzVideo.layoutParams = ConstraintLayout.LayoutParams(smallViewParams)

                // 隐藏视频背景图
                aiClassSmallVideoBgIv.visibility = View.GONE

                // 显示H5互动页
                toggleWebFragment(true, url)
            } else {
                // 退出视频小屏，恢复视频全屏，H5页面退出
                // 1. 视频恢复到全屏
                JzvdStdAssert.setCanTouchScreen(true) // 恢复视频触摸
                // 恢复视频为原来的LayoutParams
                jzVideo.layoutParams = mainVideoParams

                // 视频背景恢复为图片
                aiClassSmallVideoBgIv.visibility = View.VISIBLE

                // 隐藏H5互动页
                toggleWebFragment(false, url)
            }
        } else {
            // On the small screen, the video is shrunk after the fragment opens, and the web
            // container is stretched to fill the parent.
            if (isSmallVideo) {
                //小屏幕下的小屏幕切换逻辑
                JzvdStdAssert.setCanTouchScreen(false)
                // 隐藏视频背景图
                aiClassSmallVideoBgIv.visibility = View.GONE
                toggleWebFragment(true, url)
                shrinkVideoToSmall()
            } else {
                JzvdStdAssert.setCanTouchScreen(true)
                aiClassSmallVideoBgIv.visibility = View.VISIBLE
                toggleWebFragment(false, url)
                // The saved params go back first, so expandVideoFullScreen copies their
                // constraints before setting match_parent.
                jzVideo.layoutParams = mainVideoParams
                expandVideoFullScreen()
            }
        }
    }


    // 应用圆角效果到CameraKitView、H5容器和视频
    private fun applyRoundedCorners() {
        // Uses a 20dp corner radius with no inset on the camera, web container and video.
        cameraView.outlineProvider = RoundCornerOutline(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        cameraView.clipToOutline = true

        webContainer.outlineProvider = RoundCornerOutline(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        webContainer.clipToOutline = true

        // 为jzVideo也应用圆角效果
        jzVideo.outlineProvider = RoundCornerOutline(DisplayUtils.dpToPx(activity, 20f).toFloat(), 0)
        jzVideo.clipToOutline = true

        // mainVideoParams is the reference restored when leaving small-window mode, so this must
        // run before applySmallWindowMode(false). switchToFullScreen puts mainVideoParams back on
        // the video before calling this, so the saved params stay the same.
        val params = jzVideo.layoutParams as ConstraintLayout.LayoutParams
        mainVideoParams = params
    }

    // 将视频切换为小屏播放
    private fun shrinkVideoToSmall() {
        // 1. 移除H5容器的圆角并铺满
        webContainer.outlineProvider = RoundCornerOutline(DisplayUtils.dpToPx(activity, 0f).toFloat(), 0)
        webContainer.clipToOutline = true
        // Changes the container's existing params object in place; assigning it back makes the
        // container lay out again with zero margins at full size.
        val fullWebParams = webContainer.layoutParams as ConstraintLayout.LayoutParams
        fullWebParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        fullWebParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        fullWebParams.marginStart = 0
        fullWebParams.marginEnd = 0
        fullWebParams.topMargin = 0
        fullWebParams.bottomMargin = 0
        webContainer.layoutParams = fullWebParams

        // 移除全屏模式的内边距
        rootView.setPadding(0, 0, 0, 0)

        // 2. 设置视频容器的位置和大小（根据aiClassSmallViewFL的布局）
        val smallViewParams = aiClassSmallViewFL.layoutParams as ConstraintLayout.LayoutParams
        // Like the normal-screen path, the video takes a copy of aiClassSmallViewFL's params, not
        // the same object.
        jzVideo.layoutParams = ConstraintLayout.LayoutParams(smallViewParams)

    }

    /**
     * Sets smallScreen and shows only the button that leads back. isSmallVideo true (an H5 stage)
     * expands the video to fill the screen; false shrinks it into the small slot.
     */
    private fun switchToSmallScreen(isSmallVideo: Boolean) {
        smallScreen = true
        aiClassFullScreenIv.visibility = View.GONE
        aiClassCloseIv.visibility = View.GONE
        aiClassSmallScreenIv.visibility = View.VISIBLE

        if (isSmallVideo) {
            expandVideoFullScreen()
        } else {
            shrinkVideoToSmall()
        }
    }

    private fun expandVideoFullScreen() {
        // 1. 移除jzVideo的圆角样式
        jzVideo.outlineProvider = RoundCornerOutline(DisplayUtils.dpToPx(activity, 0f).toFloat(), 0)
        jzVideo.clipToOutline = true

        // Copies the current params, keeping their constraints, then sets full size and zero
        // margins with no corner radius.
        val fullVideoParams = ConstraintLayout.LayoutParams(jzVideo.layoutParams as ConstraintLayout.LayoutParams)
        fullVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        fullVideoParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        fullVideoParams.marginStart = 0
        fullVideoParams.marginEnd = 0
        fullVideoParams.topMargin = 0
        fullVideoParams.bottomMargin = 0
        jzVideo.layoutParams = fullVideoParams

        // 移除全屏模式的内边距
        rootView.setPadding(0, 0, 0, 0)

    }

    private fun switchToFullScreen() {
        // Only the toolbar and the flag change here. Outside an H5 stage, the saved params and
        // rounded corners come back; during one, the layout stays until the stage ends.
        smallScreen = false
        aiClassFullScreenIv.visibility = View.VISIBLE
        aiClassCloseIv.visibility = View.VISIBLE
        aiClassSmallScreenIv.visibility = View.GONE

        // 如果当前是小窗口模式，不恢复圆角效果
        if (!smallWindowMode) {
            jzVideo.layoutParams = mainVideoParams
            applyRoundedCorners()
        }
    }

    private fun showWebFragment(url: String) {
        webContainer.visibility = View.VISIBLE
        // A new fragment is created for each H5 stage and added to webContainer; hideWebFragment
        // removes it.
        webFragment = JSWebFragment.newInstance(url)
        supportFragmentManager.beginTransaction().add(R.id.webContainer, webFragment!!).commit()

    }

    private fun hideWebFragment() {
        webContainer.visibility = View.GONE
        // If no fragment is held, the container is only hidden.
        if (webFragment != null) {
            supportFragmentManager.beginTransaction().remove(webFragment!!).commit()
            webFragment = null
        }
    }

    /**
     * 切换Web Fragment的显示状态
     * @param isVisible 是否显示Web Fragment
     * @param url 要加载的URL
     */
    private fun toggleWebFragment(isVisible: Boolean, url: String) {
        if (isVisible) {
            showWebFragment(url)
        } else {
            hideWebFragment()
        }
    }

    //接收h5答题返回
    override fun onEventData(score: Int, msg: String?) {
        // Stars: below 50 gives 1, 50 to 74 gives 2, 75 or more gives 3. The branch jump happens
        // immediately; for example, a score of 60 gives 2 stars and the wrong branch.
        Log.d(tag, "getH5Answer")
        h5Score = score
        when {
            h5Score < 50 -> awardStars(1)
            h5Score >= 75 -> awardStars(3)
            else -> awardStars(2)
        }
        loadStageCaseTimes()
        seekToPendingTime()
    }

    private fun submitInteractionAnswer(request: InteractionSubmitAnswerRequest) {
        // The presenter sends the request; this screen only builds it.
        presenter?.submitAnswer(request)
    }

    override fun onPause() {
        super.onPause()
        cameraView.onPause()
        // Pauses the current player through Jzvd's static call, alongside the camera.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        cameraView.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onStart() {
        super.onStart()
        cameraView.onStart()
    }

    override fun onStop() {
        super.onStop()
        cameraView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the camera, any active recording and the preloaded web view, so none outlive the
        // screen.
        cameraView.onStop()
        stopRecorder()
        preLoadWebView.destroy()
    }

    override fun onAccessError() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen window flags and keep-screen-on stay for the whole lesson.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.black50))
        StatusBarUtils.setLightStatusBar(activity, true)
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        // Consuming the system window insets stops the hidden navigation and status bars from
        // padding the content.
        window.decorView.setOnApplyWindowInsetsListener { _, insets -> insets.consumeSystemWindowInsets() }
    }

}
