/*
 * Shows the result of a payment: the product cover and name come from the launching intent's
 * "cover" and "name" extras. initInjector creates no presenter. One button goes back and posts an
 * Option event on RxBus; the other opens the order list route and closes this screen.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import app.base.presenter.BasePresenter2
import app.bus.RxBus
import app.glide.GlideHelper
import app.model.entity.Option
import app.util.StatusBarUtils
import app.ui.util.RoundedCropTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop

@Route(path = "/pda/pay/result")
class PadPayResultActivity : BaseRootActivity<BasePresenter2<*>>() {
    override fun initInjector() {

    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_pay_result
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.common_status_bar_color_night))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initData() {
        // If the intent carries no extras, both values are null; if extras exist but lack a key,
        // the default "" is used.
        val image = intent.extras?.getString("cover", "")
        val name = intent.extras?.getString("name", "")
        GlideHelper.with(activity).load(image)
            .transform(CenterCrop(), RoundedCropTransform(8))
            .into(findViewById<BLImageView>(R.id.iv_product_cover))
        findViewById<TextView>(R.id.text_product_name).text = name

        findViewById<BLTextView>(R.id.text_view_resource).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View) {
                onBackPressed()
                RxBus.getInstance().post(Option())
            }
        })
        findViewById<TextView>(R.id.text_view_order).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View) {
                // Closing this screen means that pressing back on the order list skips the result
                // page.
                startARouter("/pad/order/list/", null)
                finish()
            }
        })

    }
}
