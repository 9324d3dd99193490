/*
 * Extends the JzvdStd player so a screen can observe it and lock it. Each of the three hooks calls
 * the base class first and then its registered callback, so the callback sees the player after the
 * base update. Two companion flags gate touch and seek-bar dragging; every instance shares them,
 * and they stay set until changed.
 */
package cn.com.beltalor.beltalor.inclassdemo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import cn.jzvd.JzvdStd

/**
 * 上课视频播放器：播放进度、播放完成和开始播放的回调；可禁止触摸屏幕和拖动进度
 */
class JzvdStdAssert : JzvdStd {

    fun interface ProgressListener {
        fun onProgress(progress: Int, position: Long, duration: Long)
    }

    companion object {
        /**
         * Static state: turning touch off for one player turns it off for all of them, so a screen
         * that disables it has to enable it again.
         */
        private var canTouchScreen = true
        private var canMoveProgress = true

        @JvmStatic
        fun setCanTouchScreen(canTouch: Boolean) {
            canTouchScreen = canTouch
        }

        @JvmStatic
        fun setCanMoveProgress(canMove: Boolean) {
            canMoveProgress = canMove
        }
    }

    /**
     * Each setter replaces the held callback, so only one is kept per kind; until one is set, the
     * safe calls skip it.
     */
    private var progressListener: ProgressListener? = null
    private var completeCallback: (() -> Unit)? = null
    private var preparingPlayingCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setProgressCallback(listener: ProgressListener) {
        progressListener = listener
    }

    fun setVideoCompleteCallback(callback: () -> Unit) {
        completeCallback = callback
    }

    fun setVideoPreparingPlayingCallback(callback: () -> Unit) {
        preparingPlayingCallback = callback
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        progressListener?.onProgress(progress, position, duration)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // Runs on every base call to onStatePlaying, not just the first one.
        preparingPlayingCallback?.invoke()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        completeCallback?.invoke()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!canTouchScreen) {
            // Returning true consumes the event, so the base class never sees it.
            return true
        }
        return super.onTouch(v, event)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Start and stop each read the flag on their own, so if the flag changes mid-drag, only
        // one of the pair reaches the base class.
        if (canMoveProgress) super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (canMoveProgress) super.onStopTrackingTouch(seekBar)
    }
}
