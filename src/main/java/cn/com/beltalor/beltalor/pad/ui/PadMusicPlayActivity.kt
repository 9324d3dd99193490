/*
 * Plays one audio track, given as the musicName and musicUrl extras, through the shared
 * AudioPlayHelper and mirrors the player's state on screen. initData registers the activity as a
 * PlaybackListener and starts playback at once. The player's callbacks then drive the play/pause
 * icon, the rotating cover, the seek bar and the time labels. They also keep the idle flag and
 * songInfo's playing flag current, and the play button reads both. onDestroy unregisters and stops
 * the player.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.widget.IconTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lzx.starrysky.provider.SongInfo

import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.log.LogUtil
import app.util.CommonUtils
import app.util.DisplayUtils
import app.util.StatusBarUtils

import app.base.presenter.BasePresenter2

@Route(path = "/pad/music_play")
class PadMusicPlayActivity : BaseRootActivity<BasePresenter2<*>>(), PlaybackListener {

    /**
     * One shared instance, so the listener added in initData must be removed in onDestroy or it
     * stays registered after this screen is gone.
     */
    private val player = AudioPlayHelper.getInstance()

    private val songInfo = SongInfo()

    private var musicName: String = ""
    private var musicUrl: String = ""
    private var rotateAnimator: ObjectAnimator? = null

    override fun getLayoutId(): Int {
        // Large screens get the landscape layout and others the phone layout; initView locks the
        // orientation to match.
        return if (DisplayUtils.isLargeScreen(this)) R.layout.activity_pad_music_play else R.layout.activity_pad_music_play_phone
    }

    override fun initInjector() {
    }

    override fun onReload() {
    }

    override fun initView() {
        requestedOrientation = if (DisplayUtils.isLargeScreen(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.colorBlack))
        StatusBarUtils.setLightStatusBar(this, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        requestedOrientation = if (DisplayUtils.isLargeScreen(activity)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        // Registered before playSong below, so the first onStart and seek callbacks reach this
        // screen.
        player.addListener(this)
        musicName = intent.getStringExtra("musicName") ?: ""
        musicUrl = intent.getStringExtra("musicUrl") ?: ""
        findViewById<IconTextView>(R.id.backIv).setOnClickListener {
            finish()
        }
        val musicNameTv = findViewById<TextView>(R.id.musicNameTv)
        musicNameTv.text = musicName
        // Without a URL only the back button and title work: the play button gets no handler,
        // nothing plays and no animator is created.
        if (musicUrl.isEmpty()) {
            return
        }
        findViewById<ImageView>(R.id.playOrPauseIv).setOnClickListener {
            // idle is true before the first onStart and after onCompletion, so a tap then calls
            // playSong again; otherwise it pauses or resumes based on songInfo's playing flag.
            if (idle) {
                player.playSong(songInfo)
            } else if (songInfo.isPlaying()) {
                player.pause()
            } else player.resume()
        }
        initSeekBarListener()
        songInfo.setPlaying(false)
        songInfo.setSongName(musicName)
        // The current time in milliseconds gives the track a different id on each launch of this
        // screen.
        songInfo.setSongId("${System.currentTimeMillis()}")
        songInfo.setSongUrl(musicUrl)

        player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        player.playSong(songInfo)
        val coverView = findViewById<ImageView>(R.id.itemMusicCoverIv)
        // One full turn every 6 seconds at constant speed, repeating without end; it starts only
        // in onStart.
        rotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0F, 360F)
        rotateAnimator?.duration = 6 * 1000
        rotateAnimator?.interpolator = LinearInterpolator()
        rotateAnimator?.repeatCount = ValueAnimator.INFINITE// 动画重复次数，这里-1代表无限
        rotateAnimator?.repeatMode = ObjectAnimator.RESTART
    }

    private fun initSeekBarListener() {
        val seekBar = findViewById<AppCompatSeekBar>(R.id.audioSeekBar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            /**
             * 到拖动时执行
             * */
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            /**
             * 松开时执行
             * */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks only when the drag ends; progress is in the player's own unit, because
                // seek() sets the bar's max to the reported duration.
                player.seekTo(seekBar.progress.toLong())
            }
        })
    }

    override fun stop() {
        findViewById<ImageView>(R.id.playOrPauseIv).setBackgroundResource(R.mipmap.ic_play_music_btn)
        songInfo.setPlaying(false)
        // Cancel and then end leave the animator not running, so the next onStart calls start()
        // and the cover turns again from 0 degrees.
        rotateAnimator?.cancel()
        rotateAnimator?.end()
    }

    override fun onError(error: String) {
    }

    override fun onStart(url: String) {
        findViewById<ImageView>(R.id.playOrPauseIv).setBackgroundResource(R.mipmap.ic_pause_music_btn)
        idle = false
        songInfo.setPlaying(true)
        // A paused animator still counts as running, so after pause() the cover resumes from its
        // current angle; after stop or completion it starts afresh.
        if (rotateAnimator!!.isRunning) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
    }

    override fun pause() {
        findViewById<ImageView>(R.id.playOrPauseIv).setBackgroundResource(R.mipmap.ic_play_music_btn)
        songInfo.setPlaying(false)
        rotateAnimator?.pause()
    }

    override fun seek(position: Long, duration: Long) {
        LogUtil.logInfo("pad music","$position/$duration")
        // The duration is written as max on every call, so progress and labels follow the player
        // directly.
        findViewById<AppCompatSeekBar>(R.id.audioSeekBar).max = duration.toInt()
        findViewById<AppCompatSeekBar>(R.id.audioSeekBar).progress = position.toInt()
        findViewById<TextView>(R.id.audioCurrentTimeTv).text = CommonUtils.formatDuration(position.toInt())
        findViewById<TextView>(R.id.audioTotalTimeTv).text = CommonUtils.formatDuration(duration.toInt())
        // Near the end the bar and label snap to the total: position 179600 of 180000 leaves 400,
        // which is under 500, so both show the full length.
        if ((duration - position) < 500) {
            findViewById<AppCompatSeekBar>(R.id.audioSeekBar).progress = duration.toInt()
            findViewById<TextView>(R.id.audioCurrentTimeTv).text = CommonUtils.formatDuration(duration.toInt())
        }
    }

    override fun onSwitch(message: String) {
    }

    override fun onDestroy() {
        // Removes the listener before stopping the shared player, so this screen no longer takes
        // its callbacks, then ends and releases the animator.
        player.removeListener(this)
        player.stop()
        rotateAnimator?.cancel()
        rotateAnimator?.end()
        rotateAnimator = null
        super.onDestroy()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    private var idle = true
    override fun onCompletion() {
        idle = true
        rotateAnimator?.cancel()
        rotateAnimator?.end()
    }
}
