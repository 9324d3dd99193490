/*
 * Shows a teaching book's audio tracks in a vertical list and keeps each track's playing flag in
 * line with the shared AudioPlayHelper. The fragment registers itself as a PlaybackListener in
 * initViews and removes itself in onDestroyView. onSwitch marks the current song, and stop and
 * onCompletion clear the flag at playingIndex. Tapping a row either starts that index on the
 * helper or pauses it if it is already the current song. The adapter wraps songList itself, so
 * each flag change shows up after notifyDataSetChanged.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.LessonAudioPlayerAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import app.base.presenter.BasePresenter2
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzx.starrysky.provider.SongInfo
import com.chad.library.adapter.base.listener.OnItemClickListener

class TeachingBookSongFragment : BaseRootFragment<BasePresenter2<*>>(), PlaybackListener {
    private var adapter: LessonAudioPlayerAdapter? = null
    /**
     * The adapter is built on this same list object, so changes to its items show through the
     * adapter without copying.
     */
    private var songList: MutableList<SongInfo> = ArrayList()
    private var audioPlayHelper: AudioPlayHelper = AudioPlayHelper.getInstance()
    /**
     * Index into songList of the row last marked as playing, or -1 when no row has been marked.
     * onSwitch and row taps set it; stop and onCompletion read it.
     */
    private var playingIndex: Int = -1

    companion object {}

    override fun initViews() {
        // Registering before the adapter exists is fine only while callbacks arrive after
        // initViews returns, because onSwitch, stop and onCompletion all dereference adapter with
        // !!.
        audioPlayHelper.addListener(this)
        initAdapter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.audio_list
    }

    override fun initData() {
    }

    override fun initInjector() {
    }

    override fun initData2() {
    }

    override fun onReload() {
    }

    override fun onStart(id: String?) {
    }

    override fun onSwitch(id: String?) {
        // Matches on the helper's current song id rather than the id argument. For example, with
        // three songs where the second matches, the flags become false, true, false and
        // playingIndex becomes 1. If nothing matches, every flag is cleared and playingIndex keeps
        // its old value.
        val currentSongId = audioPlayHelper.currentSongId
        val length = songList.size
        for (index in 0 until length) {
            if (currentSongId == songList[index].getSongId()) {
                songList[index].setPlaying(true)
                playingIndex = index
            } else {
                songList[index].setPlaying(false)
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onError(id: String?) {
    }

    /**
     * playingIndex stays -1 until a song change or a tap sets it; the -1 check skips the reset
     * in that case.
     */
    override fun onCompletion() {
        if (playingIndex != -1) {
            songList[playingIndex].setPlaying(false)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun pause() {
    }

    override fun seek(per: Long, duration: Long) {
    }

    override fun stop() {
        // Same reset as onCompletion: only the last marked row is cleared, and the -1 guard skips
        // the reset when nothing has been marked.
        if (playingIndex != -1) {
            songList[playingIndex].setPlaying(false)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so the shared helper stops calling back into a
        // fragment whose list view is gone.
        audioPlayHelper.removeListener(this)
        super.onDestroyView()
    }

    fun setPlayingIndex(index: Int) {
        this.playingIndex = index
    }

    private fun initAdapter() {
        // Builds the adapter only on the first call. Later calls just refresh the rows already
        // bound to songList.
        if (adapter == null) {
            adapter = LessonAudioPlayerAdapter(songList)
            requireView().findViewById<RecyclerView>(R.id.lessonAudioRv).layoutManager = LinearLayoutManager(supportActivity,RecyclerView.VERTICAL,false)
            requireView().findViewById<RecyclerView>(R.id.lessonAudioRv).adapter = adapter

            // The footer is added to the adapter first, and its height is then fixed to 147 dp,
            // which CommonUtils.dpToPx converts to pixels.
            val footView : View = LayoutInflater.from(supportActivity).inflate(R.layout.item_book_audio_msg,null)
            adapter!!.addFooterView(footView)
            val layoutParams = footView.layoutParams
            layoutParams.height= CommonUtils.dpToPx(147f)
            footView.layoutParams = layoutParams

            adapter!!.setEmptyView(R.layout.item_song_empty)
            adapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // playingIndex is set on every tap, even when the tap pauses the current song.
                    setPlayingIndex(position)
                    val songInfo = this@TeachingBookSongFragment.adapter!!.data[position] as SongInfo
                    val cur_content_id = songInfo.getSongId()
                    // A tap on a different song starts playback by list position, so the position
                    // is expected to match the index the helper plays. A tap on the current song
                    // only pauses it.
                    if (!audioPlayHelper.isCurrentSong(cur_content_id)) {
                        audioPlayHelper.playByIndex(position)
                    } else {
                        audioPlayHelper.pause()
                    }
                }
            })
        } else {
            adapter!!.notifyDataSetChanged()
        }

    }
}
