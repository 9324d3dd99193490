/*
 * Overlay panel that lists lesson stages and lets the user jump to another one. The constructor
 * inflates the panel layout and builds a click-sound pool, and setData fills the panel's own stage
 * list and binds a fresh adapter with a click handler. Tapping the stage already marked selected
 * hides the panel with an animation and posts a LessonBean on RxBus. Tapping any other stage
 * clears every selection, routes by type to the video or reading screen and finishes the host
 * activity. The owner has to call releaseSoundPool when done.
 */
package cn.com.beltalor.beltalor.pad.view

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.model2.LessonBean
import app.bus.RxBus
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.pad.adpter.PadPanelLinkAdapter
import cn.com.beltalor.beltalor.utils.translateAnimation
import cn.com.beltalor.beltalor.utils.startARouter

class PadLinkPanelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    private var adapter: PadPanelLinkAdapter? = null // 适配器
    private  lateinit var soundPool: SoundPool // 音频池
    private val stages = ArrayList<StageBean>() // stage集合

    /**
     * The pool is built here, so the lateinit is set before any click or release can use it.
     */
    init {
        addView(LayoutInflater.from(context).inflate(R.layout.rebuild_layout_link_panel, null))
        initSoundPool()
    }


    fun releaseSoundPool(){
        soundPool?.release()
    }

    /**
     * Each call replaces the list contents and creates a new adapter, so click handlers from
     * earlier calls go away with their adapter.
     */
    fun setData(list: List<StageBean>) {
        this.stages.clear()
        this.stages.addAll(list)
        adapter = PadPanelLinkAdapter(this.stages)
        findViewById<RecyclerView>(R.id.rebuild_rv_jump)!!.adapter = adapter

        adapter?.setOnItemClickListener { _, _, position ->
            loadClickSound()   // 点击音乐
            if (this.stages[position].isSelected == true) {
                visibility = View.GONE
                startAnimation(translateAnimation())
                RxBus.getInstance().post(LessonBean())
                return@setOnItemClickListener
            }
            // Selection flags are cleared before the list is bundled, so the next screen receives
            // every stage unselected.
            for (item in this.stages) {
                item.isSelected = false
            }

            val bundle = Bundle()
            bundle.putLong("stageId", this.stages[position].id)
            bundle.putParcelableArrayList("stageList",stages as ArrayList<StageBean>)
            val stage = this.stages[position]
            when (stage.type) {
                "video" -> startARouter("/pad/link/video", bundle)
                "h5" -> startARouter("/pad/link/read", bundle)
            }
            (context as Activity).finish()
        }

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
    class PadLinkSoundListener(private val soundId: Int): SoundPool.OnLoadCompleteListener{
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            soundPool.play(soundId, 50f, 50f, // 设置左右声道的音量
                1, // 优先级
                0, // 循环次数，0：不循环，-1：永远循环
                1f) // 回放速度，0.5 ~2.0

        }

    }
    //加载点击音频，加载完成后播放
    private fun loadClickSound(){
        // Same cast as in the click handler: the view must live in an Activity to reach its
        // assets.
        val shareSound = (context as Activity).assets.openFd("picturesound/btn_Click.mp3").use { soundPool.load(it, 1) } // 1：优先级
        soundPool.setOnLoadCompleteListener(PadLinkSoundListener(shareSound))
    }
}
