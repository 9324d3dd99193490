/*
 * Shows the current learning audio list and drives a shared audio player from it. The presenter's
 * result arrives in showCurrentResources, which turns each resource into a SongInfo, stores it in
 * songs and hands that list to the player and the adapter through setupPlaylist. Player callbacks
 * (onStart, pause, stop, onCompletion, onError, seek) then update the playing flags, title,
 * play/pause icon, times and seek bar. currentIndex marks the playing row, and -1 means none; the
 * buttons refuse to act while it is -1. The fragment registers as a player listener in initData,
 * and in onDestroyView it removes itself and resets the player.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import com.lzx.starrysky.control.PlayerControl
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.bus.RxBus
import app.model.entity.Record
import app.presenter.CurrentLearningPresenter
import app.lesson.view.CurrentLearningView
import app.util.CommonUtils
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.LessonAudioPlayerAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.widget.IconTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzx.starrysky.provider.SongInfo
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.functions.Consumer

class SongPlayListFragment : BaseRootFragment<CurrentLearningPresenter>(), CurrentLearningView, PlaybackListener {

    private var adapter: LessonAudioPlayerAdapter? = null
    /**
     * Shared player fetched once; the !! throws when the fragment is constructed if getInstance
     * returns null.
     */
    private val player = AudioPlayHelper.getInstance()!!
    /**
     * Row last started or tapped; -1 means no song. onStart and the item click set it, and
     * onCompletion restores -1.
     */
    private var currentIndex = -1
    /**
     * Kept as one instance and refilled in place rather than replaced, so the adapter built from
     * it in setupPlaylist keeps using the same list.
     */
    private val songs: MutableList<SongInfo> = mutableListOf()

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_song_play_list
    }

    override fun initData() {
        player.addListener(this)
    }

    /**
     * Shows the loading state and asks the presenter for resources; the answer comes back through
     * showCurrentResources or onCurrentResourcesEmpty, and both call showContent.
     */
    override fun initViews() {
        showLoading(false, "")
        presenter.loadCurrentLearning()
        setSeekListener()
    }

    override fun initData2() {
        presenter = CurrentLearningPresenter()
        // Every Record posted on the bus stops playback. The subscription is handed to the
        // presenter to dispose.
        presenter.addDisposable(
            RxBus.getInstance().toObservable(Record::class.java).subscribe(Consumer<Record> { player.stop() }))
    }

    override fun getContentLayout(): ContentLayout {
        return requireView().findViewById(R.id.contentLt)
    }

    override fun initInjector() {

    }

    override fun onReload() {

    }

    @OnClick(R.id.nextTv,R.id.playOrPauseTv,R.id.previousTv)
    fun clickListener(view: View) {
        // Each button first requires currentIndex != -1 and shows no_record otherwise; next and
        // previous also need the player to allow the skip.
        when (view.id) {
            R.id.nextTv -> {
                if (currentIndex != -1) {
                    if (player.isSkipToNextEnabled()) {
                        player.skipToNext()
                    } else {
                        this@SongPlayListFragment.showMessage(resources.getString(R.string.player_not_ready))
                    }
                } else {
                    this@SongPlayListFragment.showMessage(resources.getString(R.string.no_record))
                }
            }
            R.id.playOrPauseTv -> {
                if (currentIndex != -1) {
                    // The icon shows what the next tap will do: start after a pause, pause after a
                    // resume.
                    if (player.isPlaying) {
                        player.pause()
                        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_start)
                    } else {
                        player.resume()
                        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_pause)
                    }
                } else {
                    this@SongPlayListFragment.showMessage(resources.getString(R.string.no_record))
                }
            }
            R.id.previousTv -> {
                if (currentIndex != -1) {
                    if (player.isSkipToPreviousEnabled) {
                        player.skipToPrevious()
                    } else {
                        this@SongPlayListFragment.showMessage(resources.getString(R.string.no_more_record))
                    }
                } else {
                    this@SongPlayListFragment.showMessage(resources.getString(R.string.no_record))
                }
            }
        }
    }

    override fun onCurrentResourcesEmpty() {
        showContent()
    }

    /**
     * Rebuilds songs from scratch; a null list leaves it empty, and setupPlaylist still runs with
     * the empty list.
     */
    override fun showCurrentResources(currentLearningResourcesBeans: MutableList<CurrentLearningResourceBean>?) {
        showContent()
        songs.clear()
        currentLearningResourcesBeans?.forEachIndexed { index, currentLearningResourceBean ->
            val songInfo = SongInfo()
            songInfo.setPlaying(false) //未在播放
            songInfo.setSongName(currentLearningResourceBean.name) //歌曲名
            songInfo.setSongUrl(currentLearningResourceBean.url) //歌曲路径
            songInfo.setSongCover(currentLearningResourceBean.thumbnailUrl) //歌曲封面
            // Ids come from the clock plus the row index so rows built in one pass differ: at 1000
            // ms, rows 0, 1 and 2 get "1000", "1001" and "1002". onStart matches the player's
            // current id against these.
            songInfo.setSongId((System.currentTimeMillis() + index).toString())
            songs.add(songInfo)
        }
        setupPlaylist()
    }

    override fun onSwitch(name: String?) {
        requireView().findViewById<TextView>(R.id.playAudioNameTv).text = name
    }

    /**
     * Flags only the song whose id equals the player's current id as playing and records its
     * index; if no id matches, every row is cleared and currentIndex keeps its old value.
     */
    override fun onStart(name: String?) {
        val playingSongId = player.currentSongId
        for (key in songs.indices) {
            if (playingSongId == songs[key].getSongId()) {
                songs[key].setPlaying(true)
                currentIndex = key
            } else {
                songs[key].setPlaying(false)
            }
        }
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.playAudioNameTv).text = name
        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_pause)
    }

    override fun pause() {
        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_start)
    }

    override fun stop() {
        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_start)
        requireView().findViewById<TextView>(R.id.playAudioNameTv).text = ""
        requireView().findViewById<TextView>(R.id.audioCurrentTimeTv).text = "00:00"
        requireView().findViewById<TextView>(R.id.audioTotalTimeTv).text = "00:00"
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar).progress = 0
    }

    /**
     * Expects currentIndex to point into songs. It clears that row's flag, resets the display the
     * way stop does, then sets currentIndex to -1 so the buttons report no_record.
     */
    override fun onCompletion() {
        songs[currentIndex].setPlaying(false)
        adapter?.notifyDataSetChanged()
        requireView().findViewById<IconTextView>(R.id.playOrPauseTv).text = resources.getString(R.string.icon_ac_start)
        requireView().findViewById<TextView>(R.id.playAudioNameTv).text = ""
        requireView().findViewById<TextView>(R.id.audioCurrentTimeTv).text = "00:00"
        requireView().findViewById<TextView>(R.id.audioTotalTimeTv).text = "00:00"
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar).progress = 0
        currentIndex = -1
    }

    /**
     * Unlike stop and onCompletion, this leaves the play/pause icon and currentIndex unchanged.
     */
    override fun onError(pathName: String?) {
        requireView().findViewById<TextView>(R.id.playAudioNameTv).text = ""
        requireView().findViewById<TextView>(R.id.audioCurrentTimeTv).text = "00:00"
        requireView().findViewById<TextView>(R.id.audioTotalTimeTv).text = "00:00"
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar).progress = 0
    }

    override fun seek(lastTime: Long, duration: Long) {
        // max and progress take the same time unit, so progress/max is the played fraction; both
        // Longs are narrowed to Int.
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar)!!.max = duration.toInt()
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar)!!.progress = lastTime.toInt()

        requireView().findViewById<TextView>(R.id.audioCurrentTimeTv)!!.text =CommonUtils.formatDuration(lastTime.toInt())
        requireView().findViewById<TextView>(R.id.audioTotalTimeTv)!!.text =CommonUtils.formatDuration(duration.toInt())
    }

    /**
     * Each call gives the player the list and sets REPEAT_MODE_ONE. Only the first call creates
     * the adapter and wires up the RecyclerView; later calls just refresh the rows.
     */
    private fun setupPlaylist() {
        //设置资源
        player.playList = songs
        player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
        if (adapter == null) {
            adapter = LessonAudioPlayerAdapter(songs)
            requireView().findViewById<RecyclerView>(R.id.songPlayListRv)!!.layoutManager =LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.songPlayListRv)!!.adapter = adapter
            // Inflated with no parent and added as the adapter's header.
            val footView = LayoutInflater.from(activity).inflate(R.layout.lesson_audio_list_header, null)
            adapter?.let { it.addHeaderView(footView) }

            adapter?.setEmptyView(R.layout.load_more_view)
            // currentIndex is set first; the tapped song then starts by its index, or pauses if it
            // is already the player's current song.
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    currentIndex = position
                    val info = this@SongPlayListFragment.adapter?.data?.get(position)
                    if (!player.isCurrentSong(info?.getSongId())) {
                        player.playByIndex(position)
                    } else {
                        player.pause()
                    }
                }
            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setSeekListener() {
        requireView().findViewById<AppCompatSeekBar>(R.id.audioSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Seeks only when the user lets go of the bar, using the progress in the unit that
            // seek() set as max.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player.seekTo(seekBar.progress.toLong())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks from the shared player before resetting it, once this fragment's view is gone.
        player.removeListener(this)
        player.reset()
    }
}
