/*
 * Shows a product for sale on a pad screen and runs its purchase flow. initData asks the presenter
 * for the product list using the intent extras; showProducts checks and loads the first product,
 * and showProductInfo fills the banner, the picture or HTML description area and the price bar. In
 * the buy popup the user picks WeChat or Alipay and presses pay, which saves an order for the
 * product at selectedIndex. showProductPrice then turns the returned order id into the prepay
 * request chosen by payWay, and the result arrives in startProductPay or showProductMessage. A
 * scan button opens a QR scanner, and onActivityResult sends the last path segment of the scanned
 * text to the scan result route.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import cn.com.beltalor.beltalor.mvp.ui.rebuild.CustomCaptureActivity
import cn.com.beltalor.beltalor.utils.BannerLoader
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.payByAli
import cn.com.beltalor.beltalor.utils.weChatPay
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.rebuild_activity_pad_product.*
import java.lang.ref.WeakReference

/**
 * Opened through ARouter at this path; initData reads the optional extras "buy" (Boolean),
 * "publishInfoId" and "type" (Strings).
 */
@Route(path = "/pad/product/info")
class PadProductInfoActivity : BaseRootActivity<ProductPresenter>(), ProductView {
    /**
     * Index into products of the checked product; it picks the product that is ordered and is
     * reset only by the selection popup. It starts at 0 to match the first product, which
     * showProducts marks as checked.
     */
    private var selectedIndex = 0
    /**
     * Built the first time showProductPopup runs and reused after that, so its adapter and item
     * listener are created only once.
     */
    private var productPopWindow: CustomPopWindow? = null
    /**
     * These fields cache the latest ProductInfoBean so the buy popup and the pay result screen can
     * use them after the bean is gone.
     */
    private var bookName:String = ""
    private var coverUrl:String = ""
    private var introduction:String = ""
    private var transferredProductType: String = ""
    private var actualPrice:String = ""
    private var originPrice:String = ""
    /**
     * Either "wx_pay" or "ali_pay"; the icons in the buy popup set it and showProductPrice reads
     * it to choose the prepay request, so any other value starts no payment.
     */
    private var payWay:String = "wx_pay"
    /**
     * Appended to in showProducts; ProductAdapter gets this same list, so isChecked changes show
     * after notifyDataSetChanged.
     */
    private var products: MutableList<ProductListBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_product
    }

    override fun initInjector() {
        presenter = ProductPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.colorWhite))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        val bundle = intent.extras
        // Missing extras or a missing key count as false. When true, the screen works as a
        // renewal: the scan-to-unlock entry and its hint are hidden, the pay layout gets 24dp of
        // left padding and the button uses the renewal text.
        val isBuy = bundle?.getBoolean("buy", false) ?: false

        if (isBuy) {
            text_scan_unlock.setVisible(false)
            rebuild_tv_pad_bottom_hint_scan.setVisible(false)
            layout_pay_now.setPadding(DisplayUtils.dipToPx(24f), 0, 0, 0)
            text_pad_unlock_now.text = getString(R.string.rebuild_immediately_renewal)
        } else {
            text_pad_unlock_now.text = getString(R.string.rebuild_unlock_now)
        }

        // With no extras, id and type are null and are passed to the presenter unchanged.
        val id = intent.extras?.getString("publishInfoId", "")
        val type = intent.extras?.getString("type")
        presenter.loadProducts(id, type)
        // Any Answer posted on RxBus counts as a finished purchase: it opens the pay result route
        // and closes this screen. Cover and name are read when the event fires, so they come from
        // the last product info loaded. addSubscription hands the subscription to the presenter.
        presenter.addSubscription(RxBus.getInstance().toObservable(Answer::class.java).subscribe(Consumer {
            val bundle2 = Bundle()
            bundle2.putString("cover", coverUrl)
            bundle2.putString("name", bookName)

            startARouter("/pda/pay/result", bundle2)
            finish()
        }))
    }

    override fun showProducts(list: MutableList<ProductListBean>?) {
        // A null or empty list hides the banner index and the bottom pay bar, which leaves no pay
        // button.
        text_pad_banner_index.setGone(list == null || list.isEmpty())
        layout_pad_float_bottom.setGone(list == null || list.isEmpty())

        if (list != null && list.isNotEmpty()) {
            // Only the first product's details are requested. It is marked checked to match
            // selectedIndex 0, and the switch icon is hidden when there is exactly one product.
            products.addAll(list)
            presenter.loadProductInfo(products[0].id)
            products[0].isChecked = true
            iv_pad_show_product_pop.setGone(products.size == 1)
        }
    }

    override fun showProductInfo(bean: ProductInfoBean?) {
        if (bean != null) {
            bookName = bean.name
            coverUrl = bean.coverUrl
            introduction = bean.introduction
            transferredProductType = bean.transferredProductType
            actualPrice = bean.actualPrice
            originPrice = bean.originPrice

            // Banner URLs are taken in bannerList order.
            val images: MutableList<String> = mutableListOf()
            for (item in bean.bannerList) {
                images.add(item.attachmentUrl)
            }

            // The banner is set up again on every info load, so switching products replaces its
            // images. It autoplays with a 3000 ms delay.
            banner_pad_product.setImageLoader(BannerLoader(activity))
            banner_pad_product.setBannerAnimation(Transformer.Default)
            banner_pad_product.isAutoPlay(true)
            banner_pad_product.setDelayTime(3000)
            banner_pad_product.setImages(images)
            banner_pad_product.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The counter is one-based: position 0 of 4 images shows "1/4".
                    text_pad_banner_index.text = "${position + 1}/${images.size}"
                }
            })
            banner_pad_product.start()

            // Cleared first so that switching products does not stack the old pictures under the
            // new ones.
            layout_pad_book_info.removeAllViews()
            val picList = bean.pictureForPadList
            if (picList != null) {
                for (item in picList) {
                    val image = ImageView(activity)
                    // Each pad picture is full width, its height follows the loaded image, and
                    // Glide loads it.
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    image.layoutParams = params
                    GlideHelper.with(activity).load(item.attachmentUrl).into(image)
                    layout_pad_book_info.addView(image)
                }
            }

            // Fallback when there are no pad pictures: a bold title whose whole text is covered by
            // a DrawableSpan of the sticker drawable, followed by the HTML description.
            if (picList == null || picList.isEmpty()) {
                val textView = TextView(activity)
                val tlp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.layoutParams = tlp

                val spanTxt = getString(R.string.rebuild_text_product_detail)
                val spannable = SpannableString(spanTxt)
                val red: Drawable = resources.getDrawable(R.drawable.ic_title_sticker)
                spannable.setSpan(DrawableSpan(red), 0, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.setTextColor(Color.parseColor("#000000"))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.setText(spannable, TextView.BufferType.SPANNABLE)
                layout_pad_book_info.addView(textView)

                val desText = TextView(activity)
                val dlp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dlp.topMargin = DisplayUtils.dipToPx(10f)
                desText.layoutParams = dlp
                // HtmlImageGetter gets desText so that inline images in the description can be
                // loaded for that view; no tag handler is given.
                desText.text = Html.fromHtml(bean.description, HtmlImageGetter(desText), null)
                layout_pad_book_info.addView(desText)
            }

            // For an actualPrice of "99" this shows "￥99元".
            text_actual_price.text = "￥${bean.actualPrice}元"
            // An empty originPrice hides the original price row. Otherwise the strike-through flag
            // is OR-ed into the existing paint flags, which keeps the other flags set.
            if (originPrice.isEmpty()) {
                layout_origin_price.visibility = View.GONE
            } else {
                layout_origin_price.visibility = View.VISIBLE
                text_origin_price.text = bean.originPrice
                text_origin_price.paint.flags = text_origin_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onProductSelected() {
    }

    override fun onProductPaid() {
    }

    /**
     * id is used as the order id, and null does nothing. payWay decides whether a WeChat or an
     * Alipay prepay request follows.
     */
    override fun showProductPrice(id: String?) {
        if (id != null) {
            val params = OrderPayParams()
            params.orderId = id

            when(payWay) {
                "wx_pay" -> presenter.createWxPay(params)
                "ali_pay" -> presenter.createPrepay(params)
            }
        }
    }

    override fun showProductMessage(info: String?) {
        if (info != null) {
            // info is the Alipay order string. The activity is held only weakly while the pay SDK
            // runs. Only a true result opens the pay result screen and finishes; a false result
            // leaves this screen open.
            payByAli(WeakReference(activity), info, object : BooleanCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        val bundle = Bundle()
                        bundle.putString("cover", coverUrl)
                        bundle.putString("name", bookName)

                        startARouter("/pda/pay/result", bundle)
                        finish()
                    }
                }
            })
        }
    }

    override fun startProductPay(params: WXPayParams?) {
        // Copies the WeChat prepay fields one to one into a PayReq for weChatPay. This method does
        // not navigate afterwards; for bus events, the Answer subscription in initData is what
        // opens the result screen.
        if (params != null) {
            val req = PayReq()
            req.appId = params.appId
            req.partnerId = params.partnerId
            req.prepayId = params.prepayId
            req.packageValue = params.packageValue
            req.nonceStr = params.nonceStr
            req.timeStamp = params.timeStamp
            req.sign = params.sign
            weChatPay(WeakReference(activity), req)
        }
    }

    override fun onReload() {
    }

    override fun onProductRefresh() {
    }

    override fun onProductEmpty() {
    }

    override fun onProductRetry() {
    }

    /**
     * Builds a new bottom popup on each call and fills it from the cached fields, so it shows the
     * product loaded most recently.
     */
    private fun showBookInfoPopup() {
        val contentView = layoutInflater.inflate(R.layout.rebuild_popup_pad_buy_info,  null )
        contentView.findViewById<TextView>(R.id.tv_book_name).text = bookName
        contentView.findViewById<TextView>(R.id.tv_introduction).text = introduction
        contentView.findViewById<TextView>(R.id.text_book_type).text = transferredProductType
        contentView.findViewById<TextView>(R.id.tv_actual_price).text = actualPrice
        if (originPrice.isEmpty()) {
            contentView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.GONE
        } else {
            contentView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_origin_price).text = originPrice
            contentView.findViewById<TextView>(R.id.tv_origin_price).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
        GlideHelper.with(activity).load(coverUrl).transform(CenterCrop(), RoundedCropTransform(8)).into(contentView.findViewById<ImageView>(R.id.iv_book_cover))

        val wxIcon = contentView.findViewById<ImageView>(R.id.wx_pay)
        val aliIcon = contentView.findViewById<ImageView>(R.id.ali_pay)

        // The two icons act as a pair: clicking one sets payWay and swaps the wx_pay and
        // ic_checkbox_on images between them.
        wxIcon.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                wxIcon.setImageResource(R.mipmap.wx_pay)
                aliIcon.setImageResource(R.mipmap.ic_checkbox_on)
                payWay = "wx_pay"
            }
        })

        aliIcon.setOnClickListener(object : View.OnClickListener {

            override fun onClick( v: View ) {
                wxIcon.setImageResource(R.mipmap.ic_checkbox_on)
                aliIcon.setImageResource(R.mipmap.wx_pay)
                payWay = "ali_pay"
            }
        })

        // Pay saves an order that holds exactly one product, the one at selectedIndex. The popup
        // stays open, and the flow goes on in showProductPrice once an order id comes back.
        contentView.findViewById<BLTextView>(R.id.tv_immediately_pay).setOnClickListener(object : View.OnClickListener {

            override fun onClick( v: View ) {
                val saveOrderParams = SaveOrderParams()
                val orderProductList: MutableList<SaveOrderParams.OrderProductList> = mutableListOf()
                val item = SaveOrderParams.OrderProductList()
                item.productId = products[selectedIndex].id
                orderProductList.add(item)
                saveOrderParams.orderProductList = orderProductList

                presenter.saveOrder(saveOrderParams)
            }
        })

        val popupWindowBuilder = CustomPopWindow.PopupWindowBuilder(activity)
        val popWin = popupWindowBuilder
                .setContentView(contentView)
                .setDimBackground(true ) // 背景是否变暗
                .setLayoutId(R.style.book_info_dialog_style) // 动画
                .setDimAmount(0.7f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()

        // Shown at the bottom of the window's decor view.
        popWin.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        // Tapping the book_info view is the popup's own close action.
        contentView.findViewById<TextView>(R.id.book_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popWin.dismiss()
            }
        })
    }

    /**
     * The first call builds the popup, the adapter and the item listener; later calls only show
     * the cached popup again in the centre.
     */
    private fun showProductPopup() {
        if (productPopWindow == null) {
            val contentView = layoutInflater.inflate(R.layout.rebuild_popup_pad_product_type, null)

            val popupWindowBuilder = CustomPopWindow.PopupWindowBuilder(activity)
            productPopWindow = popupWindowBuilder
                    .setContentView(contentView)
                    .setDimBackground(true ) // 背景是否变暗
                    .setDimAmount(0.5f)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()

            contentView.findViewById<ImageView>(R.id.rebuild_pop_cancel).setOnClickListener {
                productPopWindow?.dismiss()
            }
            val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.rebuild_list_products)
            val adapter = ProductAdapter(products)
            mRecyclerView.adapter = adapter
            adapter.setOnItemClickListener(object : OnItemClickListener {

                override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // Tapping the item that is already selected does nothing. Otherwise the check
                    // mark moves, the list redraws, an analytics event with the product name is
                    // sent, and the new product's info is loaded, which rebuilds the banner,
                    // pictures and prices through showProductInfo.
                    if (selectedIndex == i) return
                    products[selectedIndex].isChecked = false
                    products[i].isChecked = true
                    selectedIndex = i
                    adapter.notifyDataSetChanged( )

                    val params = mapOf(Pair("teaching_material_name", products[selectedIndex].name))
                    AnalyticsUtils.trackEvent("aie_teaching_material_resource_unlock_selected", params)

                    presenter.loadProductInfo(products[selectedIndex].id)
                    productPopWindow?.dismiss()
                }
            })
        }
        productPopWindow?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * ButterKnife routes clicks on these four view ids to this method.
     */
    @OnClick(R.id.iv_pad_back, R.id.text_scan_unlock, R.id.layout_pay_now, R.id.iv_pad_show_product_pop)
    fun clickListener(view: View) {
        when(view.id) {
            R.id.iv_pad_back -> onBackPressed()
            R.id.text_scan_unlock -> {
                AnalyticsUtils.trackEvent("aie_teaching_material_resource_scan", null)

                // Starts a QR-only scan in CustomCaptureActivity with orientation unlocked, no
                // beep and an empty prompt; the result comes back through onActivityResult.
                val intent = IntentIntegrator(this)
                        .setCaptureActivity(CustomCaptureActivity::class.java)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setOrientationLocked(false)
                        .setBeepEnabled(false)
                        .setPrompt("")
                intent.initiateScan()
            }
            R.id.layout_pay_now -> showBookInfoPopup()
            R.id.iv_pad_show_product_pop -> showProductPopup()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult gives null for results that did not come from the scanner, and null
        // contents means the scan was cancelled.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
                return
            } else {
                // Only the text after the last "/" is used: "a/b/c" gives "c", text with no slash
                // is passed whole, and a trailing slash gives an empty bookUuid.
                val uuids = result.contents.split("/")
                uuids.let {
                    if (it.isEmpty()) return
                    val bookUUID = it.last()
                    val bundle = Bundle()
                    bundle.putString("bookUuid", bookUUID)
                    startARouter("/pad/scan_result", bundle)
                }
            }
        }
    }
}
