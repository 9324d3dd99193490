/*
 * Binds one order per row: order number, creation date, payable amount, a status marker, an
 * optional struck-through original total and a nested list of purchased products. convert works
 * out from the status whether the order is paid and passes that to bindProductList.
 * bindProductList rebuilds the product rows and shows each row's view button only for paid orders.
 * The button opens the teaching material list, with the route chosen by screen size.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import app.util2.TimeUtils

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView

class PrivateOrderAdapter(
    data: MutableList<OrderListBean.OrderBean>,
    layoutResId: Int = R.layout.adpter_private_order_adpter
) :
    BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: OrderListBean.OrderBean) {
        bean?.apply {
            helper.setText(R.id.transactionNum, context.getString(R.string.orderNum, transactionNum))
            val date = TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(gmtOrderCreate), "yyyy-MM-dd")
            helper.setText(R.id.buildTimeTv, context.getString(R.string.buildTime, date))
            helper.setText(
                R.id.payAmountTv,
                context.getString(R.string.money, payableAmount)
            )
            // All three status views are hidden first and at most one is shown below, because a
            // recycled row may still show the previous order's marker.
            helper.setVisible(R.id.payTV, false)
            helper.setVisible(R.id.status, false)
            helper.setVisible(R.id.payTimeOut, false)
            // Status matching here is exact and case-sensitive. Only "paid" sets isPaid, and an
            // unknown status shows no marker at all.
            val isPaid = when (status) {
                "wait_pay" -> {
                    helper.setVisible(R.id.payTV, true)
                    false
                }
                "paid" -> {
                    helper.setVisible(R.id.status, true)
                    true
                }
                "cancel" -> {
                    helper.setVisible(R.id.payTimeOut, true)
                    false
                }
                else -> false
            }

            // An empty original total removes the whole original-amount row. Otherwise the amount
            // is shown with a line through it.
            if (originTotalAmount.isEmpty()) {
                helper.setGone(R.id.originPayAmountLL, true)
            } else {
                helper.setVisible(R.id.originPayAmountLL, true)
                helper.setText(
                    R.id.tv_item_order_total_origin,
                    context.getString(R.string.money, originTotalAmount)
                )
                val label = helper.getView<TextView>(R.id.tv_item_order_total_origin)
                val paint = label.paint
                // OR-ing in the flag adds the strike-through while keeping the paint's other
                // flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            bindProductList(helper, orderProductList, isPaid)
        }
    }

    /**
     * 可能会有多个OrderProductList，每个下面又有多个 orderProductListByType 订单信息，所以两层循环
     */
    fun bindProductList(
        holder: BaseViewHolder,
        list: List<OrderListBean.OrderBean.OrderProductList>,
        isPaid: Boolean
    ) {
        val productContainer = holder.getView<LinearLayout>(R.id.productListLL)
        // The container is cleared first because the holder is recycled. Without this, rows from
        // earlier orders would pile up under the new ones.
        productContainer.removeAllViews()
        // One row is inflated for each entry of every orderProductListByType. For example, 2
        // products with 3 and 1 entries give 4 rows, and an empty list leaves the container empty.
        for (product in list) {
            for (orderProductListByType in product.orderProductListByType) {
                val title =
                    LayoutInflater.from(context).inflate(R.layout.product_layout_order_item, null)
                title.findViewById<TextView>(R.id.tv_item_order_book).text = orderProductListByType.name
                title.findViewById<TextView>(R.id.tv_item_order_intro).text =
                    orderProductListByType.introduction
                title.findViewById<TextView>(R.id.tv_item_order_product_type).text =
                    orderProductListByType.transferredProductType
                val binOrderLL = title.findViewById<View>(R.id.tv_item_order_view)
                // This is the same view that gets the click listener below. It is shown only when
                // the order is paid.
                binOrderLL.setVisible(isPaid)
                GlideHelper.with(context).load(orderProductListByType.coverUrl)
                    .transform(CenterCrop(), RoundedCropTransform(8))
                    .into(title.findViewById<ImageView>(R.id.coverIV))
                // The screen size is checked when the click happens, not when the row is bound, so
                // the route follows the screen at that moment.
                title.findViewById<BLTextView>(R.id.tv_item_order_view).setOnClickListener {
                    //前往教材页面
                    startARouter(
                        if (DisplayUtils.isLargeScreen(context))
                            "/pad/teaching_material" else "/teaching_book/list",
                        null
                    )

                }
                productContainer.addView(title)
            }
        }
    }
}
