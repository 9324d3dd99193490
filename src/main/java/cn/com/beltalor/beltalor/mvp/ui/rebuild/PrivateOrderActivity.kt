/*
 * Shows a paged list of orders, filtered by status, and lets the user pay one of them from a popup
 * at the bottom of the screen. The refresh layout's refresh and load-more callbacks call
 * presenter.loadOrders with the current pageNum and status. The results come back through
 * showOrders or onOrdersLoadFailed, which adjust pageNum and orders and then call updateOrderList.
 * Tapping an item's detail view opens showOrderPopup, which records the chosen payment type and,
 * on buy, asks the presenter for a WeChat or Alipay payment. A status tab change, an Answer event
 * on RxBus, or a successful Alipay result all call autoRefresh, which reloads the list from page
 * 1.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.app.Activity
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.bus.RxBus
import app.glide.GlideHelper
import app.model.entity.Answer
import app.model.entity.Option
import app.lesson.view.OrderView
import app.presenter.OrderPresenter
import app.util.BooleanCallback
import app.util.StatusBarUtils
import app.ui.util.RoundedCropTransform

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.PrivateOrderAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams
import cn.com.beltalor.beltalor.bean.rebuild.PrivateOrderQueryParams
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams
import cn.com.beltalor.beltalor.utils.payByAli
import cn.com.beltalor.beltalor.utils.weChatPay
import cn.com.beltalor.beltalor.widget.CustomPopWindow

import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.tencent.mm.opensdk.modelpay.PayReq

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import kotlinx.android.synthetic.main.activity_hotlesson_order.*

import java.lang.ref.WeakReference

@Route(path = "/order/list")
class PrivateOrderActivity : BaseRootActivity<OrderPresenter>(), OrderView {

    /**
     * Status filter sent with every load; the "all" tab sets it to the empty string, and the other
     * tabs set "wait_pay", "paid" or "cancel".
     */
    private var status: String = ""

    /**
     * This same list instance is handed to the adapter on first use. It is only ever cleared and
     * appended to, never reassigned, so the adapter always shows its current contents.
     */
    private var orders: MutableList<OrderListBean.OrderBean> = mutableListOf()
    private var orderAdapter: PrivateOrderAdapter? = null
    /**
     * Page numbers start at 1. Refresh resets to 1 and load-more increments first, so showOrders
     * and onOrdersLoadFailed treat pageNum == 1 as a refresh and anything higher as a load-more.
     */
    private var pageNum = 1

    /**
     * Either "wx_pay" or "ali_pay". It is reset to "wx_pay" each time the popup opens and read
     * when the buy button is tapped.
     */
    private var payType: String = "wx_pay"

    override fun getLayoutId(): Int {
        return R.layout.activity_hotlesson_order
    }

    override fun initInjector() {
        presenter = OrderPresenter()
    }

    override fun onReload() {
    }

    override fun getContentLayout() = ContentLayout(activity)

    override fun onWeChatPayFailed() {
    }

    /**
     * 更新列表
     */
    private fun updateOrderList() {
        // The adapter is built lazily on the first result, whether that is a success or a failure.
        // Later calls only notify it, because it already holds the orders list itself.
        if (orderAdapter == null) {
            orderAdapter = PrivateOrderAdapter(orders)
            rv_order.adapter = orderAdapter
            val view =
                    this@PrivateOrderActivity.layoutInflater.inflate(R.layout.layout_mine_order_empty, null)
            view.findViewById<TextView>(R.id.emptyTipTv).text = getString(R.string.order_empty_title)
            orderAdapter!!.setEmptyView(view)

            // Two child ids are registered, but the listener below reacts only to
            // tv_order_check_detail, so rl_block taps do nothing here.
            orderAdapter
                    ?.addChildClickViewIds(
                            R.id.tv_order_check_detail,
                            R.id.rl_block
                    )

            orderAdapter!!.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
                val order = orders[position]
                when (view.id) {
                    R.id.tv_order_check_detail -> {
                        showOrderPopup(order)
                    }
                }
            })
        } else {
            orderAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onAliPayFailed() {
    }

    /**
     * 发起支付宝支付，成功后刷新列表
     */
    override fun showOrderMessage(orderInfo: String?) {
        // A null orderInfo starts no payment and shows nothing.
        if (orderInfo != null) {
            payByAli(WeakReference<Activity>(activity), orderInfo, object : BooleanCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        // autoRefresh touches views, so it is posted to the UI thread in case the
                        // callback arrives on another thread; a failed payment leaves the list as
                        // it is.
                        runOnUiThread { refresh_order.autoRefresh() }
                    }
                }
            })
        }
    }


    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.colorBlue4cf))
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.getTitleTv().text = getString(R.string.tv_order)
        titleBar.getLeftTv().setOnClickListener {
            // Posts an Option event to RxBus before leaving the screen.
            RxBus.getInstance().post(Option())
            onBackPressed()
        }
    }

    override fun initData() {
        refresh_order.setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // A refresh always restarts at page 1, so showOrders replaces the old orders
                // instead of appending.
                pageNum = 1
                presenter.loadOrders(
                    PrivateOrderQueryParams().apply {
                        this.pageNum = this@PrivateOrderActivity.pageNum
                        // The page size of 10 must match the threshold of 10 in showOrders, which
                        // decides whether more pages exist.
                        this.pageSize = 10
                        this.status = this@PrivateOrderActivity.status
                    }
                )
            }

            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // The page number is raised before the request; onOrdersLoadFailed lowers it again
                // if the request fails.
                pageNum++
                presenter.loadOrders(
                    PrivateOrderQueryParams().apply {
                        this.pageNum = this@PrivateOrderActivity.pageNum
                        this.pageSize = 10
                        this.status = this@PrivateOrderActivity.status
                    }
                )
            }
        })

        // Triggers the first load when the screen opens, which goes through onRefresh.
        refresh_order.autoRefresh()

        // A tab change only updates status; the autoRefresh below then reloads page 1 with the new
        // filter.
        group_order.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_all -> {
                    this.status = ""
                }
                R.id.rb_wait_pay -> {
                    this.status = "wait_pay"
                }
                R.id.rb_paid -> {
                    this.status = "paid"
                }
                R.id.rb_cancel -> {
                    this.status = "cancel"
                }
            }
            // 重新拉取数据
            refresh_order.autoRefresh()
        }

        // Any Answer event on RxBus reloads the list from page 1; the subscription is handed to
        // the presenter's addSubscribe.
        presenter.addSubscribe(
            RxBus.getInstance().toObservable(Answer::class.java)
                .subscribe { refresh_order.autoRefresh() }
        )
    }

    override fun onOrdersLoadFailed() {
        // On page 1 the list is emptied and there is nothing to roll back. On later pages the
        // loaded orders stay and the number steps back, so the next load-more asks for the same
        // page again.
        if (pageNum == 1) {
            orders.clear()
            refresh_order.finishRefresh()
        } else {
            pageNum--
            refresh_order.finishLoadMore()
        }
        updateOrderList()
    }

    override fun showOrders(orderBeans: OrderListBean?) {
        // For example, with pageNum 1 the list is cleared and replaced; with pageNum 3 the new
        // records are appended after the existing ones.
        if (pageNum == 1) {
            refresh_order.finishRefresh()
            orders.clear()
        } else {
            refresh_order.finishLoadMore()
        }

        orderBeans?.records?.let {
            orders.addAll(it)
            // A short page is taken as the last one. Seven records turn load-more off; exactly ten
            // keep it on, so the next page may come back empty and then turn it off. Null records
            // leave the setting unchanged.
            if (it.size < 10) {
                refresh_order.setEnableLoadMore(false)
            } else {
                refresh_order.setEnableLoadMore(true)
            }
        }

        updateOrderList()
    }

    /**
     * 发起微信支付
     */
    override fun startWeChatPay(params: WXPayParams?) {
        if (params != null) {
            // Copies the signed fields from the presenter into a WeChat PayReq and hands it to
            // weChatPay. Null params start nothing.
            PayReq().apply {
                appId = params.appId
                partnerId = params.partnerId
                prepayId = params.prepayId
                packageValue = params.packageValue
                nonceStr = params.nonceStr
                timeStamp = params.timeStamp
                sign = params.sign
                weChatPay(WeakReference<Activity>(activity), this)
            }
        }
    }

    /**
     * 展示支付窗口
     */
    private fun showOrderPopup(bean: OrderListBean.OrderBean) {
        val popupView =
                this.layoutInflater.inflate(R.layout.layout_order_sure, null)
        // Product details are filled in only when there is exactly one product, and then only from
        // its first typed entry, which must exist. Otherwise the popup still opens and can still
        // pay, but shows the layout's defaults.
        if (bean.orderProductList.size == 1) {
            val listByType = bean.orderProductList[0].orderProductListByType[0]

            (popupView.findViewById(R.id.tv_order_sure_title) as TextView).text = listByType.name
            (popupView.findViewById(R.id.tv_order_sure_hours) as TextView).text =
                    listByType.introduction
            popupView.findViewById<TextView>(R.id.text_book_type)
                .text = listByType.transferredProductType
            (popupView.findViewById(R.id.tv_order_sure_balance) as TextView).text =
                    bean.payableAmount

            // An empty original price hides the whole row; otherwise the row shows the price
            // struck through.
            if (bean.originTotalAmount.isEmpty()) {
                popupView.findViewById<LinearLayout>(R.id.layout_origin_price)
                        .visibility = View.GONE
            } else {
                popupView.findViewById<LinearLayout>(R.id.layout_origin_price)
                        .visibility = View.VISIBLE
                popupView.findViewById<TextView>(R.id.text_origin_price)
                        .text = bean.originTotalAmount
                val textPaint =
                        popupView.findViewById<TextView>(R.id.text_origin_price)
                                .paint
                // OR-ing the flag keeps the paint's existing flags while adding the
                // strike-through.
                textPaint.flags = textPaint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            val ivWXPayStatus = popupView.findViewById(R.id.iv_pay_wx) as ImageView
            val ivAliPayStatus = popupView.findViewById(R.id.iv_pay_ali) as ImageView

            // The two icons work as a radio pair: tapping one marks it with bg_discount_sure and
            // resets the other to bg_discount_circle.
            ivWXPayStatus.setOnClickListener {
                ivWXPayStatus.setImageResource(R.drawable.bg_discount_sure)
                ivAliPayStatus.setImageResource(R.drawable.bg_discount_circle)

                payType = "wx_pay"
            }

            ivAliPayStatus.setOnClickListener {
                ivWXPayStatus.setImageResource(R.drawable.bg_discount_circle)
                ivAliPayStatus.setImageResource(R.drawable.bg_discount_sure)

                payType = "ali_pay"
            }

            GlideHelper.with(activity)
                    .load(listByType.coverUrl)
                    .transform(
                            CenterCrop(),
                            RoundedCropTransform(8)
                    ).into(popupView.findViewById<ImageView>(R.id.iv_order_sure_bg))
        }

        // Reset on every opening, so each popup starts with WeChat regardless of the last choice.
        payType = "wx_pay"

        val customPop = CustomPopWindow.PopupWindowBuilder(activity)
                .setContentView(popupView)
                .setDimBackground(true)
                .setLayoutId(R.style.RegisterPopupAnim)
                .setDimAmount(0.7f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()

        // Anchored to the window's decor view at the bottom, and sized to full width by the
        // builder above.
        customPop.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        popupView.findViewById<TextView>(R.id.tv_order_sure_cancel)
                .setOnClickListener(
                        DismissClickListener(
                                customPop
                        )
                )

        popupView.findViewById<BLTextView>(R.id.tv_order_sure_buy)
                .setOnClickListener {
                    // The popup closes before the request is sent, and the order's transactionNum
                    // is used as its id.
                    customPop.dismiss()
                    // 调用接口
                    val orderPayParams = OrderPayParams()

                    orderPayParams.setOrderId(bean.transactionNum)
                    // WeChat uses createWxPay and Alipay uses createPrepay. Any other payType
                    // sends nothing, but only these two values are ever set.
                    when (payType) {
                        "wx_pay" -> presenter.createWxPay(orderPayParams)

                        "ali_pay" -> presenter.createPrepay(orderPayParams)
                    }
                }
    }

    /**
     * Only closes the popup; it is used by the cancel button.
     */
    private class DismissClickListener constructor(
        private val popWindow: CustomPopWindow
    ) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            popWindow.dismiss()
        }
    }
}
