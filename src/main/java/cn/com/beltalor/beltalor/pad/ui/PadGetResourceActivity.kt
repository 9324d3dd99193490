/*
 * Screen with a white, light status bar whose click handler either goes back or copies the text of
 * a chosen TextView to the system clipboard, then confirms with a message.
 */
package cn.com.beltalor.beltalor.pad.ui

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
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.presenter.BasePresenter2

@Route(path = "/pad/get_resource")
class PadGetResourceActivity : BaseRootActivity<BasePresenter2<*>>() {
    override fun initInjector() {
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
    }

    override fun onReload() {
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_get_resource
    }

    /**
     * ButterKnife binds the four listed ids to this handler. Each when branch runs only if the
     * clicked view's id equals that branch's id; back navigation or copying the matching
     * TextView's text.
     */
    @OnClick(R.id.common_v_back, R.id.rebuild_pad_text_copy1, R.id.rebuild_pad_text_copy2, R.id.rebuild_pad_text_copy3)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.backIv -> onBackPressed()
            R.id.rebuild_text_bf1 -> {
                val tv1 = findViewById<TextView>(R.id.rebuild_text_bf1)
                copyToClipboard(tv1.text.toString())
            }
            R.id.rebuild_text_bf2 -> {
                val tv2 = findViewById<TextView>(R.id.rebuild_text_bf2)
                copyToClipboard(tv2.text.toString())
            }
            R.id.rebuild_text_bf3 -> {
                val tv3 = findViewById<TextView>(R.id.rebuild_text_bf3)
                copyToClipboard(tv3.text.toString())
            }
        }
    }

    /**
     * Replaces the primary clip with the given text as plain text labelled "simple url", then
     * shows the copy tip.
     */
    private fun copyToClipboard(text: String) {
        // 获取剪切板管理器实例
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪切板里
        val clipBoardData = ClipData.newPlainText("simple url", text)
        clipboardManager.setPrimaryClip(clipBoardData)
        showMessage(getString(R.string.pad_copy_tip))
    }
}
