/*
 * Walks the learner through a list of keywords one at a time. For each keyword it shows the
 * picture, name and counter, plays the keyword audio, waits, then records the learner and sends
 * the recording to SpeechEvaluator against the keyword text. The score comes back through
 * resultListener, the host activity saves it, and the recording is replayed; the first completed
 * replay awards one to three stars. A Question event on RxBus reveals the navigation buttons and
 * schedules advanceRunnable two seconds later, which moves to the next keyword or to the end
 * fragment. One MediaPlayer serves both the keyword audio and the recording replay, and its
 * listeners are re-set on each use.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bus.RxBus
import app.model.entity.Question
import app.base.presenter.BasePresenter2
import app.speech.ResultListener
import app.speech.SpeechEvaluator
import app.util.DisplayUtils
import app.util.StatusBarUtils
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class SpeakKeywordFragment : BaseRootFragment<BasePresenter2<*>>() {
    /**
     * A single handler so that the pending advanceRunnable can be cancelled from showKeyword, the
     * replay click, gotoEnd and onDestroy.
     */
    private val handler = Handler()
    /**
     * Overall score from the latest evaluation, read by the replay completion listener to choose
     * the star count.
     */
    private var score: Int = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set after the first completed replay of the current keyword's recording and cleared in
     * showKeyword, so stars are given once per showing.
     */
    private var playbackDone: Boolean = false
    /**
     * Keeps several Question events for the same keyword from posting advanceRunnable more than
     * once; showKeyword clears it.
     */
    private var delayScheduled: Boolean = false
    var disposable: Disposable? = null
    private var keywords: List<PictureBookInfoBean.KnowledgePointDTOList> = ArrayList()
    /**
     * One-based position, so keywords[currentIndex - 1] is the keyword on screen; with 3 keywords
     * it runs 1 to 3.
     */
    private var currentIndex: Int = 1
    /**
     * Path of the learner's recording, taken from the evaluation result and replayed by
     * playRecord.
     */
    private var recordPath: String = ""

    companion object Factory {
        /**
         * The list is stored under "words", the same key initViews reads it back from.
         */
        fun newInstance(words: ArrayList<PictureBookInfoBean.KnowledgePointDTOList>): SpeakKeywordFragment {
            val fragment = SpeakKeywordFragment()
            val args = Bundle()
            args.putSerializable("words", words)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
    }

    override fun getLayoutId(): Int {
        // Chooses between two values depending on DisplayUtils.isLargeScreen.
        return if (DisplayUtils.isLargeScreen(activity)) {
            2131558774
        } else {
            2131558782
        }
    }

    override fun initViews() {
        Log.d("SpeakKeywordFragment", "init event and data")
        // Drops any advance still pending and restarts from the first keyword.
        handler.removeCallbacks(advanceRunnable)
        currentIndex = 1
        // The evaluator singleton gets the activity before startRecord uses it.
        SpeechEvaluator.getInstance().withContext(activity)
        keywords = arguments?.getSerializable("words") as ArrayList<PictureBookInfoBean.KnowledgePointDTOList>
        // With an empty list nothing is shown; a later advanceRunnable would go straight to
        // gotoEnd, since 1 < 0 is false.
        if (keywords.isNotEmpty()) {
            showKeyword()
        }
        // Kept in disposable and disposed in onDestroy; the previous button stays hidden while on
        // the first keyword, which keeps currentIndex at 1 or above.
        disposable = RxBus.getInstance().toObservable(Question::class.java)
                .subscribe { question ->
                    findViewById<ImageView>(R.id.rebuild_iv_next)?.setVisible(true)
                    findViewById<ImageView>(R.id.rebuild_iv_pre)?.setGone(currentIndex == 1)
                    // 恢复播放录音按钮
                    findViewById<ImageView>(R.id.rebuild_iv_play_record)?.isEnabled = true

                    // A first event posts the advance and sets the flag, so a second event for the
                    // same keyword only refreshes the buttons.
                    if (!delayScheduled) {
                        Log.d("SpeakKeywordFragment", "post delay")
                        delayScheduled = true
                        handler.postDelayed(advanceRunnable, 2000)
                    }
                }
    }

    override fun initData() {
        Log.d("SpeakKeywordFragment", "init View")
        // Insets the previous button from its start edge and the next button from its end edge by
        // the status bar height; the params are reassigned so the change is applied.
        var params = findViewById<ImageView>(R.id.rebuild_iv_pre)!!.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = StatusBarUtils.getStatusBarHeight()
        findViewById<ImageView>(R.id.rebuild_iv_pre)!!.layoutParams = params

        params = findViewById<ImageView>(R.id.rebuild_iv_next)!!.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = StatusBarUtils.getStatusBarHeight()
        findViewById<ImageView>(R.id.rebuild_iv_next)!!.layoutParams = params
    }

    override fun initData2() {
    }

    override fun onReload() {
    }

    /**
     * With 3 keywords and currentIndex 2, moves to 3 and shows it; at 3 it calls gotoEnd instead.
     */
    private val advanceRunnable = Runnable {
        if (currentIndex < keywords.size) {
            currentIndex++
            showKeyword()
        } else {
            gotoEnd()
        }
    }

    @OnClick(R.id.rebuild_iv_next, R.id.rebuild_iv_pre, R.id.rebuild_iv_play_record)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_iv_pre -> { // 上一个
                (activity as PictureBookSpeakActivity).playClickSound()
                currentIndex--
                showKeyword()
            }
            R.id.rebuild_iv_next -> { // 下一个
                // Stops keyword audio or a replay still playing before leaving this keyword.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                (activity as PictureBookSpeakActivity).playClickSound()
                if (currentIndex < keywords.size) {
                    currentIndex++
                    showKeyword()
                } else {
                    // On the last keyword, removes this fragment and lets the activity show its
                    // end screen, as gotoEnd does.
                    activity.supportFragmentManager.beginTransaction()
                            .remove(this@SpeakKeywordFragment)
                            .commit()
                    (activity as PictureBookSpeakActivity).showEndFragment()
                }
            }
            R.id.rebuild_iv_play_record -> { // 播放录音
                // Cancels the pending auto-advance so the replay is not cut off.
                handler.removeCallbacks(advanceRunnable)
                playRecord()
            }
        }
    }

    private fun gotoEnd() {
        Log.d("SpeakKeywordFragment", "goto end")
        // Cancels the pending advance before removing the fragment.
        handler.removeCallbacks(advanceRunnable)
        activity.supportFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        (activity as PictureBookSpeakActivity).showEndFragment()
    }

    private fun playRecord() {
        // Changes the replay button image; the completion listener below sets another one.
        findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.setImageResource(2131689872)
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // reset is needed because the player may still hold the keyword audio; prepareAsync
        // returns at once and playback starts in the prepared listener.
        mediaPlayer?.let {
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioVolume = 0.5f
            it.setVolume(audioVolume, audioVolume)
            it.reset()
            it.setDataSource(recordPath)
            it.prepareAsync()
        }
        // These listeners replace the ones playAudio set, so the replay's completion runs the star
        // logic instead of starting a new recording.
        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.start()
            // 录音播放时禁用播放录音按钮
            findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.isEnabled = false
        }

        mediaPlayer?.setOnCompletionListener {
            findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.setImageResource(2131689876)
            if (!playbackDone) {
                playbackDone = true
                // A score of 49 gives 1 star, 50 to 74 gives 2, and 75 or more gives 3.
                if (score < 50) {
                    addStars(1)
                } else if (score >= 75) {
                    addStars(3)
                } else {
                    addStars(2)
                }
            } else {
                // Later replays of the same keyword only re-enable the button.
                findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.isEnabled = true
            }
        }

    }

    /**
     * Resets the per-keyword state, hides navigation until the next Question event, disables
     * replay until a result arrives, then loads the keyword and plays its audio, which leads on to
     * recording.
     */
    private fun showKeyword() {
        Log.d("SpeakKeywordFragment", "show keyword ${keywords[currentIndex - 1].name}")
        delayScheduled = false
        handler.removeCallbacks(advanceRunnable)
        // 展示新关键词时先隐藏前进后退按钮
        findViewById<ImageView>(R.id.rebuild_iv_next)!!.setGone(true)
        findViewById<ImageView>(R.id.rebuild_iv_pre)!!.setGone(true)
        playbackDone = false
        findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.setImageResource(2131689841)
        findViewById<ImageView>(R.id.rebuild_iv_play_record)!!.isEnabled = false
        // Shows position over total, for example "2/5".
        findViewById<TextView>(R.id.rebuild_text_keyword_current)!!.text = "$currentIndex/${keywords.size}"
        Glide.with(activity).load(keywords[currentIndex - 1].iconUrl).into(findViewById<ImageView>(R.id.rebuild_iv_keyword)!!)
        findViewById<TextView>(R.id.rebuild_text_keyword)!!.text = keywords[currentIndex - 1].name
        playAudio(keywords[currentIndex - 1].audioUrl)
    }

    private fun startRecord() {
        val content = keywords[currentIndex - 1].name
        // The animation runs once; when it finishes, recording is stopped, so its length bounds
        // the recording time.
        findViewById<SVGAImageView>(R.id.rebuild_iv_svga_record)!!.loops = 1
        findViewById<SVGAImageView>(R.id.rebuild_iv_svga_record)!!.startAnimation()
        with(SpeechEvaluator.getInstance()) {
            withRefText(content)
            withListener(resultListener)
            startRecording()
        }
        // Only onFinished acts; it shows the record icon again and stops the evaluator.
        findViewById<SVGAImageView>(R.id.rebuild_iv_svga_record)!!.callback = object : com.opensource.svgaplayer.SVGACallback {
            override fun onFinished() {
                findViewById<ImageView>(R.id.rebuild_iv_record)!!.setVisible(true)
                SpeechEvaluator.getInstance().stopRecording()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onPause() {
            }
        }
    }

    /**
     * 交给 Activity 处理得星
     */
    private fun addStars(number: Int) {
        (activity as PictureBookSpeakActivity).addStars(number)
    }

    /**
     * 识别后的回调
     */
    private val resultListener = object : ResultListener {
        override fun onResult(json: String?, consonantsPath: String?) {
            // Results may arrive off the main thread, so the work is posted to the UI thread.
            activity.runOnUiThread(Runnable {
                try {
                    // Reads result.overall as the score; any exception from malformed json or a
                    // missing result or path is caught and logged, and playRecord is then not
                    // reached.
                    val resultData = JSONObject(json)
                    val resultJson = resultData.optJSONObject("result")!!
                    score = resultJson.optInt("overall")
                    Log.d("SpeakKeywordFragment", "overall = $score")
                    (activity as PictureBookSpeakActivity).saveRecordResult(consonantsPath!!, score, keywords[currentIndex - 1].name)
                    recordPath = consonantsPath
                    playRecord()
                    return@Runnable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }

        // Errors and success notifications are ignored.
        override fun onError(message: String?) {
        }

        override fun onSuccess() {
        }
    }

    /**
     * 播放
     */
    private fun playAudio(url: String) {
        // With an empty url nothing plays, so recording never starts for this keyword.
        if (url.isNotEmpty()) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.run {
                reset()
                setDataSource(url)
                prepareAsync()
            }
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start()
                findViewById<ImageView>(R.id.rebuild_iv_speak_audio)!!.setGone(true)
                findViewById<SVGAImageView>(R.id.rebuild_iv_svga_play)!!.startAnimation()
            }
            // Two seconds after the audio ends, recording starts only if the record icon is
            // visible; it is hidden here and shown again when the recording animation finishes,
            // and the null check skips the step once the view is gone.
            mediaPlayer?.setOnCompletionListener {
                findViewById<SVGAImageView>(R.id.rebuild_iv_svga_play)!!.stopAnimation()
                findViewById<ImageView>(R.id.rebuild_iv_speak_audio)!!.setVisible(true)
                Handler().postDelayed({
                    if (findViewById<ImageView>(R.id.rebuild_iv_record) != null &&
                            findViewById<ImageView>(R.id.rebuild_iv_record)!!.visibility == View.VISIBLE) {
                        findViewById<ImageView>(R.id.rebuild_iv_record)!!.setVisible(false)
                        startRecord()
                    }
                }, 2000)

            }
        }
    }

    /**
     * Cancels the pending advance, stops and releases the shared player, and ends the RxBus
     * subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(advanceRunnable)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        disposable?.dispose()
    }

    /**
     * 在 Fragment 的根视图中查找控件，视图不存在时返回 null
     */
    private fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

}
