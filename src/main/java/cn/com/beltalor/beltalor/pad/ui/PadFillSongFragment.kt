/*
 * Lists songs and mirrors the state of the shared AudioPlayHelper in each SongInfo's playing flag,
 * while the play and pause actions go to the hosting activity. updateSongList and onSwitch mark
 * the song whose id matches the helper's current song id as playing and store its position in
 * currentPlayIndex. onCompletion, pause and stop clear every flag. Each change ends with
 * notifyDataSetChanged, because the adapter built once in initViews reads those flags straight
 * from songList. The fragment adds itself as a listener in initViews, then removes itself and
 * resets the helper in onDestroy.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.mvp.ui.rebuild.TeachingBookDetailKtActivity
import cn.com.beltalor.beltalor.pad.adpter.PadSongPlayAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lzx.starrysky.provider.SongInfo
import app.base.presenter.BasePresenter2
import java.util.ArrayList

class PadFillSongFragment : BaseRootFragment<BasePresenter2<*>>(), PlaybackListener {
    private var songPlayAdapter: PadSongPlayAdapter? = null
    /**
     * This is the adapter's backing list; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the current contents.
     */
    private var songList: MutableList<SongInfo> = ArrayList()
    private val audioPlayHelper = AudioPlayHelper.getInstance()
    /**
     * -1 means no row is known to be playing; clearPlayingSong returns early in that case.
     */
    private var currentPlayIndex = -1

    companion object {
        fun newInstance(): PadFillSongFragment {
            return PadFillSongFragment()
        }
    }

    override fun initData() {
    }

    override fun initInjector() {
    }

    override fun initData2() {
    }

    override fun onReload() {
    }


    fun updateSongList(list: List<SongInfo>) {
        // Reset before the scan so that when no song matches, the index stays -1 instead of
        // pointing into the previous list.
        currentPlayIndex = -1
        this.songList.clear()
        this.songList.addAll(list)
        for (i in this.songList.indices) {
            // Ids are compared ignoring case: with ids "A1", "b2" and a current id of "B2", row 1
            // is flagged playing and currentPlayIndex becomes 1.
            if (audioPlayHelper.getCurrentSongId().equals(this.songList!![i].getSongId(), ignoreCase = true)) {
                currentPlayIndex = i
                this.songList!![i].setPlaying(true)
            } else {
                this.songList!![i].setPlaying(false)
            }
        }
        songPlayAdapter?.notifyDataSetChanged()
    }

    override fun onCompletion() {
        for (songInfo in songList) {
            songInfo.setPlaying(false)
        }
        songPlayAdapter?.notifyDataSetChanged()
    }

    override fun initViews() {
        Log.d("PadFillSongFragment", "initEventAndData: ")
        audioPlayHelper.addListener(this)
        // The adapter, footer, empty view and click handler are set up only on the first call;
        // later calls just refresh the rows.
        if (songPlayAdapter == null) {
            songPlayAdapter = PadSongPlayAdapter(songList)
            requireView().findViewById<RecyclerView>(R.id.songListRv)!!.adapter=songPlayAdapter
            requireView().findViewById<RecyclerView>(R.id.songListRv)!!.layoutManager=LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            val footView: View = LayoutInflater.from(supportActivity).inflate(R.layout.list_unlock_rebuild, null)
            songPlayAdapter?.addFooterView(footView)
            songPlayAdapter?.setEmptyView(R.layout.layout_list_empty)
            songPlayAdapter?.addChildClickViewIds(R.id.btn_play)
            // btn_play is the only child view registered above, so this handler runs only for that
            // button.
            songPlayAdapter?.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
                if (view.getId() == R.id.btn_play) {
                    val songInfo = songPlayAdapter?.data?.get(position) as SongInfo?
                    if (songInfo != null && !songInfo.isFree()) {
                        if (!songInfo.isFreeTrial()) {
                            return@OnItemChildClickListener
                        }
                    }
                    currentPlayIndex = position
                    // The row's playing flag decides between play and pause. Large screens go to
                    // PadTeachingBookDetailActivity and others to TeachingBookDetailKtActivity, so
                    // the host must be that type or the cast throws.
                    if (!songList[currentPlayIndex].isPlaying()) {
                        if (DisplayUtils.isLargeScreen(supportActivity)) {
                            if (songInfo != null) {
                                (supportActivity as PadTeachingBookDetailActivity).playSong(songInfo)
                            }
                        } else if (songInfo != null) {
                            (supportActivity as TeachingBookDetailKtActivity).playSong(songInfo)
                        }
                    } else {
                        if (DisplayUtils.isLargeScreen(supportActivity)) {
                            (supportActivity as PadTeachingBookDetailActivity).pauseAudio()
                        } else {
                            (supportActivity as TeachingBookDetailKtActivity).pauseAudio()
                        }
                        // Only the pause path clears the flag here; the play path sets no flag in
                        // this handler.
                        songList!![position].setPlaying(false)
                        songPlayAdapter?.notifyDataSetChanged()
                    }


                }
            })
        } else {
            songPlayAdapter?.notifyDataSetChanged()
        }
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_song_play
    }


    fun getPlayingIndex(): Int {
        return currentPlayIndex
    }

    /**
     * Clears only the row at currentPlayIndex and leaves the index itself unchanged.
     */
    fun clearPlayingSong() {
        if (currentPlayIndex == -1) {
            return
        }
        //清空状态为不显示当前状态
        songList!![currentPlayIndex].setPlaying(false)
        songPlayAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Matches against the helper's current id rather than the songId argument, and compares
     * case-sensitively, unlike updateSongList.
     */
    override fun onSwitch(songId: String?) {
        //切换播放状态
        val currentSongId = audioPlayHelper.getCurrentSongId()
        for (i in songList!!.indices) {
            if (currentSongId == songList!![i].getSongId()) {
                songList!![i].setPlaying(true)
                currentPlayIndex = i
            } else {
                songList!![i].setPlaying(false)
            }
        }
        songPlayAdapter?.notifyDataSetChanged()
    }

    override fun onStart(songId: String?) {}
    override fun onError(songId: String?) {}
    override fun seek(progress: Long, totalDuration: Long) {}

    /**
     * The listener is removed first, then the helper is reset, so the helper's playback is cleared
     * when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayHelper.removeListener(this)
        audioPlayHelper.reset()
    }

    override fun pause() {
        for (songInfo in songList!!) {
            songInfo.setPlaying(false)
        }
        songPlayAdapter?.notifyDataSetChanged()
    }

    override fun stop() {
        for (songInfo in songList!!) {
            songInfo.setPlaying(false)
        }
        songPlayAdapter?.notifyDataSetChanged()
    }
}
