/*
 * Lists the user's orders page by page, filtered by a status picked in a radio group, and lets an
 * unpaid order be paid through WeChat or Alipay from a bottom popup. Refresh and load-more
 * gestures build a query from pageNum, a page size of 10 and status, and pass it to the presenter.
 * The presenter answers through showOrders or onOrdersLoadFailed, which edit the shared orders
 * list and then call refreshOrderList. A status change, an Answer event on RxBus or a successful
 * Alipay result calls autoRefresh, so the list reloads from page 1.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams
import cn.com.beltalor.beltalor.bean.rebuild.PrivateOrderQueryParams
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams
import cn.com.beltalor.beltalor.pad.adpter.PadOrderAdapter
import cn.com.beltalor.beltalor.utils.payByAli
import cn.com.beltalor.beltalor.utils.weChatPay
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import app.bus.RxBus
import app.glide.GlideHelper
import app.lesson.view.OrderView
import app.model.entity.Answer
import app.model.entity.Option
import app.presenter.OrderPresenter
import app.util.BooleanCallback
import app.util.StatusBarUtils
import app.ui.util.RoundedCropTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

@Route(path = "/pad/order/list/")
class PadOrderListActivity : BaseRootActivity<OrderPresenter>(), OrderView {
    /**
     * Status filter sent with every query: "" for all orders, otherwise "paid", "wait_pay" or
     * "cancel", set from the checked radio button.
     */
    private var status: String = ""

    /**
     * Stays null until the first refreshOrderList call, which is where the RecyclerView gets its
     * adapter.
     */
    private var orderAdapter: PadOrderAdapter? = null
    /**
     * The adapter is built over this same list instance, so showOrders and onOrdersLoadFailed
     * change it in place and the click listener can index it by adapter position.
     */
    private var orders = arrayListOf<OrderListBean.OrderBean>()
    /**
     * Page last requested, counted from 1: refresh resets it to 1, load-more increments it before
     * sending the request, and a failed load-more steps it back.
     */
    private var pageNum = 1
    /**
     * Payment method chosen in the popup, either "wx_pay" or "ali_pay"; the confirm button reads
     * it to pick the presenter call.
     */
    private var payType = "wx_pay"

    /**
     * 微信支付
     * */
    override fun startWeChatPay(params: WXPayParams?) {
        // Null parameters end the call without starting any payment.
        params ?: return
        // Each server field is copied one to one into the WeChat SDK request, and weChatPay
        // receives the activity through a WeakReference.
        val req = PayReq()//创建支付对象。
        req.appId = params.appId
        req.partnerId = params.partnerId
        req.prepayId = params.prepayId
        req.packageValue = params.packageValue
        req.nonceStr = params.nonceStr
        req.timeStamp = params.timeStamp
        req.sign = params.sign
        weChatPay(WeakReference(activity), req)
    }

    override fun initInjector() {
        presenter = OrderPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    // 首次调用时创建适配器，之后只刷新列表
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshOrderList() {
        if (orderAdapter == null) {
            orderAdapter = PadOrderAdapter(orders)
            val ivcv = findViewById<RecyclerView>(R.id.rv_pad_order)
            ivcv.adapter = orderAdapter
            // The adapter shows this view whenever orders is empty, with the empty-order text in
            // place of the default tip.
            val empty = layoutInflater.inflate(R.layout.empty_public_layout, null)
            val tv = empty.findViewById<TextView>(R.id.emptyTipTv)
            tv.text = getString(R.string.text_empty_order)
            orderAdapter?.setEmptyView(empty)
            // Registering the pay button's id is what lets the child click listener below fire for
            // it.
            orderAdapter?.addChildClickViewIds(R.id.btn_pad_order_pay)
            orderAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The position indexes orders directly, since that list backs the adapter.
                    val data = orders[position]
                    if (view.id == R.id.btn_pad_order_pay) {
                        showPayPopup(data)
                    }
                }
            })
            return
        }
        // Every row is redrawn because a refresh may have cleared and refilled the whole list.
        orderAdapter?.notifyDataSetChanged()
    }

    override fun onWeChatPayFailed() {

    }

    override fun showOrderMessage(msg: String?) {
        // msg is the order string handed to payByAli; a null value skips payment.
        msg ?: return
        /**
         * 支付宝支付
         * */
        payByAli(WeakReference(activity), msg, object : BooleanCallback {
            override fun onResult(arg: Boolean) {
                // Only a true result reloads the list, and runOnUiThread keeps that view call on
                // the main thread whichever thread runs the callback.
                if (arg) {
                    runOnUiThread {
                        findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).autoRefresh()
                    }
                }
            }
        })
    }

    override fun onOrdersLoadFailed() {
        // The list is emptied only on page 1. Past page 1, pageNum is stepped back, so the next
        // load-more asks for the same page again.
        if (pageNum == 1) orders.clear()
        // The finish call matches the gesture that began the load, so that gesture's spinner
        // stops.
        if (pageNum == 1) findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).finishRefresh()
        else {
            findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).finishLoadMore()
            pageNum -= 1
        }
        refreshOrderList()
    }

    override fun onAliPayFailed() {

    }

    override fun onReload() {


    }

    @SuppressLint("FindViewByIdCast")
    override fun getLayoutId(): Int = R.layout.activity_pad_order_list

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.common_status_bar_color_night))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun initData() {
        // The back button posts an Option event on RxBus before leaving the screen.
        findViewById<ImageView>(R.id.pad_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                RxBus.getInstance().post(Option())
                onBackPressed()
            }
        })
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 1 shown, load-more sets pageNum to 2 and asks for page 2 with
                // size 10 and the current status.
                pageNum++
                val pp = PrivateOrderQueryParams().apply {
                    this.pageNum = this@PadOrderListActivity.pageNum
                    // This size must match the threshold of 10 in showOrders, which decides
                    // whether load-more stays enabled.
                    this.pageSize = 10
                    this.status = this@PadOrderListActivity.status
                }
                presenter.loadOrders(pp)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                val pp = PrivateOrderQueryParams().apply {
                    this.pageNum = this@PadOrderListActivity.pageNum
                    this.pageSize = 10
                    this.status = this@PadOrderListActivity.status
                }
                presenter.loadOrders(pp)
            }
        })
        // The first load runs only after the listener is set, so the refresh reaches onRefresh.
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).autoRefresh()
        findViewById<RadioGroup>(R.id.group_pad_order).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup, p1: Int) {
                // An id outside these four leaves status unchanged, but the list is still reloaded
                // from page 1.
                when (p1) {
                    R.id.rb_pad_order_all -> status = ""
                    R.id.rb_pad_order_paid -> status = "paid"
                    R.id.rb_pad_order_wait_pay -> status = "wait_pay"
                    R.id.rb_pad_order_cancel -> status = "cancel"
                }
                findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).autoRefresh()
            }

        })
        // The subscription goes to the presenter's addSubscribe, and each Answer event reloads the
        // list from page 1.
        presenter.addSubscribe(RxBus.getInstance().toObservable(Answer::class.java).subscribe(object : Consumer<Answer> {
            override fun accept(t: Answer) {
                findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).autoRefresh()
            }

        }))
    }


    override fun showOrders(bean: OrderListBean?) {
        // pageNum still holds the page just requested, which separates a refresh answer, replacing
        // the list, from a load-more answer, appending to it.
        if (pageNum == 1) {
            findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).finishRefresh()
            orders.clear()
        } else findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).finishLoadMore()
        if (bean != null) {
            val records = bean.records
            if (records != null) {
                orders.addAll(records)
                // A short page marks the end: 7 records disable load-more, while exactly 10 keep
                // it on. A null bean or null records leave that setting unchanged.
                if (records.size < 10) findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).setEnableLoadMore(
                    false
                )
                else findViewById<CommonRefreshLayout>(R.id.refresh_pad_order).setEnableLoadMore(true)
            }
        }
        refreshOrderList()
    }


    @SuppressLint("SetTextI18n")
    private fun showPayPopup(data: OrderListBean.OrderBean) {
        val contentView = layoutInflater.inflate(R.layout.layout_pad_order_popup, null)
        // Product details are filled only for an order with exactly one product, taken from the
        // first entry of its orderProductListByType.
        if (data.orderProductList.size == 1) {
            contentView.findViewById<TextView>(R.id.tv_put_order_name).text =
                data.orderProductList[0].orderProductListByType[0].name
            contentView.findViewById<TextView>(R.id.tv_put_order_introduction).text =
                data.orderProductList[0].orderProductListByType[0].introduction
            contentView.findViewById<TextView>(R.id.text_book_type).text =
                data.orderProductList[0].orderProductListByType[0].transferredProductType

            contentView.findViewById<TextView>(R.id.tv_put_order_price).text =
                data.payableAmount
            // With an empty original amount the original-price row is hidden; otherwise it is
            // shown with the amount struck through.
            if (data.originTotalAmount.isEmpty()) {
                contentView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.GONE
            } else {
                contentView.findViewById<LinearLayout>(R.id.layout_origin_price).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.text_origin_price).text =
                    data.originTotalAmount
                contentView.findViewById<TextView>(R.id.text_origin_price).paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
            }
            val wxCheck = contentView.findViewById<ImageView>(R.id.comb_pad_order_pay_wx)
            val zfbCheck = contentView.findViewById<ImageView>(R.id.comb_pad_order_pay_zfb)
            // The two icons act as a pair: a click selects the tapped one, clears the other and
            // sets payType to match.
            wxCheck.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    wxCheck.setImageResource(R.mipmap.common_select)
                    zfbCheck.setImageResource(R.mipmap.common_unselect)
                    payType = "wx_pay"
                }
            })
            zfbCheck.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    wxCheck.setImageResource(R.mipmap.common_unselect)
                    zfbCheck.setImageResource(R.mipmap.common_select)
                    payType = "ali_pay"
                }
            })
            GlideHelper.with(activity).load(data.orderProductList[0].orderProductListByType[0].coverUrl)
                .transform(CenterCrop(), RoundedCropTransform(8))
                .into((contentView.findViewById<ImageView>(R.id.iv_pad_order_product_icon)))
        }
        // Each popup starts with WeChat as the payment type, whatever a previous popup had chosen.
        payType = "wx_pay"

        // The popup fills the width, wraps its content in height, dims the screen behind it to 0.7
        // and is anchored to the bottom of the window.
        val popupWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .setContentView(contentView)
            .setDimBackground(true)
            .setLayoutId(R.style.popup_window_anim_bottom_to_top)
            .setDimAmount(0.7f)
            .setSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .create()
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        contentView.findViewById<TextView>(R.id.tv_pad_order_close)
            .setOnClickListener(DismissPopupListener(popupWindow))
        contentView.findViewById<BLTextView>(R.id.text_confirm_pay).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View) {
                // The popup closes before the request is sent, and the order's transactionNum
                // becomes the orderId for both payment types.
                popupWindow.dismiss()
                val params = OrderPayParams()
                params.orderId = data.transactionNum
                when (payType) {
                    "wx_pay" -> {
                        presenter.createWxPay(params)
                    }
                    "ali_pay" -> {
                        presenter.createPrepay(params)
                    }
                }
            }
        })
    }


    /**
     * As a nested class rather than an inner one, this listener holds only the popup and no
     * reference to the activity.
     */
    private class DismissPopupListener(private val popWindow: CustomPopWindow) :
        View.OnClickListener {
        override fun onClick(p0: View) {
            popWindow.dismiss()
        }
    }
}
