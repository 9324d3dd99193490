/*
 * Shows the current learning resources as an audio playlist and drives a shared player from it.
 * initData asks the presenter for resources, and the reply arrives in showCurrentResources or
 * onCurrentResourcesEmpty. showCurrentResources turns each resource into a SongInfo and hands the
 * list to both the player and a RecyclerView adapter. Player callbacks such as onStart, seek,
 * pause, stop, onCompletion and onError keep the rows' playing flags, the title, the times and the
 * play icon in step. currentIndex records the row in use, where -1 means none, and the previous,
 * play and next buttons check it before acting.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import com.lzx.starrysky.control.PlayerControl
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.LessonAudioPlayerAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lzx.starrysky.provider.SongInfo

import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.CurrentLearningView
import app.presenter.CurrentLearningPresenter
import app.util.CommonUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_song_list.*

@Route(path = "/audio/play/list")
class SongPlayListActivity : BaseRootActivity<CurrentLearningPresenter>(), PlaybackListener,
    CurrentLearningView {

    // One player instance shared through getInstance; the !! throws at construction if it returns
    // null.
    private val player = AudioPlayHelper.getInstance()!!
    // Set by a row tap and by onStart, and reset to -1 by onCompletion; -1 makes every control
    // button show the content_null message instead of acting.
    private var currentIndex = -1
    // The player and the adapter both receive this same list instance, so it is cleared and
    // refilled in place and then redrawn with notifyDataSetChanged.
    private val songList: MutableList<SongInfo> = ArrayList()
    private var adapter: LessonAudioPlayerAdapter? = null

    // The loading view stays up until showCurrentResources or onCurrentResourcesEmpty calls
    // showContent.
    override fun initData() {
        showLoading(false, "")
        presenter.loadCurrentLearning()
        initSeekBar()
        titleBar.setTitle(getString(R.string.pronounce_detail))
        titleBar.setOnBackClickListener(View.OnClickListener {
            finish()
        })
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorWhite))
        StatusBarUtils.setLightStatusBar(this, true)
    }


    override fun initView() {
        // Paired with removeListener in onDestroy, so the shared player does not keep calling back
        // into a finished activity.
        player.addListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_song_list


    override fun initInjector() {
        presenter = CurrentLearningPresenter()
    }

    // A null list gives an empty playlist, which still reaches setupPlayList so the adapter's
    // empty view can show.
    override fun showCurrentResources(resources: List<CurrentLearningResourceBean>?) {
        showContent()
        songList.clear()
        var i: Int = 0
        resources?.forEach {
            val song = SongInfo()
            song.setPlaying(false)
            song.setSongName(it.name)
            song.setSongUrl(it.url)
            song.setSongCover(it.thumbnailUrl)
            // Adding the loop index keeps ids distinct within one load even when every song is
            // built in the same millisecond; at time 1000, three resources get "1000", "1001" and
            // "1002". onStart matches rows by this id.
            song.setSongId((System.currentTimeMillis() + i).toString())
            // extraData is JSON, and an empty string is skipped rather than parsed. The duration
            // is scaled by 1000, so 90 becomes 90000.
            it.extraData?.let { extraData ->
                if (extraData.isNotEmpty()) {
                    val bean: ExtraDataBean =
                        Gson().fromJson(extraData, ExtraDataBean::class.java)
                    bean.duration?.let { duration ->
                        song.setDuration(duration.toLong() * 1000L)
                    }
                }
            }
            songList.add(song)
            i++
        }
        setupPlayList()
    }

    override fun onCurrentResourcesEmpty() {
        showContent()
    }

    override fun onReload() {

    }

    override fun getContentLayout(): ContentLayout = contentLt

    // The first call builds the adapter and its list setup, and later calls only redraw. Either
    // way the player gets the refilled list first.
    private fun setupPlayList() {
        player.setPlayList(songList)
        player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        if (adapter == null) {
            adapter = LessonAudioPlayerAdapter(songList)
            songPlayListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            songPlayListRv.adapter = adapter
            // The view is inflated without a parent, so its layout params are read and resized
            // only after addFooterView.
            var footer = LayoutInflater.from(this).inflate(R.layout.empty_rv_footer, null)
            adapter?.apply {
                addFooterView(footer)
            }
            val params = footer.layoutParams
            params.height = CommonUtils.dpToPx(147f)
            footer.layoutParams = params
            adapter?.setEmptyView(R.layout.empty_rv_view)
            // currentIndex is set before playback starts, so the control buttons work at once.
            adapter?.setOnItemClickListener { _, _, position ->
                currentIndex = position
                // Tapping the current song pauses it, any other song starts playing
                if (!player.isCurrentSong(adapter?.data?.let { it[position] as SongInfo }?.getSongId())) {
                    player.playByIndex(position)
                } else {
                    player.pause()
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun seek(position: Long, duration: Long) {
        // Max and progress are truncated to Int in the same unit, so onStopTrackingTouch can pass
        // the progress straight back to seekTo.
        audioSeekBar.max = duration.toInt()
        audioSeekBar.progress = position.toInt()
        // The time labels are formatted from the same truncated Int values that go to the seek
        // bar.
        audioCurrentTimeTv.text = CommonUtils.formatDuration(position.toInt())
        audioTotalTimeTv.text = CommonUtils.formatDuration(duration.toInt())
    }

    override fun onSwitch(songName: String?) {
        playAudioNameTv.text = songName
    }

    // The player's current id decides which row shows as playing. currentIndex follows it, so
    // skips made through the player keep the buttons on the right row.
    override fun onStart(songName: String?) {
        var songId = player.currentSongId
        for (i in 0 until songList.size) {
            var song: SongInfo = songList[i]
            if (songId == song.getSongId()) {
                song.setPlaying(true) // 设置正在播放
                currentIndex = i
            } else {
                song.setPlaying(false) // 设置暂停播放
            }
        }
        adapter?.notifyDataSetChanged()
        playOrPauseTv.text = getString(R.string.icon_pause)
        playAudioNameTv.text = songName
    }

    // Only the labels and the bar are cleared; currentIndex and the rows' playing flags stay as
    // they were.
    override fun onError(songName: String?) {
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
    }


    override fun pause() {
        playOrPauseTv.text = getString(R.string.icon_play)
    }

    // Reads songList at currentIndex, then sets the index to -1, so the buttons refuse to act
    // until another song starts.
    override fun onCompletion() {
        songList[currentIndex].setPlaying(false)
        adapter?.notifyDataSetChanged()
        playOrPauseTv.text = getString(R.string.icon_play)
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
        currentIndex = -1
    }

    private fun initSeekBar() {
        audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Seeking happens only when the finger is lifted, using the progress in the same unit
            // that seek gave the bar as max.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player.seekTo(seekBar.progress.toLong())
            }

        })
    }

    // Unlike onCompletion, this leaves currentIndex and the rows' playing flags unchanged.
    override fun stop() {
        playOrPauseTv.text = getString(R.string.icon_play)
        playAudioNameTv.text = ""
        audioCurrentTimeTv.text = "00:00"
        audioTotalTimeTv.text = "00:00"
        audioSeekBar.progress = 0
    }

    // The listener is removed before reset, so this activity is not called back while the player
    // resets.
    override fun onDestroy() {
        super.onDestroy()
        player.removeListener(this)
        player.reset()
    }

    @OnClick(
        R.id.nextTv, R.id.playOrPauseTv, R.id.previousTv
    )
    // Every branch first checks currentIndex, and -1 shows the content_null message. Otherwise the
    // button goes to the player, subject to its skip checks.
    fun clickListener(view: View) {
        when (view.id) {
            R.id.previousTv -> {
                when (currentIndex) {
                    -1 -> {
                        showMessage(getString(R.string.content_null))
                    }
                    else -> {
                        // Going back is allowed only when isSkipToPreviousEnabled() is true;
                        // otherwise a toast is shown.
                        when (player.isSkipToPreviousEnabled()) {
                            true -> {
                                player.skipToPrevious()
                            }

                            false -> {
                                showMessage(getString(R.string.play_audio_plist_first))
                            }
                        }
                    }
                }
            }

            R.id.playOrPauseTv -> {
                when (currentIndex) {
                    -1 -> {
                        showMessage(getString(R.string.content_null))
                    }
                    else -> {
                        // The icon is changed here at once, and does not wait for a player
                        // callback.
                        if (player.isPlaying()) {
                            player.pause()
                            playOrPauseTv.text = getString(R.string.icon_play)
                        } else {
                            player.resume()
                            playOrPauseTv.text = getString(R.string.icon_pause)
                        }
                    }
                }
            }

            R.id.nextTv -> {
                when (currentIndex) {
                    -1 -> {
                        showMessage(getString(R.string.content_null))
                    }
                    else -> {
                        // Skipping ahead needs isSkipToNextEnabled(); otherwise the user is asked
                        // to wait.
                        when (player.isSkipToNextEnabled()) {
                            true -> {
                                player.skipToNext()
                            }
                            false -> {
                                showMessage(getString(R.string.audio_resource_prepare))
                            }
                        }
                    }
                }
            }
        }
    }
}
