/*
 * Shows one product the user can unlock or buy, switch between the products of a book, and pay for
 * with WeChat Pay or Alipay. It also offers a QR scan path that opens a check-result page instead.
 * Data arrives through the ProductView callbacks. showProducts fills productList and asks for
 * details of the first item, and showProductInfo caches the chosen product's name, cover, prices
 * and type in fields and rebuilds the banner and detail views. The buy popup reads those fields
 * and selectedIndex to save an order. Payment starts only once an order id reaches
 * showProductPrice, and payType decides between createWxPay and createPrepay.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.ProductAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams
import cn.com.beltalor.beltalor.bean.rebuild.ProductInfoBean
import cn.com.beltalor.beltalor.bean.rebuild.ProductListBean
import cn.com.beltalor.beltalor.bean.rebuild.SaveOrderParams
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams
import cn.com.beltalor.beltalor.utils.BannerLoader
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.payByAli
import cn.com.beltalor.beltalor.utils.weChatPay
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.integration.android.IntentIntegrator
import com.noober.background.view.BLTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import app.bus.RxBus
import app.model.entity.Answer
import app.glide.GlideHelper
import app.lesson.view.ProductView
import app.presenter.ProductPresenter
import app.util.AnalyticsUtils
import app.util.BooleanCallback
import app.util.DisplayUtils
import app.util.DrawableSpan
import app.util.HtmlImageGetter
import app.util.StatusBarUtils
import app.ui.util.RoundedCropTransform
import com.youth.banner.Transformer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_product_info.*
import kotlinx.android.synthetic.main.layout_pop_select_product.view.*
import java.lang.ref.WeakReference

/**
 * The route path lets other screens open this activity through ARouter. initData reads the "buy",
 * "publishInfoId" and "type" extras from the Intent it is started with.
 */
@Route(path = "/product/info/")
class ProductInfoActivity : BaseRootActivity<ProductPresenter>(), ProductView {

    /**
     * Index into productList of the product an order is built for. It starts at 0, matching
     * showProducts checking the first item, and changes only through an item click in the
     * selection popup.
     */
    private var selectedIndex = 0
    /**
     * This field and the four after it are overwritten by each showProductInfo call from the
     * loaded product. The buy popup and the payment-result bundles read them, so they hold empty
     * strings until the first product has loaded.
     */
    private var productName = ""
    private var coverUrl = ""
    private var introduction = ""
    private var productType = ""
    private var actualPrice = ""
    private var originPrice = ""
    /**
     * Filled by showProducts with addAll and passed by reference to the selection popup's
     * ProductAdapter, so the checked flags changed here are what the adapter redraws.
     */
    private val productList = mutableListOf<ProductListBean>()
    /**
     * Either "wx_pay" or "ali_pay", set only by the buy popup's two icons. It keeps the last
     * choice across popups and is read when an order id arrives.
     */
    private var payType = "wx_pay"

    /**
     * Built on the first showProductPopup call and reused on every later one.
     */
    private var productPopWindow: CustomPopWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_product_info
    }

    override fun initInjector() {
        presenter = ProductPresenter()
    }

    override fun onReload() {

    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.colorHeader))
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.titleTv.text = getString(R.string.string_book_detail)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes that are not the scanner's, and
        // contents is null when the scan is cancelled; in both cases nothing happens.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result?.contents != null) {
            val scanResult: String = result.contents
            // Only the text before the first "/" is used as the book id, so a scan of "abc/def"
            // sends "abc". Text without any "/" is sent whole.
            val list = scanResult.split("/")
            if (list.isNotEmpty()) {
                val bookUuid = list.first()
                val bundle = Bundle()
                bundle.putString("bookUuid", bookUuid)
                startARouter("/teaching_book/check/result", bundle)
            }
        }
    }

    override fun initData() {
        val bundle = intent.extras
        // With "buy" set to true, the scan entry and bottom scan hint are hidden, the pay button
        // loses its padding and gets the buy label. A missing extra or missing extras bundle means
        // unlock mode.
        if (bundle?.getBoolean("buy", false) == true) {
            text_scan_unlock.setVisible(false)
            layout_pay_now.setPadding(0, 0, 0, 0)
            rebuild_tv_bottom_hint_scan.setVisible(false)
            text_unlock_now.text = getString(R.string.string_book_buy_hint)
        } else {
            text_unlock_now.text = getString(R.string.string_immediate_unlock)
        }
        // Either value may be null when the extras are absent. The loaded list comes back through
        // showProducts.
        val bookId = bundle?.getString("publishInfoId", "")
        val bookType = bundle?.getString("type")
        presenter.loadProducts(bookId, bookType)

        // Payment finished elsewhere: open the result page and close this one
        presenter.addDisposable(RxBus.getInstance()
            .toObservable<Answer>(Answer::class.java)
            .subscribe(Consumer {
                // Cover and name come from the fields showProductInfo last set, so the result page
                // shows whichever product was loaded most recently. The Alipay success path in
                // showProductMessage builds the same bundle.
                val bundle1 = Bundle()
                bundle1.putString("cover", coverUrl)
                bundle1.putString("name", productName)
                startARouter("/pay/result/", bundle1)
                finish()
            }))
    }

    override fun showProducts(list: MutableList<ProductListBean>?) {
        // A null or empty list hides both the banner counter and the bottom pay bar.
        text_num.setGone(list.isNullOrEmpty())
        layout_float_bottom.setGone(list.isNullOrEmpty())
        if (!list.isNullOrEmpty()) {
            // The new items are appended, not replacing old ones. Item 0 is checked and loaded
            // because selectedIndex starts at 0.
            productList.addAll(list)
            presenter.loadProductInfo(productList[0].id)
            productList[0].checked = true
            // The selection arrow is hidden when there is only one product, since there is nothing
            // to switch to.
            iv_show_product_pop.setGone(productList.size == 1)
        }
    }

    override fun showProductPrice(orderId: String?) {
        // A null order id does nothing. Otherwise the payType current at this moment picks the
        // presenter call.
        if (orderId != null) {
            val orderPayParams = OrderPayParams()
            orderPayParams.orderId = orderId
            when (payType) {
                "wx_pay" -> presenter.createWxPay(orderPayParams)
                "ali_pay" -> presenter.createPrepay(orderPayParams)
            }
        }
    }

    override fun showProductInfo(productInfoBean: ProductInfoBean?) {
        if (productInfoBean == null) return
        productName = productInfoBean.name
        coverUrl = productInfoBean.coverUrl
        introduction = productInfoBean.introduction
        productType = productInfoBean.transferredProductType
        actualPrice = productInfoBean.actualPrice
        originPrice = productInfoBean.originPrice
        val list = mutableListOf<String>()
        // Banner URLs keep the order of bannerList.
        for (banner in productInfoBean.bannerList) {
            list.add(banner.attachmentUrl)
        }
        // The banner is reconfigured on every product load: images are replaced by this product's
        // list and advance every 3000 ms.
        banner_book_info.setImageLoader(BannerLoader(activity))
        banner_book_info.setBannerAnimation(Transformer.Default)
        banner_book_info.isAutoPlay(true)
        banner_book_info.setDelayTime(3000)
        banner_book_info.setImages(list)
        banner_book_info.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // p0 is zero-based, so the first of three images shows "1/3". The list read here
                // is the one captured for this product.
                text_num.text = "${p0 + 1}/${list.size}"
            }

        })
        banner_book_info.start()
        // Cleared first so switching products replaces the detail views rather than stacking them.
        layout_book_info.removeAllViews()
        // Each phone picture becomes a full-width ImageView whose height wraps the image Glide
        // loads into it.
        productInfoBean.pictureForPhoneList?.let {
            for (item in it) {
                val imageView = ImageView(activity)
                imageView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                GlideHelper.with(activity)
                    .load(item.attachmentUrl)
                    .into(imageView)
                layout_book_info.addView(imageView)
            }
        }
        // Without phone pictures, a bold black hint line with a drawable span over its whole text
        // is shown. Below it goes the HTML description with a 10 dp top margin, and
        // HtmlImageGetter receives the detail TextView for any images in that HTML.
        if (productInfoBean.pictureForPhoneList.isNullOrEmpty()) {
            val imageView = TextView(activity)
            imageView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val hintString = getString(R.string.rebuild_text_product_detail)
            val ssb = SpannableString(hintString)
            val drawable = resources.getDrawable(R.drawable.ic_product_warn_drawable)
            ssb.setSpan(DrawableSpan(drawable!!), 0, hintString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            imageView.setTextColor(Color.parseColor("#000000"))
            imageView.setTypeface(imageView.typeface, Typeface.BOLD)
            imageView.setText(ssb, TextView.BufferType.SPANNABLE)
            layout_book_info.addView(imageView)
            val detailView = TextView(activity)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = DisplayUtils.dipToPx(10F)
            detailView.layoutParams = params
            detailView.text = Html.fromHtml(productInfoBean.description, HtmlImageGetter(detailView), null)
            layout_book_info.addView(detailView)
        }
        text_actual_price.text = "\uffe5${actualPrice}\u5143"
        // An empty original price hides the whole original-price row. Otherwise the row shows the
        // value struck through.
        if (productInfoBean.originPrice.isEmpty()) {
            layout_origin_price.visibility = View.GONE
        } else {
            layout_origin_price.visibility = View.VISIBLE
            text_origin_price.text = originPrice
            // Strike-through is added to the paint's other flags, which stay as they are.
            text_origin_price.paint.flags = text_origin_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * A null message does nothing. Otherwise each WeChat prepay field is copied into a PayReq, and
     * the activity is passed only as a WeakReference, which does not stop it from being
     * garbage-collected.
     */
    override fun startProductPay(message: WXPayParams?) {
        if (message != null) {
            val req = PayReq()
            req.appId = message.appId
            req.partnerId = message.partnerId
            req.prepayId = message.prepayId
            req.packageValue = message.packageValue
            req.nonceStr = message.nonceStr
            req.timeStamp = message.timeStamp
            req.sign = message.sign
            weChatPay(WeakReference(activity), req)
        }
    }

    /**
     * msg is handed to payByAli as it is. Only a true result opens the result page and closes this
     * screen; false leaves the user here to pay again.
     */
    override fun showProductMessage(msg: String?) {
        if (msg != null) {
            payByAli(WeakReference(activity),msg, object : BooleanCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        val bundle = Bundle()
                        bundle.putString("cover", coverUrl)
                        bundle.putString("name", productName)
                        startARouter("/pay/result/", bundle)
                        finish()
                    }
                }
            })
        }
    }

    /**
     * This callback and the four below have no effect on this screen.
     */
    override fun onProductPaid() {

    }

    override fun onProductEmpty() {

    }

    override fun onProductRefresh() {

    }

    override fun onProductSelected() {

    }

    override fun onProductRetry() {

    }

    @OnClick(
        R.id.layout_back,
        R.id.text_scan_unlock,
        R.id.layout_pay_now,
        R.id.iv_show_product_pop
    )
    /**
     * One ButterKnife handler serves all four views listed in the annotation, told apart by view
     * id.
     */
    fun clickListener(view: View) {
        when (view.id) {
            R.id.layout_back -> {
                onBackPressed()
            }
            R.id.text_scan_unlock -> {
                // The analytics event is sent before the scanner opens.
                AnalyticsUtils.trackEvent("aie_teaching_material_resource_scan", null)
                // Scans QR codes only, in CustomCaptureActivity, with free orientation, no beep
                // and an empty prompt. The result returns through onActivityResult.
                val integrator = IntentIntegrator(this)
                integrator.setCaptureActivity(CustomCaptureActivity::class.java)
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                integrator.setOrientationLocked(false)
                integrator.setBeepEnabled(false)
                integrator.setPrompt("")
                integrator.initiateScan()
            }
            R.id.layout_pay_now -> {
                showBuyPopup()
            }
            R.id.iv_show_product_pop -> {
                showProductPopup()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBuyPopup() {
        // The buy popup is inflated anew on every click, unlike the selection popup. Its text
        // comes from the cached product fields.
        val inflate = layoutInflater.inflate(R.layout.layout_pop_buy_product, null)
        val popupView = inflate
        (popupView.findViewById<View>(R.id.content_product_name) as TextView).text = productName
        (popupView.findViewById<View>(R.id.content_product_intro) as TextView).text = introduction
        popupView.findViewById<TextView>(R.id.text_book_type).text = productType
        (popupView.findViewById<View>(R.id.content_product_price) as TextView).text = actualPrice
        if (originPrice.isEmpty()) {
            popupView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.GONE
        } else {
            popupView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.VISIBLE
            popupView.findViewById<TextView>(R.id.text_origin_price).text = originPrice
            popupView.findViewById<TextView>(R.id.text_origin_price).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
        // The two icons behave like radio buttons: each lights itself, grays the other and sets
        // payType.
        val wxChecked = popupView.findViewById<View>(R.id.content_iv_wx_checked) as ImageView
        val aliChecked = popupView.findViewById<View>(R.id.content_iv_ali_checked) as ImageView
        wxChecked.setOnClickListener {
            wxChecked.setImageResource(R.drawable.ic_rebuild_light)
            aliChecked.setImageResource(R.drawable.ic_rebuild_gray)
            payType = "wx_pay"
        }
        aliChecked.setOnClickListener {
            wxChecked.setImageResource(R.drawable.ic_rebuild_gray)
            aliChecked.setImageResource(R.drawable.ic_rebuild_light)
            payType = "ali_pay"
        }
        GlideHelper.with(activity)
            .load(coverUrl)
            .transform(CenterCrop(), RoundedCropTransform(8))
            .into(popupView.findViewById<ImageView>(R.id.content_iv_cover))
        popupView.findViewById<BLTextView>(R.id.content_text_pay).setOnClickListener {
            // The order holds exactly one product, the one at selectedIndex.
            val saveOrderParams = SaveOrderParams()
            val orderList = ArrayList<SaveOrderParams.OrderProductList>()
            val orderProduct = SaveOrderParams.OrderProductList()
            orderProduct.productId = productList[selectedIndex].id
            orderList.add(orderProduct)
            saveOrderParams.orderProductList = orderList
            presenter.saveOrder(saveOrderParams)
        }
        // Dimmed to 0.7, full width and wrapping its height, shown at the bottom of the window's
        // decor view.
        val popupWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .setContentView(popupView)
            .setDimBackground(true)
            .setLayoutId(R.style.option_animation)
            .setDimAmount(0.7f)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // The cancel listener is attached after create because it needs the popupWindow reference.
        popupView.findViewById<TextView>(R.id.content_text_cancel).setOnClickListener {
            popupWindow.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showProductPopup() {
        // The arrow stays hidden while the popup is open; the dismiss listener and the close
        // button show it again.
        iv_show_product_pop.setVisible(false)
        // Only the first call builds the window, adapter and listeners; later calls just show the
        // same window.
        if (productPopWindow == null) {
            val inflate = layoutInflater.inflate(R.layout.layout_pop_select_product, null)
            val popupView = inflate
            popupView.rv_product.layoutManager =
                TeachingBookDetailKtActivity.CustomLayoutManager(activity, RecyclerView.VERTICAL, false)
            val productAdapter = ProductAdapter(productList)
            popupView.rv_product.adapter = productAdapter
            productAdapter.setOnItemClickListener { adapter, _, position ->
                if (selectedIndex == position) {
                    return@setOnItemClickListener
                }
                // Exactly one item stays checked. For example, with selectedIndex 0 and a tap on
                // row 2, item 0 is unchecked, item 2 is checked and selectedIndex becomes 2, then
                // that product's details are loaded and the popup closes.
                productList[selectedIndex].checked = false
                productList[position].checked = true
                selectedIndex = position
                val params = mapOf("teaching_material_name" to productList[selectedIndex].name)
                AnalyticsUtils.trackEvent("aie_teaching_material_resource_unlock_selected", params)
                adapter.notifyDataSetChanged()
                presenter.loadProductInfo(productList[selectedIndex].id)
                productPopWindow?.dismiss()
            }
            productPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
                .setContentView(popupView)
                .setDimBackground(true)
                .setDimAmount(0.5f)
                .setDismissListener {
                    iv_show_product_pop.setVisible(true)
                }
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
            // Dismissing here also fires the dismiss listener, so the arrow is shown by both.
            popupView.content_iv_close.setOnClickListener {
                productPopWindow?.dismiss()
                iv_show_product_pop.setVisible(true)
            }
        }
        // The list drops down below titleBar.
        productPopWindow?.showAsDropDown(titleBar)
    }
}
