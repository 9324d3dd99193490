/*
 * Plays a recorded class video in step with a time offset, shows a camera preview beside it, and
 * fires cues at fixed playback seconds. initData reads the lesson id and offset, then either waits
 * on a timer or starts the video. The progress callback in initView turns the position into whole
 * seconds and, once per new second, shows a gif, opens a pen or pencil H5 page, or seeks to
 * another section. Which section it seeks to depends on the answer flags set by onEventData and on
 * allWrong, which onAnswersLoaded updates. Lifecycle methods forward each state change to the
 * camera and the video player.
 */
package cn.com.beltalor.beltalor.inclassdemo

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment
import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.camerakit.CameraKitView
import com.google.gson.Gson
import com.pelnevo.common.ui.dialog.MessageDialog

import interaction.answer.InteractionAnswerPresenterImpl
import interaction.answer.InteractionAnswerView

import app.util.ResourceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_in_class_player.*

import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * The activity is its presenter's view. The presenter is created in initInjector, and its results
 * come back through onEventData, onAnswersLoaded and onAnswerError.
 */
class InClassActivity : BaseRootActivity<InteractionAnswerPresenterImpl>(), InteractionAnswerView {
    private var webFragment: JSWebFragment? = null
    private var lessonId: String? = null
    /**
     * Holds the last whole second handled. The progress callback fires several times per second,
     * so this makes each cue run once per second value.
     */
    private var lastPlayTime = 0    // 上一次视频播放到的布点时间
    /**
     * True only when the latest pen event carried code 100. It is read at the 68 s cue.
     */
    private var penAnswerRight = false
    private var pencilAnswerRight = false
    /**
     * If negative, playback waits that many seconds. If positive, the video seeks there once. It
     * is also zeroed after an H5 page is opened from inside an answer window.
     */
    private var diffTime = 0  // 从录播页面点击直播间跳过来的时间差 单位：s
    private var timerDisposable: Disposable? = null
    private var videoComplete = false
    /**
     * Ensures the offset seek runs on the first progress callback only, not on every later one.
     */
    private var hasSeeked = false

    private val tag = "InClassActivity"
    private val penUrl = "https://cdn.demo.example/H5/pen/index.html?"
    private val pencilUrl = "https://cdn.demo.example/H5/pencil/index.html?"

    private val context = this
    /**
     * Posts the delayed hide of the answer list. onDestroy clears it so no hide runs after the
     * views are gone.
     */
    private val handler = Handler()
    /**
     * Passed unchanged to every H5 URL and to each loadSubmitAnswers request.
     */
    private var lessonCoursewareId = "-1"       // 固定写 -1
    // Whether every loaded class answer missed full marks; clear until the first load (at 68 s).
    private var allWrong = false


    override fun getLayoutId(): Int {
        return 2131558439
    }

    override fun initInjector() {
        presenter = InteractionAnswerPresenterImpl()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(context)
    }

    override fun onReload() {
    }

    override fun initData() {
        lessonId = intent.extras?.getString("lessonId")
        Log.d(tag, "lessonId = $lessonId")
        // 获取录播页传过来的时间差
        diffTime = intent.extras?.getInt("diffTime")!!
        Log.d(tag, "initEventAndData: diffTime $diffTime")
        // For example, diffTime -30 starts the timer, and the video begins about 32 s later (see
        // startTimer).
        if (diffTime < 0) { // 为负代表提前进入，计时到点后再开始播放
            startTimer()
        } else {
            // Offsets from 1 to 239 are kept and applied as a seek in onProgress. At 240 or more,
            // playback starts at 0, past the last cue at 229 s.
            if (diffTime >= 240) { // 时间差过大时从头开始播放
                diffTime = 0
            }
            jzVideo.startVideo()
        }
        presenter.onAnswerEvent()
    }

    /**
     * Any code other than 100 marks that answer wrong. Each event overwrites the earlier one, and
     * unknown types change nothing.
     */
    override fun onEventData(code: Int, type: String?) {
        Log.d(tag, "getH5Answer: $code / $type")
        when (type) {
            "pen" -> penAnswerRight = code == 100
            "pencil" -> pencilAnswerRight = code == 100
        }
    }

    override fun initView() {
        backTv.setOnClickListener {
            onExitRequested()
        }
        jzVideo.outlineProvider = RoundRectOutlineProvider(dpToPx(context, 18f).toFloat(), 0)
        jzVideo.clipToOutline = true

        jzVideo.setUp(
                "https://cdn.demo.example/media/demo.mp4",
                "", 0
        )

        // 设置进度监听
        jzVideo.setProgressCallback(object : JzvdStdAssert.ProgressListener {
            override fun onProgress(progress: Int, position: Long, duration: Long) {
                val time = (position / 1000).toInt()
                // diffTime 是用户直播间页面点击跳转这个时间差 先判断用不用进行一次跳转，之后再进布点逻辑
                if (diffTime > 0 && time >= 0 && !hasSeeked) {
                    hasSeeked = true
                    jzVideo.mediaInterface.seekTo(diffTime * 1e3.toLong())
                }

                // Entering inside an answer window skips that window's opening cue at 35 s or 132
                // s, so the page is opened here instead. Zeroing diffTime makes this happen only
                // once. An offset outside both windows stays set but never matches again.
                when (diffTime) {
                    in 35..67 -> { // 起跳时间落在笔的答题区间内，直接加载笔的 H5
                        diffTime = 0

                        toggleWebFragment(true, buildUrl(penUrl, lessonId!!, lessonCoursewareId))
                    }
                    in 132..166 -> { // 起跳时间落在铅笔的答题区间内，直接加载铅笔的 H5
                        diffTime = 0
                        toggleWebFragment(
                            true,
                            buildUrl(pencilUrl, lessonId!!, lessonCoursewareId)
                        )
                    }
                }

                // After a seek, the new second is handled here too. Seeking to 89 s, 109 s, 187 s
                // or 208 s lands on a second with no cue.
                if (lastPlayTime != time) {
                    Log.d(tag, "time = $time")
                    when (time) {
                        16 -> showAnswerGif(true)
                        21 -> showAnswerGif(false)
                        26 -> showAnswerGif(true)
                        31 -> showAnswerGif(false)
                        // Opening a page also shrinks the video to the small corner window.
                        35 -> toggleWebFragment(true, buildUrl(penUrl, lessonId!!, lessonCoursewareId))
                        // If allWrong is set, jumps to 109 s. If the pen answer was wrong and
                        // allWrong is clear, jumps to 89 s. If the answer was right and allWrong
                        // is clear, playback continues. The first answers load below, so on a
                        // normal session allWrong is still clear here.
                        68 -> {
                            Log.d(tag, "initView: penAnswerRight $penAnswerRight allWrong $allWrong")
                            if (penAnswerRight || allWrong) {
                                if (allWrong) {
                                    jzVideo.mediaInterface.seekTo(109000L)
                                }
                            } else {
                                jzVideo.mediaInterface.seekTo(89000L)
                            }
                            // Set before the request so that onAnswersLoaded can only clear it. It
                            // stays true unless some loaded answer has full marks, and the 167 s
                            // cue reads that result.
                            allWrong = true
                            presenter.loadSubmitAnswers(lessonId!!, lessonCoursewareId)
                        }
                        132 -> toggleWebFragment(
                            true,
                            buildUrl(pencilUrl, lessonId!!, lessonCoursewareId)
                        )
                        // Works like the 68 s cue but with the pencil flag and targets of 208 s
                        // and 187 s. It leaves allWrong as the last load set it.
                        167 -> {
                            Log.d(tag, "initView: pencilAnswerRight $pencilAnswerRight allWrong $allWrong")
                            if (pencilAnswerRight || allWrong) {
                                if (allWrong) {
                                    jzVideo.mediaInterface.seekTo(208000L)
                                }
                            } else {
                                jzVideo.mediaInterface.seekTo(187000L)
                            }
                            presenter.loadSubmitAnswers(lessonId!!, lessonCoursewareId)
                        }
                        // Closes the page and returns the video to full size. The URL is ignored
                        // when hiding.
                        229 -> toggleWebFragment(false, "")
                    }
                }
                lastPlayTime = time
            }
        })

        // 设置播放结束回调
        jzVideo.setVideoCompleteCallback {
            Log.d(tag, "video is complete")
            videoComplete = true
            camera.onStop()
            showExitDialog("直播已结束，请退出直播间", false)
        }


        jzVideo.setVideoPreparingPlayingCallback {
            Log.d(tag, "video is preparing")
            // Hides the waiting image once the player starts preparing.
            classWaitingIv.visibility = View.GONE
        }

        camera.outlineProvider = RoundRectOutlineProvider(dpToPx(context, 18f).toFloat(), 0)
        camera.clipToOutline = true
    }

    override fun onOssAccess(bean: OssAccessBean?) {
        // empty
    }

    override fun onAccessError() {
        // empty
    }

    fun onAccessFinished() {
        // empty
    }

    /**
     * An answer clears allWrong when its score equals its totalScore. Nothing here sets it back to
     * true. An empty list leaves it as it was, which is true after the 68 s cue.
     */
    override fun onAnswersLoaded(answers: List<AnswerSubmitBean>) {
        Log.d(tag, "getListInteractionAnswerSuccess: ${answers.size}")
        answers.forEach {
            Log.d(tag, "getListInteractionAnswerSuccess: ${Gson().toJson(it)}")
            if (it.score == it.totalScore) {
                allWrong = false
            }
        }

        showAnswerStudents(answers)

        Log.d(tag, "getListInteractionAnswerSuccess: allWrong $allWrong")
    }

    override fun onAnswerError() {
        Log.d(tag, "getListInteractionAnswerFail: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera view is also given the permission results, so it can react to its own camera
        // request.
        camera.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        camera.onStart()
    }

    override fun onResume() {
        super.onResume()
        camera.onResume()
        // Camera and player resume together, and onPause pauses both before the superclass call.
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        camera.onPause()
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onStop() {
        camera.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Releasing the players and disposing the timer ensure that no pending start or callback
        // reaches a destroyed activity.
        camera.onStop()
        Jzvd.releaseAllVideos()
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        timerDisposable?.apply { dispose() }
    }

    fun onExitRequested() {
        showExitDialog("确认退出吗？", true)
    }

    /**
     * The gif is loaded again each time it is shown. Hiding only changes visibility.
     */
    private fun showAnswerGif(show: Boolean) {
        if (show) {
            answerStudentGifRL.visibility = View.VISIBLE
            Glide.with(context).asGif().load(2131231381).diskCacheStrategy(
                DiskCacheStrategy.DATA).into(answerStudentGifIv)
        } else {
            answerStudentGifRL.visibility = View.GONE
        }
    }

    /**
     * A new adapter replaces the list contents on each call. Both views are hidden 3000 ms after
     * the call.
     */
    private fun showAnswerStudents(answers: List<AnswerSubmitBean>) {
        answerStudentFL.visibility = View.VISIBLE
        answerStudentRv.visibility = View.VISIBLE
        val adapter = AnswerStudentAdapter(answers)
        answerStudentRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        answerStudentRv.adapter = adapter

        handler.postDelayed({
            answerStudentFL.visibility = View.GONE
            answerStudentRv.visibility = View.GONE
        }, 3e3.toLong())
    }

    private fun startTimer() {
        // The interval emits 0 after 1 s, then counts up each second. The condition holds once the
        // count exceeds abs(diffTime). For diffTime -30, that is tick 31, about 32 s in. The
        // callback then disposes the timer and starts the video.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (abs(diffTime) - it < 0) {
                        timerDisposable?.dispose()
                        jzVideo.startVideo()
                    }
                })
    }

    /**
     * When needCancel is true, a second button with no listener is added, and it dismisses the
     * dialog. Touching outside never cancels it. The positive button always calls exit().
     */
    private fun showExitDialog(msg: String, needCancel: Boolean) {
        val build = MessageDialog.Builder(activity)
        build.setTitle(getString(2131821447))
        build.setMessage(msg)
        build.setPositiveButton(getString(2131820736), View.OnClickListener {
            exit()
        })

        if (needCancel) build.setNegativeButton(getString(2131820705), null)

        val dialog = build.build()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Full mode fills the parent. Small mode is 160x90 dp, pinned to the top end. Removing and
     * re-adding the texture view attaches it to its container again with the new parameters.
     */
    private fun setVideoFullScreen(full: Boolean) {
        if (full) {
            // 全屏显示
            var textureViewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            jzVideo.textureView.layoutParams = textureViewLayoutParams
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            jzVideo.layoutParams = layoutParams

            jzVideo.textureViewContainer.removeView(jzVideo.textureView)
            jzVideo.textureViewContainer.addView(jzVideo.textureView)
        } else {
            // 小窗显示
            var textureViewLayoutParams = FrameLayout.LayoutParams(
                dpToPx(context, 160f),
                dpToPx(context, 90f)
            )
            jzVideo.textureView.layoutParams = textureViewLayoutParams
            val layoutParams = RelativeLayout.LayoutParams(
                dpToPx(context, 160f),
                dpToPx(context, 90f)
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            jzVideo.layoutParams = layoutParams

            jzVideo.textureViewContainer.removeView(jzVideo.textureView)
            jzVideo.textureViewContainer.addView(jzVideo.textureView, layoutParams)
        }
    }

    /**
     * 退出页面，关闭摄像头
     */
    private fun exit() {
        // The camera is stopped before finish so the preview releases it right away, not only in
        // later lifecycle calls.
        camera.onStop()
        finish()
    }

    /**
     * 给 Activity 添加 webFragment
     */
    private fun showWebFragment(url: String) {
        rootView.setBackgroundColor(ResourceUtils.getColor(2131100572))
        webContainer.visibility = View.VISIBLE
        setVideoFullScreen(false)
        // Any earlier page is removed first, so at most one JSWebFragment sits in webContainer.
        webFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        webFragment = JSWebFragment.newInstance(url)
        supportFragmentManager.beginTransaction().add(R.id.webContainer, webFragment!!).commit()
    }

    /**
     * 从 Activity 移除 webFragment
     */
    private fun hideWebFragment() {
        rootView.setBackgroundColor(ResourceUtils.getColor(2131100311))
        webContainer.visibility = View.GONE
        setVideoFullScreen(true)
        webFragment?.apply {
            supportFragmentManager.beginTransaction().remove(this).commit()
            // Clearing the reference keeps a later show or hide from removing the same fragment
            // twice.
            webFragment = null
        }
    }

    /**
     * 根据开关展示或隐藏 webFragment
     */
    private fun toggleWebFragment(isShow: Boolean, url: String) {
        if (isShow) {
            showWebFragment(url)
        } else {
            hideWebFragment()
        }
    }

    // 拼接笔、铅笔的 H5
    private fun buildUrl(baseUrl: String, lessonId: String, lessonCoursewareId: String): String {
        // The base already ends with "?". For example, lessonId "a b" gives base +
        // "lessonId=a%20b&lessonCoursewareId=-1".
        val builder = StringBuilder()
        builder.apply {
            append(baseUrl)
            append("lessonId=")
            append(Uri.encode(lessonId))
            append("&")
            append("lessonCoursewareId=")
            append(Uri.encode(lessonCoursewareId))
        }
        return builder.toString()
    }

    /**
     * Rounds half up. At density 2.0, 18 dp gives 36.5, which becomes 36. Throws if context is
     * null.
     */
    private fun dpToPx(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density
        return (dp * density!! + 0.5f).toInt()
    }

    /**
     * radius is in pixels. inset is subtracted from every edge of the outline.
     */
    internal class RoundRectOutlineProvider(private var radius: Float, private var inset: Int) :
        ViewOutlineProvider() {
        /**
         * The outline uses the view's own coordinates, sized from its own width and height and
         * shrunk by inset on each side. A 320x180 view with inset 0 gives Rect(0, 0, 320, 180).
         */
        override fun getOutline(view: View?, outline: Outline?) {
            val rect = Rect()
            view?.let { rect.set(0, 0, it.width, it.height) }
            // With inset 4, a 320x180 view gives Rect(4, 4, 316, 176).
            val selfRect = Rect(inset, inset, rect.right - rect.left - inset,
                rect.bottom - rect.top - inset)
            outline?.setRoundRect(selfRect, radius)
        }
    }
}
