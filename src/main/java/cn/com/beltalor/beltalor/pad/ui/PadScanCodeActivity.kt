/*
 * Builds the screen reached through the "/pad/scan" route from the pad_scan_code_page layout. Only
 * initView does any work: it colours the status bar and sets up the title bar. The data, injection
 * and reload hooks are left empty.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout

import com.alibaba.android.arouter.facade.annotation.Route

import app.base.presenter.BasePresenter2
import app.util.StatusBarUtils
import app.util.ResourceUtils

import kotlinx.android.synthetic.main.pad_scan_code_page.*

//扫描二维码的activity页面，包含标题和返回按钮

@Route(path = "/pad/scan")
class PadScanCodeActivity : BaseRootActivity<BasePresenter2<*>>() {

    override fun getContentLayout() = ContentLayout(activity)
    override fun initData() {

    }

    override  fun initInjector(){}

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.yellow_background))
        StatusBarUtils.setLightStatusBar(activity, true)

        titleBar.setTitle(getString(R.string.login_pad))

        titleBar.leftTv.setText(getString(R.string.back))
        // Routes the left label to onBackPressed, so tapping it acts like the system back key.
        titleBar.leftTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }
    override fun onReload(){}

    override fun getLayoutId(): Int {
        // The synthetic titleBar reference is imported from this same layout, so both must stay in
        // step.
        return R.layout.pad_scan_code_page
    }

}
