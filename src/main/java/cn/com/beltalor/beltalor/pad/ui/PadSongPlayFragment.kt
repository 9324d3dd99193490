/*
 * Lists the current learning resources as songs and plays them through the shared AudioPlayHelper.
 * The presenter loads them at start, on pull-to-refresh and whenever a UnitBean is posted on
 * RxBus; showCurrentResources rebuilds songs and initAdapter creates or refreshes the list. Taps
 * on a row's volume icon start or pause playback, and the player callbacks keep each SongInfo's
 * playing flag in step. The fragment registers as a playback listener in initViews and removes
 * itself in onDestroy.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzx.starrysky.provider.SongInfo
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.lesson.view.CurrentLearningView
import app.model2.UnitBean
import app.presenter.CurrentLearningPresenter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.pad.adpter.PadSongPlayAdapter
import app.bus.RxBus

class PadSongPlayFragment :
    BaseRootFragment<CurrentLearningPresenter>(), CurrentLearningView, PlaybackListener {
    companion object SongPlayFragmentFactory {
        /**
         * isMain true caps the list at three songs.
         */
        fun newInstance(isMain: Boolean): PadSongPlayFragment {
            val bundle = Bundle()
            bundle.putBoolean("isMain", isMain)
            val fragment: PadSongPlayFragment = PadSongPlayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_song_play
    }

    /**
     * Set to the tapped row's position on each volume-icon tap.
     */
    var selectedPosition: Int = 0

    var adapter: PadSongPlayAdapter? = null
    private val player = AudioPlayHelper.getInstance()!!
    /**
     * Backs the adapter and, on the first play, loads the player's queue; showCurrentResources
     * clears and refills it in place.
     */
    val songs = mutableListOf<SongInfo>()
    private var isMain: Boolean = true

    override fun initViews() {
        isMain = arguments!!.getBoolean("isMain")
        player.addListener(this)
        presenter.loadCurrentLearning()
        requireView().findViewById<CommonRefreshLayout>(R.id.rebuild_pad_refresh_song).setNoMoreData(false)
        requireView().findViewById<CommonRefreshLayout>(R.id.rebuild_pad_refresh_song)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    presenter.loadCurrentLearning()
                }
            })
        // The subscription goes to the presenter's disposables; each UnitBean event asks the
        // refresh layout to auto-refresh.
        presenter.addDisposable(RxBus.getInstance().toObservable(UnitBean::class.java)
            .subscribe(object : Consumer<UnitBean> {
                override fun accept(unitBean: UnitBean) {
                    requireView().findViewById<CommonRefreshLayout>(R.id.rebuild_pad_refresh_song)
                        .autoRefresh()
                }
            }))
    }

    override fun initInjector() {}

    override fun initData() {}

    override fun initData2() {
        // Creates the presenter that initViews uses to load resources.
        presenter = CurrentLearningPresenter()
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(supportActivity)
    }

    override fun onReload() {}

    /**
     * Builds the adapter on the first call; later calls only notify it, because it already holds
     * the songs list that showCurrentResources refilled.
     */
    fun initAdapter() {
        if (adapter == null) {
            adapter = PadSongPlayAdapter(songs)
            requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_song).adapter = adapter
            // This layout_no_data view is added as a header above the rows, while the empty layout
            // shows when songs is empty.
            val footView: View = LayoutInflater.from(supportActivity)
                .inflate(R.layout.layout_no_data, null)
            adapter?.addHeaderView(footView)
            adapter?.setEmptyView(R.layout.item_empty_all_ec_rebuild)
            // Registers the volume icon for child clicks, so only taps on it reach the listener
            // below.
            adapter?.addChildClickViewIds(R.id.songVolumeIv)
            adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.songVolumeIv) {
                        selectedPosition = position
                        val songInfo = this@PadSongPlayFragment.adapter
                            ?.data?.get(position)
                        // When isCurrentSong returns false, the player's list is loaded from songs only
                        // if it has none yet, so an existing queue is kept.
                        if (!player.isCurrentSong(songInfo?.getSongId())) {
                            if (player.playList == null || player.playList.size == 0) {
                                player.setPlayList(songs)
                                player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE, false)
                            }
                            player.playByIndex(position)
                        } else {
                            // The listener's own pause callback does nothing, so the tapped song's
                            // flag is cleared and the list is redrawn here.
                            player.pause()
                            songs[position].setPlaying(false)
                            this@PadSongPlayFragment.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun seek(position: Long, duration: Long) {}

    override fun onStart(songId: String) {}

    /**
     * Marks as playing only the song whose id equals the player's current id and clears every
     * other; an id that matches none leaves all flags false.
     */
    override fun onSwitch(songId: String) {
        val playSongId = player.currentSongId
        for (index in 0 until songs.size) {
            if (playSongId == songs[index].getSongId()) {
                songs[index].setPlaying(true)
            } else {
                songs[index].setPlaying(false)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.removeListener(this)
        player.reset()
    }

    /**
     * Leaving the screen clears the current song's flag, then stops and resets the shared player,
     * so audio does not go on after the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        val playSongId = player.currentSongId
        for (index in 0 until songs.size) {
            if (playSongId == songs[index].getSongId()) {
                songs[index].setPlaying(false)
            }
        }
        adapter?.notifyDataSetChanged()
        player.stop()
        player.reset()
    }

    /**
     * Clears every playing flag; stop() reuses this.
     */
    override fun onCompletion() {
        for (i in songs.indices) {
            songs[i].setPlaying(false)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun pause() {}

    override fun stop() {
        onCompletion()
    }

    /**
     * Only closes the refresh header, so songs and the list keep what they showed before.
     */
    override fun onCurrentResourcesEmpty() {
        requireView().findViewById<CommonRefreshLayout>(R.id.rebuild_pad_refresh_song)
            .closeHeaderOrFooter()
    }

    /**
     * A null list leaves songs empty, so the adapter shows its empty view.
     */
    override fun showCurrentResources(list: List<CurrentLearningResourceBean?>?) {
        requireView().findViewById<CommonRefreshLayout>(R.id.rebuild_pad_refresh_song)
            .closeHeaderOrFooter()
        songs.clear()
        if (list != null) {
            for (i in list.indices) {
                val songInfo = SongInfo()
                songInfo.setPlaying(false)
                songInfo.setSongName(list[i]!!.name)
                songInfo.setSongUrl(list[i]!!.url)
                songInfo.setSongCover(list[i]!!.thumbnailUrl)
                // The id joins the current time in millis, the resource id and the index, so every
                // reload makes new ids; for example time T, id 42 and index 1 give T followed by
                // "421".
                songInfo.setSongId(System.currentTimeMillis().toString() + list[i]!!.id + i)
                songs.add(songInfo)
                // The break comes after the third song is added (i is 2), so with isMain there are
                // at most three songs.
                if (i == 2 && isMain) {
                    break
                }
            }
        }
        initAdapter()
    }

    override fun onError(errorMsg: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
