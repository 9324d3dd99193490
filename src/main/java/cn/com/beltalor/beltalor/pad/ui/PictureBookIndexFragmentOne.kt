/*
 * Shows the knowledge points passed in the fragment arguments under the key "list" as a grid of
 * PadKnowledgeAdapter items, and owns a SoundPool for the fragment's lifetime. initViews first
 * builds the SoundPool, then reads the list, then attaches the layout manager and adapter to the
 * RecyclerView. onDestroy pauses and releases the pool.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.PictureBookInfoBean
import cn.com.beltalor.beltalor.pad.adpter.PadKnowledgeAdapter
import app.base.presenter.BasePresenter2

class PictureBookIndexFragmentOne  : BaseRootFragment<BasePresenter2<*>>() {
    companion object

    private var adapter: PadKnowledgeAdapter? = null
    private var soundPool: SoundPool? = null
    private var knowledgePoints: MutableList<PictureBookInfoBean.KnowledgePointDTOList> = mutableListOf()

    override fun initInjector() {}

    override fun getLayoutId(): Int = R.layout.pad_c_index_fragment_one

    override fun initData2() {}

    override fun initData() {

    }

    override fun initViews() {
        initSoundPool()

        // 获取传递的数据
        knowledgePoints = arguments?.getSerializable("list") as ArrayList<PictureBookInfoBean.KnowledgePointDTOList>

        adapter = PadKnowledgeAdapter(knowledgePoints)

        // The span count equals the item count, so every item sits in one row. An empty list uses
        // a span count of 1, since GridLayoutManager rejects 0.
        val gridLayoutManager = GridLayoutManager(supportActivity, knowledgePoints.size.coerceAtLeast(1))
        requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_knowledge)!!.layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_knowledge)!!.adapter = adapter
    }

    override fun onReload() {}

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    private fun initSoundPool() {
        // The pool's audio is tagged as media music playback.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        // Up to 16 sounds can play at the same time. Beyond that, SoundPool stops a lower-priority
        // stream.
        soundPool = SoundPool.Builder()
            .setMaxStreams(16)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses any active streams before release frees the pool's native resources. The safe
        // call skips this if the pool was never built.
        soundPool?.apply {
            autoPause()
            release()
        }
    }
}
