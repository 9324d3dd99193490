/*
 * Shows a picture book's stages in a grid and opens the chosen one. initViews sets up a
 * click-sound pool, reads the book id from the fragment arguments and asks the presenter for
 * stages. The presenter answers through showStages, which refills the fragment's own stage list.
 * The first answer builds the grid adapter and later ones only notify it. Tapping a stage plays a
 * click sound and routes to a video or reading screen with the stage id and the whole list, and
 * onDestroy releases the sound pool.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.view.StageView
import app.presenter.StagePresenter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.pad.adpter.PadStageAdapter
import cn.com.beltalor.beltalor.utils.startARouter

class PictureBookIndexFragmentTwo : BaseRootFragment<StagePresenter>(), StageView {
    private var stageAdapter: PadStageAdapter? = null
    private var pictureBookId: Long = 0

    /**
     * Created in initViews, so onDestroy checks isInitialized before releasing it.
     */
    private lateinit var soundPool: SoundPool // 音频池

    /**
     * Owned by the fragment and refilled in place by showStages; this same list object is given to
     * the adapter at first setup and put into each navigation bundle.
     */
    private val stages = ArrayList<StageBean>()

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_picture_book_index
    }

    override fun onReload() {

    }

    override fun initData() {

    }

    override fun initViews() {
        initSoundPool()
        // The arguments bundle must be present or the !! throws; a missing key reads as 0 under
        // Bundle.getLong.
        pictureBookId = arguments?.getLong("pictureBookId")!!
        // The presenter is created in initData2, so that must have run before this call.
        presenter.getStages(pictureBookId)
    }

    override fun initInjector() {
    }

    override fun initData2() {
        presenter = StagePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onStageEmpty() {

    }
    //初始化点击音频池
    private fun initSoundPool(){
        val audioAttr = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)// 告知系统，这个发出声音类似于 media播放器的工作地方
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)// 音频内容类型
            .build()
        // 能同时播放多少音频
        val maxSteams = 16
        soundPool =  SoundPool.Builder()
            .setMaxStreams(maxSteams)  // 传入音频数量
            .setAudioAttributes(audioAttr) // 音频属性
            .build()
    }
    //点击音频加载完成播放监听
    class PictureBookSoundListener(private val soundId: Int):SoundPool.OnLoadCompleteListener{
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            soundPool.play(soundId, 50f, 50f, // 设置左右声道的音量
                1, // 优先级
                0, // 循环次数，0：不循环，-1：永远循环
                1f) // 回放速度，0.5 ~2.0
        }
    }
    //加载点击音频，加载完成后播放
    private fun loadClickSound(){
        // Each tap loads the asset again; load returns a sound id at once, but the sample can only
        // be played after the pool reports that loading is done.
        val shareSound = activity.assets.openFd("picturesound/btn_Click.mp3").use { soundPool.load(it, 1) }
        // The pool keeps one load-complete listener, so this replaces the one set on the previous
        // tap.
        soundPool.setOnLoadCompleteListener(PictureBookSoundListener(shareSound))
    }
    private fun setupStageAdapter() {
        // Only the first showStages call builds the adapter and layout manager; later calls reuse
        // that adapter and just tell it the refilled list changed.
        if (stageAdapter == null) {
            stageAdapter = PadStageAdapter(stages)
            requireView().findViewById<RecyclerView>(R.id.rebuild_picturebook_stage)!!.adapter = stageAdapter
            // The span count is the stage count at first setup, so all stages share one row. Later
            // size changes keep the old span. An empty first load uses a span of 1, since
            // GridLayoutManager rejects 0.
            val layoutManager = GridLayoutManager(activity,stages.size.coerceAtLeast(1))
            requireView().findViewById<RecyclerView>(R.id.rebuild_picturebook_stage)!!.layoutManager=layoutManager
            stageAdapter?.setOnItemClickListener { _, _, position ->
                loadClickSound()   // 点击音乐
                val bundle = Bundle()
                bundle.putLong("stageId", stages[position].id)
                bundle.putParcelableArrayList("stageList",stages)
                val stage = stages[position]
                // Only the "video" and "h5" types navigate; any other type leaves the tap with
                // just the click sound.
                when (stage.type) {
                    "video" -> startARouter("/pad/link/video", bundle)
                    "h5" -> startARouter("/pad/link/read", bundle)
                }
            }

        } else {
            stageAdapter!!.notifyDataSetChanged()
        }
    }

    override fun showStages(stages: List<StageBean>?) {
        this.stages.clear()
        // A null result is treated as an empty list, which still goes through setupStageAdapter.
        stages?.let { this.stages.addAll(it) }

        setupStageAdapter()
    }


    /**
     * 1.fragment生命周期
     *
     *onAttach：fragment和activity建立关联的时候调用。
     *onCreate：fragment被创建的时候调用。
     *onCreateView：初始化fragment的布局
     *onActivityCreated：在fragment中的Activity被创建完成之后进行调用。
     *
     * 2.用户可见的生命周期
     *
     *onStart：fragment被启动之后进行调用。
     *onResume：fragment被显示的时候进行调用。（此时用户可以看到该fragment）
     *onPause：fragment被暂停但不销毁的时候执行的。
     *onStop：fragment被停止执行的时候进行调用。
     *
     * 3.销毁重建的生命周期
     *
     * onDestroyView：销毁与该fragment关联的布局。
     *onDestroy：销毁该fragment。
     */

    override fun onDestroy() {
        super.onDestroy()
        // initViews may not have run before destruction, and reading an unset lateinit would
        // throw.
        if (::soundPool.isInitialized) {
            soundPool?.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
