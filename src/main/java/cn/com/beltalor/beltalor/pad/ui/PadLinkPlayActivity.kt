/*
 * Hosts a JSWebFragment that loads a fixed web page, and lets the user slide a link panel in and
 * out over it or leave the screen. Two buttons are bound through ButterKnife's OnClick: one
 * toggles the panel and the other goes back. isPanelOpen records the panel state, so each tap on
 * the toggle does the opposite of the previous one.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.jsbridge.JSWebFragment
import cn.com.beltalor.beltalor.pad.view.PadLinkPanelView
import cn.com.beltalor.beltalor.utils.translateAnimation
import cn.com.beltalor.beltalor.utils.translateInAnimation
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.presenter.BasePresenter2
import app.util.StatusBarUtils
import app.util.ResourceUtils

/**
 * 这是一个学生课程链接播放
 */
@Route(path = "/pad/link/play")
class PadLinkPlayActivity : BaseRootActivity<BasePresenter2<*>>() {
    private var isPanelOpen = false
    private var webFragment: JSWebFragment? = null

    override fun getContentLayout() = ContentLayout(activity)
    override fun getLayoutId() = R.layout.rebuild_activity_pad_link_play

    override fun initInjector() {

    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_fffeea))
        StatusBarUtils.setLightStatusBar(activity, true)

        // The fragment is added once, in initView, into rebuild_layout_web, and its reference is
        // kept in webFragment.
        webFragment = JSWebFragment.newInstance("https://h5.lesson-site.example/swim/")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.rebuild_layout_web, webFragment!!).commit()
    }

    override fun initData() {

    }

    override fun onReload() {

    }

    @OnClick(R.id.rebuild_pad_iv_quit_link, R.id.rebuild_pad_iv_link)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_pad_iv_link -> {
                if (!isPanelOpen) showLinkPanel() else hideLinkPanel()
            }

            R.id.rebuild_pad_iv_quit_link -> {
                onBackPressed()
            }
        }
    }

    /**
     * 隐藏链接面板
     */
    private fun hideLinkPanel() {
        // The toggle icon switches to the open variant to show the next action. clearAnimation
        // stops a slide still running from a quick earlier tap before the exit slide starts.
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_open)
        isPanelOpen = false
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.GONE
            clearAnimation()
            startAnimation(translateAnimation())
        }
    }

    /**
     * 展开链接面板
     */
    private fun showLinkPanel() {
        // Mirror of hideLinkPanel: the panel is made visible before its entry slide starts.
        findViewById<ImageView>(R.id.rebuild_pad_iv_link)!!.setImageResource(R.drawable.rebuild_icon_link_close)
        isPanelOpen = true
        findViewById<PadLinkPanelView>(R.id.rebuild_layout_link)!!.apply {
            visibility = View.VISIBLE
            clearAnimation()
            startAnimation(translateInAnimation())
        }
    }
}
