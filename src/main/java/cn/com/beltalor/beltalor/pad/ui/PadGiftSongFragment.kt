/*
 * Lists the current learning resources as songs and plays them through a shared audio player. The
 * presenter loads the resources, showCurrentResources turns each one into a SongInfo in songList,
 * and setupSongList binds that list to the adapter and handles taps by driving the player. The
 * player callbacks and an RxBus Record event keep each row's playing flag in sync, and every
 * change ends in a full adapter refresh. The fragment registers itself as a player listener in
 * initViews, then removes itself and resets the player in onDestroyView.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.bus.RxBus
import app.model.entity.Record
import app.presenter.CurrentLearningPresenter
import app.lesson.view.CurrentLearningView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.pad.adpter.PadGiftSongAdapter
import com.google.gson.Gson
import com.lzx.starrysky.provider.SongInfo
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.padgift_song_fragment.*

class PadGiftSongFragment: BaseRootFragment<CurrentLearningPresenter>(), CurrentLearningView, PlaybackListener {
    // The adapter holds this same list object, and so does the player once a tap sets its play
    // list. That is why reloads clear and refill it in place rather than replace it.
    private val songList: MutableList<SongInfo> = ArrayList()
    // Holds -1 until a row is tapped or the player reports a switch. After that it keeps the last
    // such position, even when the flags are cleared.
    private var playingIndex = -1
    // Shared singleton: the !! throws at construction if getInstance returns null.
    private val player = AudioPlayHelper.getInstance()!!
    private var adapter: PadGiftSongAdapter? = null

    override fun getLayoutId(): Int {
       return R.layout.padgift_song_fragment
    }

    override fun initViews() {
        showLoading(false, "")
        // The result comes back through showCurrentResources or onCurrentResourcesEmpty.
        presenter.loadCurrentLearning()
        player!!.addListener(this)
    }

    override fun initData() {

    }

    override fun initInjector() {

    }

    override fun onReload() {

    }

    override fun initData2() {
        presenter = CurrentLearningPresenter()
        // Every Record posted on the bus stops the player and clears all playing flags. The
        // subscription is added to the presenter.
        presenter.addSubscribe(
            RxBus.getInstance().toObservable(Record::class.java)
                .subscribe(object : Consumer<Record> {
                    override fun accept(t: Record?) {
                        player!!.stop()
                        songList.forEach {
                            it.setPlaying(false)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }))

    }

    override fun getContentLayout(): ContentLayout = contentLL

    override fun onCurrentResourcesEmpty() {
        showContent()
    }

    override fun showCurrentResources(data: MutableList<CurrentLearningResourceBean>?) {
        showContent()
        songList.clear()
        // The index only serves to make each song id unique.
        data?.forEachIndexed { index, word ->
            val songInfo = SongInfo()
            val extraData = word.extraData
            if (!TextUtils.isEmpty(extraData)) {
                val bean: ExtraDataBean = Gson().fromJson(extraData, ExtraDataBean::class.java)
                if (bean.duration !=null)
                    //duration单位是秒，需要转成毫秒
                    songInfo.setDuration(bean.duration.toLong() * 1000)
            }
            songInfo.setPlaying(false)
            songInfo.setSongName(word.name)
            songInfo.setSongUrl(word.url)
            songInfo.setSongCover(word.thumbnailUrl)
            // The id is the current time in milliseconds followed by the index, so ids differ
            // within one load. onSwitch matches rows by this id.
            songInfo.setSongId(System.currentTimeMillis().toString() + index.toString())
            songList.add(songInfo)
        }
        setupSongList()
    }

    fun setupSongList() {
        // The adapter is built only on the first load. Later loads just refresh it, because
        // songList was refilled in place.
        if (adapter == null) {
            adapter = PadGiftSongAdapter(R.layout.padgift_item_song, songList as MutableList<SongInfo?>)
            songListRv.layoutManager =
                LinearLayoutManager(this@PadGiftSongFragment.supportActivity, RecyclerView.VERTICAL, false)
            songListRv.adapter = adapter
            adapter?.setEmptyView(R.layout.pad_item_empty_view)
            adapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
                val songInfo = songList[position]
                // Tapping the same row again starts it if the player's current song is some other
                // one. Otherwise it pauses, and either way the row's flag is flipped.
                if (playingIndex == position) {
                    if (!player!!.isCurrentSong(songInfo.getSongId())) {
                        // The play list is set only while the player's list is empty. Playback
                        // then indexes into songList, so row positions match player indices.
                        if (player!!.getPlayList().isNullOrEmpty()) {
                            //如果播放列表为空，说明还没设置播放资源
                            player!!.setPlayList(songList)
                            player!!.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
                        }
                        player!!.playByIndex(position)
                    } else {
                        player!!.pause()
                    }
                    songInfo.setPlaying(!songInfo.isPlaying())//切换选中状态
                } else {
                    // Switching to another row clears the old row's flag before the new row is
                    // marked and played.
                    if (playingIndex != -1) songList[playingIndex].setPlaying(false)
                    songInfo.setPlaying(true)
                    if (player!!.getPlayList().isNullOrEmpty()) {
                        player!!.setPlayList(songList)
                        player!!.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
                    }
                    player!!.playByIndex(position)
                }
                playingIndex = position
                adapter.notifyDataSetChanged()
            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onSwitch(songId: String?) {
        // Only the row whose id equals the player's current id is flagged. playingIndex moves only
        // when a row matches.
        val playId: String? = player!!.getCurrentSongId()
        val size = songList.size
        for (i in 0 until size) {
            if (playId == songList[i].getSongId()) {
                songList[i].setPlaying(true)
                playingIndex = i
            } else songList[i].setPlaying(false)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCompletion() {
        // playingIndex is kept, so the next tap on this row takes the same-row path.
        songList.forEach { it.setPlaying(false) }
        adapter?.notifyDataSetChanged()
    }

    override fun stop() {
        songList.forEach { it.setPlaying(false) }
        adapter?.notifyDataSetChanged()
    }

    override fun pause() {}

    override fun seek(position: Long, duration: Long) {}

    override fun onError(error: String) {}

    override fun onStart(s: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is shared, so this fragment unregisters itself and resets the player when its
        // view goes away.
        player!!.removeListener(this)
        player!!.reset()
    }

    companion object

}
