/*
 * Shows the user's teaching books in a scaling carousel and, for the selected book, lists its
 * e-books and audio tracks and plays the tracks through the shared AudioPlayHelper. The presenter
 * delivers the book list to showBookList, which rebuilds the carousel and picks a starting page.
 * Set-type books go through showSubBooks, which loads the first sub-book's detail; other books
 * load their detail directly. showBookDetail fills ebookList and songList, and initSongList hands
 * songList to the player. Player callbacks, RxBus Record events and row taps all rewrite each
 * song's playing flag, and currentSongIndex records the row last tapped.
 */
package cn.com.beltalor.beltalor.pad.ui

import com.lzx.starrysky.control.PlayerControl
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.EBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ExtraDataBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import cn.com.beltalor.beltalor.pad.adpter.PadGiftSongAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadGiftTeachingBookAdapter
import cn.com.beltalor.beltalor.pad.adpter.PadSubBookAdapter
import app.audio.playback.AudioPlayHelper
import app.audio.playback.PlaybackListener
import app.bus.RxBus
import app.lesson.contract.TeachingBookView
import app.lesson.presenter.TeachingBookPresenterImpl
import app.model.entity.Record
import app.util.DisplayUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.leochuan.CenterSnapHelper
import com.leochuan.ScaleLayoutManager
import com.leochuan.ViewPagerLayoutManager
import com.lzx.starrysky.provider.SongInfo
import com.noober.background.view.BLTextView
import com.pelnevo.common.ui.dialog.ListViewDialog
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.pad_mine_gift_teaching_book_fragment.*

class PadGiftTeachingBookFragment : BaseRootFragment<TeachingBookPresenterImpl>()
    , TeachingBookView, PlaybackListener {


    override fun getLayoutId(): Int {

        return R.layout.pad_mine_gift_teaching_book_fragment
    }


    companion object {
        fun newInstance() = PadGiftTeachingBookFragment()
    }



    private var bookAdapter: PadGiftTeachingBookAdapter? = null            //书的adapter
    private var subBookAdapter: PadSubBookAdapter? = null            //子书的adapter

    // Compared in onPageSelected so that reselecting the current page loads nothing;
    // initBookCarousel sets it before the first load.
    private var lastSelectPageIndex: Int = 0    //选中的index。避免重复请求

    // Position of the checked sub-book; showSubBooks resets it to 0 on each new book.
    private var subBookSelectIndex: Int = 0//子书的索引
    private var songAdapter: PadGiftSongAdapter? = null          //song的adapter

    // Item spacing is 20 dp converted to pixels; initBookCarousel later sets the minimum scale to
    // 0.8, so off-centre books shrink to 80%.
    private val scaleLayoutManager: ScaleLayoutManager =
        ScaleLayoutManager(supportActivity, DisplayUtils.dipToPx(20f), 0)

    private val snapHelper = CenterSnapHelper()

    private val teachingBookList: MutableList<TeachingBookBean> = ArrayList()
    private val subBookList: MutableList<TeachingBookBean.SubBookListBean> = ArrayList()
    private val songList: MutableList<SongInfo> = ArrayList()

    // The player is a process-wide singleton; the !! throws a NullPointerException at construction
    // if getInstance returns null.
    private val player: AudioPlayHelper = AudioPlayHelper.getInstance()!!
    // -1 means no row has been tapped since the song list was last loaded.
    private var currentSongIndex: Int = -1

    // Print id of the current set book, reused by sub-book taps; it is empty for non-set books.
    private var currentBookPrintInfoId: String = ""

    override fun initInjector() {
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun initViews() {
        presenter.loadTeachingBooks()

        player.addListener(this)
    }

    // Player stop callback: clears every row's playing flag so that no row shows as active.
    override fun stop() {
        for (song in songList)
            song.setPlaying(false)
        songAdapter?.notifyDataSetChanged()
    }


    override fun pause() {
    }

    override fun seek(position: Long, total: Long) {
    }


    override fun onCompletion() {
        for (song in songList) {
            song.setPlaying(false)
        }
        songAdapter?.notifyDataSetChanged()
    }


    override fun showBookListError() {
    }


    // A null list leaves the carousel empty, and initBookCarousel then loads no detail.
    override fun showBookList(list: List<TeachingBookBean>?) {
        teachingBookList.clear()
        list?.let { teachingBookList.addAll(it) }
        initBookCarousel()
    }

    override fun showBookDetailError() {
    }
    // Filled by showBookDetail and read by the e-book button and its dialog.
    private val ebookList :MutableList<TeachingBookDetailBean.EBookBean> = arrayListOf()

    // Rebuilds both lists from scratch. Each song id joins the current millis, the section index
    // and the item index; for example, millis T with section 1 and item 2 gives T + "12".
    override fun showBookDetail(bean: TeachingBookDetailBean?) {
        //教材详情：电子书列表和音频列表

        songList.clear()
        ebookList.clear()
        bean?.ebookList?.let { ebookList.addAll(it)}
        //获取资源列表
        bean?.resourceList?.forEachIndexed { index, section ->
            section.resourceList?.forEachIndexed { i, pack ->
                val songInfo = SongInfo().apply {
                    setSongId(System.currentTimeMillis().toString() + index.toString() + i.toString())//id
                    setSongName(pack.name)//名字
                    setSongUrl(pack.url)//歌曲地址
                    setPlaying(false)
                    //专辑图片
                    setSongCover(if (TextUtils.isEmpty(pack.thumbnailPath)) "" else pack.thumbnailPath)
                    //获取json拓展字段
                    val extraData = pack.extraData
                    if (!TextUtils.isEmpty(extraData)) {
                        // The duration from the extra JSON is multiplied by 1000, so 90 becomes
                        // 90000; songs with empty extraData keep the default duration.
                        val extraDataBean = Gson().fromJson(extraData, ExtraDataBean::class.java)
                        //歌曲时长
                        extraDataBean.duration?.let {
                            setDuration(it.toLong() * 1000L)
                        }
                    }
                }//end songInfo
                songList.add(songInfo)//加入列表
            }
        }
        // Stops playback and swaps the player's list to the newly built songs.
        initSongList()
    }


    // Runs on every book-list delivery and on refresh; each call creates a new adapter and
    // registers a new page listener.
    fun initBookCarousel(){
        bookAdapter = PadGiftTeachingBookAdapter(R.layout.pad_mine_gift_teaching_book_carousel_item, teachingBookList as MutableList<TeachingBookBean?>)
        scaleLayoutManager.setMinScale(0.8f)
        giftTeachingBookRv.layoutManager = scaleLayoutManager
        giftTeachingBookRv.adapter = bookAdapter
        snapHelper.attachToRecyclerView(giftTeachingBookRv)
        scaleLayoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Set books show their sub-books, which triggers a load for the first one. Other books
            // clear the sub-book panel and load their own detail by print and publish id.
            override fun onPageSelected(position: Int) {
                if (position == lastSelectPageIndex)
                    return//避免重复请求
                lastSelectPageIndex = position
                if (teachingBookList[position].bookType == "set") {
                    showSubBooks(teachingBookList[position].subBookList, teachingBookList[position].bookPrintInfoId)
                } else {
                    showSubBooks(null, "")
                    presenter.loadBookDetail(teachingBookList[position].bookPrintInfoId, teachingBookList[position].bookPublishInfoId)
                }
            }
        })
        // The starting page is index 1 when there are three or more books, otherwise index 0; for
        // example, 2 books start at 0 and 5 books at 1. Setting lastSelectPageIndex first makes
        // onPageSelected ignore a callback for that position, so the detail is requested once,
        // here.
        if (teachingBookList.size > 0) {

            if (teachingBookList.size < 3) {
                lastSelectPageIndex = 0
                giftTeachingBookRv.scrollToPosition(0)
            } else {
                lastSelectPageIndex = 1
                giftTeachingBookRv.scrollToPosition(1)
            }
            if (teachingBookList[lastSelectPageIndex].bookType == "set") {
                showSubBooks(teachingBookList[lastSelectPageIndex].subBookList, teachingBookList[lastSelectPageIndex].bookPrintInfoId)
            } else {
                showSubBooks(null, "")
                presenter.loadBookDetail(teachingBookList[lastSelectPageIndex].bookPrintInfoId, teachingBookList[lastSelectPageIndex].bookPublishInfoId)
            }
        }
    }


    // Creates the presenter and subscribes to Record events on RxBus. Each event stops the player
    // and clears all playing flags, and the presenter holds the subscription.
    override fun initData2() {
        presenter = TeachingBookPresenterImpl()
        presenter.addSubscription(
            RxBus.getInstance().toObservable(Record::class.java).subscribe {
                player.stop()
                for (songInfo in songList) {
                    songInfo.setPlaying(false)
                }
                songAdapter?.notifyDataSetChanged()
            }
        )

    }

    // The e-book button shows an error message when the current book has no e-books; otherwise it
    // opens the list dialog.
    override fun initData() {
        eBookTv.setOnClickListener {
            if (ebookList.size==0){
                showError(getString(R.string.exercise_dialog_ebook_no))
                return@setOnClickListener
            }
            showEBookListDialog()
        }
    }
    //显示电子书列表
    fun showEBookListDialog(){
        // The dialog lists ebookList. Tapping an entry navigates to the "/js_web/0" route with
        // that e-book's name and url, then cancels the dialog.
        val dialog = ListViewDialog(supportActivity)
        val adapter = EBookAdapter(ebookList)
        dialog.setAdapter(adapter)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = ebookList[position]
                ARouter.getInstance().build("/js_web/0").withString("title", bean.name).withString("url", bean.url).navigation()
                dialog.cancel()
            }
        })
        dialog.show()
    }

    // Stores the print id and resets the selection to the first entry. A non-empty list checks
    // only entry 0 and loads its detail, while a null or empty list leaves the panel empty and
    // loads nothing. The adapter and its tap listener are created on the first call only; later
    // calls just refresh it.
    fun showSubBooks(sublist: List<TeachingBookBean.SubBookListBean>?, bookPrintInfoId: String) {
        this.currentBookPrintInfoId = bookPrintInfoId
        subBookSelectIndex = 0
        subBookList.clear()
        sublist?.let {
            if (it.size > 0) {
                subBookList.addAll(it)
                subBookList.forEach { sub -> sub.setChecked(false) }
                subBookList[0].setChecked(true)
                presenter.loadBookDetail(bookPrintInfoId, subBookList[0].bookPublishInfoId)
            }
        }
        if (subBookAdapter == null) {
            subBookAdapter = PadSubBookAdapter(subBookList)
            subBookListRv.layoutManager = LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            subBookListRv.adapter = subBookAdapter
            val self = this@PadGiftTeachingBookFragment
            subBookAdapter?.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                view: View, position: Int) {
                    // Tapping the checked entry does nothing. Any other entry takes over the check
                    // mark and loads its detail under the stored set print id.
                    if (position != subBookSelectIndex) {
                        self.subBookList[self.subBookSelectIndex].setChecked(false)
                        self.subBookList[position].setChecked(true)
                        self.presenter.loadBookDetail(self.currentBookPrintInfoId, self.subBookList[position].bookPublishInfoId)
                        adapter.notifyDataSetChanged()
                        self.subBookSelectIndex = position
                    }
                }

            })
        } else {
            subBookAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onError(msg: String?) {
    }

    override fun onStart(message: String?) {
    }


    // Each call stops playback and forgets the tapped row before installing songList. The adapter,
    // its empty view and its tap handler are built once and then reused because they share the
    // same list instance.
    fun initSongList() {

        player.stop()
        currentSongIndex = -1
        player.setPlayList(songList)
        if (songAdapter == null) {
            songAdapter =
                PadGiftSongAdapter(R.layout.pad_mine_gift_song_list_item, songList as MutableList<SongInfo?>)
            songListRv.layoutManager = LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            songListRv.adapter = songAdapter


            songAdapter?.setEmptyView(R.layout.state_view_empty)
            songAdapter?.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                view: View, position: Int) {

                    val songInfo = songList[position]
                    // Tapping the same row again works as follows. If the player's current song is
                    // not this one, for example after a list reload, the row is played by index,
                    // and the list is reinstalled with repeat-one when the player's list is empty.
                    // Otherwise playback pauses. In both cases the row's flag is toggled.
                    if (currentSongIndex == position) {
                        if (!player.isCurrentSong(songInfo.getSongId())) {
                            //播放的列表为空儿
                            if (player.playList == null || player.playList?.size == 0) {
                                player.setPlayList(songList)
                                player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE,false)
                            }
                            player.playByIndex(position)
                        } else {
                            player.pause()
                        }
                        //点击item时Check状态变化
                        songInfo.setPlaying(!songInfo.isPlaying())
                    } else {
                        // Tapping a different row clears the previously tapped row, marks this
                        // one, and plays it by index after restoring an empty player list.
                        if (currentSongIndex != -1) {
                            songList[currentSongIndex].setPlaying(false)
                        }
                        songInfo.setPlaying(true)
                        if (player.playList == null || player.playList?.size == 0) {
                            player.setPlayList(songList)
                            player.setRepeatMode(PlayerControl.REPEAT_MODE_ONE,false)
                        }
                        player.playByIndex(position)
                    }
                    currentSongIndex = position
                    adapter.notifyDataSetChanged()
                }
            })
        } else {
            songAdapter?.notifyDataSetChanged()
        }
    }

    // Reads the player's current song id rather than the songId argument. Only the matching row is
    // marked as playing, and currentSongIndex follows it so that a later tap on it toggles it.
    override fun onSwitch(songId: String?) {
        val currentSongId = player.currentSongId
        for (i in songList.indices) {
            if (currentSongId == songList[i].getSongId()) {
                songList[i].setPlaying(true)
                currentSongIndex = i
            } else {
                songList[i].setPlaying(false)
            }
        }
        songAdapter?.notifyDataSetChanged()
    }


    override fun onReload() {
    }

    // Unregisters this listener and resets the shared player when the view goes away.
    override fun onDestroyView() {
        player.removeListener(this)
        player.reset()
        super.onDestroyView()
    }

    fun onRefresh() {
        // Clearing the list before rebuilding leaves an empty carousel until the book list,
        // requested again here, is delivered.
        teachingBookList.clear()
        // With an empty list, initBookCarousel makes no initial selection, and lastSelectPageIndex
        // keeps its old value until the new list arrives.
        initBookCarousel()
        presenter.loadTeachingBooks()
    }


}
