/*
 * Payment result screen, registered at route "/pay/result/", showing the purchased item's cover
 * and name from intent extras. The cover is loaded through Glide with a center crop and a rounded
 * crop of 8. One button goes back and broadcasts an `Option` on RxBus. The other opens the order
 * list and closes this screen.
 */
package cn.com.beltalor.beltalor.mvp.ui

import app.base.presenter.BasePresenter2
import app.bus.RxBus
import app.glide.GlideHelper
import app.model.entity.Option
import app.ui.util.RoundedCropTransform
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.android.synthetic.main.activity_pay_result.*

@Route(path = "/pay/result/")
class PayResultActivity : BaseRootActivity<BasePresenter2<*>>() {
    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initView() {
        // Black status bar combined with the light status bar flag.
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.c_000000))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        // Both extras are null when the intent carries no extras, and "" when extras exist without
        // the key.
        val cover = intent.extras?.getString("cover", "")
        val name = intent.extras?.getString("name", "")
        GlideHelper.with(activity)
            .load(cover)
            .transform(
                CenterCrop(),
                RoundedCropTransform(8)
            )
            .into(iv_product_cover)
        text_product_name.text = name

        text_view_resource.setOnClickListener {
            onBackPressed()
            // Posted after `onBackPressed`, so RxBus subscribers learn of the choice while this
            // screen is going away.
            RxBus.getInstance().post(Option())
        }
        text_view_order.setOnClickListener {
            startARouter("/order/list", null)
            // Finishing removes this screen from the back stack behind the order list.
            finish()
        }
    }

    override fun initInjector() {
    }

    override fun onReload() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_result
    }
}
