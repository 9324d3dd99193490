/*
 * Screen with three texts that can each be copied to the clipboard, ending with a confirmation
 * message. It sets a light status bar with a fixed colour, and the title bar's left text acts as
 * back.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import app.util.ResourceUtils
import app.util.StatusBarUtils

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.widget.TitleBar

import com.alibaba.android.arouter.facade.annotation.Route

import app.base.presenter.BasePresenter2

@Route(path = "/get_resource/0")
class GetResourceActivity : BaseRootActivity<BasePresenter2<*>>() {

    override fun getLayoutId(): Int {
        return 2131558757
    }

    override fun initInjector() {}

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }


    override fun onReload() {
    }

    @OnClick(R.id.rebuild_btn_cf1, R.id.rebuild_btn_cf2, R.id.rebuild_btn_cf3)
    fun clickListener(view: View) {
        // Each branch copies the current text of its paired TextView, so whatever that view shows
        // at click time is what gets copied.
        when (view.id) {
            R.id.rebuild_text_download -> copyToClipboard(findViewById<TextView>(R.id.rebuild_text_bf1).text.toString())
            R.id.rebuild_text_url -> copyToClipboard(findViewById<TextView>(R.id.rebuild_text_bf2).text.toString())
            R.id.rebuild_text_share -> copyToClipboard(findViewById<TextView>(R.id.rebuild_text_bf3).text.toString())
            else -> {

            }
        }
    }

    private fun copyToClipboard(msg: String) {
        // Replaces whatever is on the system clipboard with a plain-text clip under the label
        // "simple url", then shows a message taken from a string resource.
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("simple url", msg)
        cmb.setPrimaryClip(clipData)
        showMessage(getString(2131821183))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(2131100572))
        // Marks the status bar as light so that its icons stay readable on the colour set just
        // above.
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        // The left text of the title bar runs the same path as the system back press.
        findViewById<TitleBar>(R.id.titleBar).leftTv.setOnClickListener {
            onBackPressed()
        }
    }
}
