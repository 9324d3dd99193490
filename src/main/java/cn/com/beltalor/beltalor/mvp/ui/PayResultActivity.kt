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
import cn.com.beltalor.beltalor.utils.navigateTo
import com.alibaba.android.arouter.facade.annotation.Route
import f.e.a.l.m.d.i_2
import kotlinx.android.synthetic.main.activity_pay_result.*

@Route(path = "/pay/result/")
class PayResultActivity : BaseRootActivity<BasePresenter2<*>>() {
    override fun getContentLayout(): ContentLayout {
        return ContentLayout(mActivity)
    }

    override fun initView() {
        StatusBarUtils.setColor(mActivity, getColor(R.color.c_000000))
        StatusBarUtils.setLightMode(mActivity, true)
    }

    override fun initData() {
        // Missing extras give null rather than the "" default, so Glide receives a null model.
        val cover = intent.extras?.getString("cover", "")
        val name = intent.extras?.getString("name", "")
        GlideHelper.with(mActivity)
            .load(cover)
            .transform(
                i_2(),
                RoundedCropTransform(8)
            )
            .into(iv_product_cover)
        text_product_name.text = name

        text_view_resource.setOnClickListener {
            // Option is posted after leaving this screen so listeners can react on the previous
            // one.
            onBackPressed()
            RxBus.getDefault().post(Option())
        }
        text_view_order.setOnClickListener {
            navigateTo("/order/list", null)
            // Finishing keeps the result screen out of the back stack behind the order list.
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
