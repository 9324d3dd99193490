/*
 * Shows a picture-book speaking stage that only saves a learning record and offers the stage
 * panel. Unlike the reading and video screens it never asks the presenter to load stage details,
 * and its showStageDetails ignores any. initData takes the stage id, book id and stage list from
 * the intent, marks the current stage selected and hands the list to the panel. onStageDetailStart
 * posts the stage's index on RxBus, and onDestroy releases the panel's sound pool.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean
import cn.com.beltalor.beltalor.pad.view.PadLinkPanelView
import cn.com.beltalor.beltalor.utils.translateAnimation
import cn.com.beltalor.beltalor.utils.translateInAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import app.bus.RxBus
import app.lesson.view.StageDetailView
import app.model2.Position
import app.presenter.LearningRecordPresenter
import app.util.ResourceUtils
import app.util.StatusBarUtils

/**
 * 绘本口语环节: records the stage as learnt, with the stage panel
 */
@Route(path = "/pad/link/speak")
class PadLinkSpeakActivity : BaseRootActivity<LearningRecordPresenter>(), StageDetailView {
    /**
     * Set only by showLinkPanel and hideLinkPanel; the link button reads it to pick one.
     */
    private var isPanelOpen = false
    private var stageId = 0L
    private var stages = ArrayList<StageBean>()

    override fun getContentLayout() = ContentLayout(activity)
    override fun getLayoutId() = R.layout.rebuild_activity_pad_link_speak

    override fun initInjector() {
        presenter = LearningRecordPresenter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_fffeea))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        stageId = intent.getLongExtra("stageId", 0L)
        stages = intent.getParcelableArrayListExtra<StageBean>("stageList") ?: ArrayList()
        // Exactly the stage whose id equals the extra is selected; with no match, none is.
        stages.forEach { it.isSelected = it.id == stageId }
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.setData(stages)
        // A missing book id extra is saved as 0.
        presenter.saveLearningRecord(stageId, intent.getLongExtra("pictureBookId", 0L))
    }

    override fun onReload() {

    }

    override fun showStageDetails(data: List<StageDetailBean>?) {

    }

    override fun onStageDetailStart() {
        // A stage id missing from the list posts position 0 instead of -1.
        RxBus.getInstance().post(Position(stages.indexOfFirst { it.id == stageId }.coerceAtLeast(0)))
    }

    override fun onStageDetailEnd() {

    }

    override fun onStageDetailEmpty() {

    }

    @OnClick(R.id.rebuild_pad_iv_quit_link, R.id.rebuild_pad_iv_link)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_pad_iv_quit_link -> finish()
            // Each tap flips the panel between shown and hidden.
            R.id.rebuild_pad_iv_link -> if (!isPanelOpen) showLinkPanel() else hideLinkPanel()
        }
    }

    private fun hideLinkPanel() {
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_open)
        isPanelOpen = false
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.GONE
            clearAnimation()
            startAnimation(translateAnimation())
        }
    }

    private fun showLinkPanel() {
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_close)
        isPanelOpen = true
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.VISIBLE
            clearAnimation()
            startAnimation(translateInAnimation())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A safe call, so a missing panel view does not throw during destroy.
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)?.releaseSoundPool()
    }
}
