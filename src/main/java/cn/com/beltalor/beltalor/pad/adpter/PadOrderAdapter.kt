/*
 * Binds one order per row: its transaction number, creation date, payable amount, status badges
 * and an optional struck-through original price, then one nested view per product inside a
 * LinearLayout. convert first hides the pay, overdue and cancel views so a reused row starts
 * clean, then shows only the one that matches item.status. From the status it derives a paid flag
 * and passes it to bindProductList, which uses it to show or hide each product's view button.
 * Every view button shares the single TeachingMaterialClickListener object, which opens the same
 * route whichever product was tapped.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util2.LanguageUtils
import app.util2.TimeUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadOrderAdapter(data: MutableList<OrderListBean.OrderBean>, layoutResId: Int = R.layout.pad_order_item) :
    BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OrderListBean.OrderBean) {

        item?.let {
            helper.setText(
                R.id.pad_order_number_content,
                context.getString(R.string.order_list_item_order_transaction_number, item.transactionNum)
            )
            // gmtOrderCreate is parsed as a GMT time and shown in local time as yyyy-MM-dd, so the
            // time of day is dropped.
            helper.setText(
                R.id.pad_order_create_time,
                context.getString(
                    R.string.order_list_item_order_create_time,
                    TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(item.gmtOrderCreate), "yyyy-MM-dd")
                )
            )
            helper.setText(R.id.pad_order_amount, context.getString(R.string.price_text, item.payableAmount))
            //默认状态
            helper.setVisible(R.id.pad_order_pay_container, false)
            helper.setVisible(R.id.pad_order_overdue, false)
            helper.setVisible(R.id.pad_order_cancel, false)
            //这次订单的状态
            var orderStatus = item.status
            //订单是否已支付
            var isPaid = false
            //待支付状态
            if ("wait_pay" == orderStatus) {
                helper.setVisible(R.id.pad_order_pay_container, true)
                // The WeChat pay container inside the pay area shows only when getLanguageType
                // returns 1, and any other value hides it. Both branches set it explicitly, so a
                // reused row never keeps the last row's state.
                if (LanguageUtils.getLanguageType(context) == 1) {
                    helper.setVisible(R.id.pad_order_pay_wechat_container, true)
                } else {
                    helper.setVisible(R.id.pad_order_pay_wechat_container, false)
                }
            } else if ("paid" == orderStatus) {
                helper.setVisible(R.id.pad_order_overdue, true)
                isPaid = true
            } else if ("cancel" == orderStatus) {
                // Any other status, including null, leaves all three badge views hidden and isPaid
                // false.
                helper.setVisible(R.id.pad_order_cancel, true)
            }
            //商品原价
            if (item.originTotalAmount.isEmpty()) {
                // An empty originTotalAmount collapses the original-price container with setGone,
                // so it takes no layout space.
                helper.setGone(R.id.pad_origin_price_container, true)
            } else {
                helper.setVisible(R.id.pad_origin_price_container, true)
                helper.setText(R.id.pad_origin_price, context.getString(R.string.price_text, item.originTotalAmount))
                val originPrice = helper.getView<TextView>(R.id.pad_origin_price)
                // The strike-through flag is ORed into the current paint flags, so flags already
                // set on the paint are kept.
                originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            //绑定商品列表
            bindProductList(helper, item.orderProductList, isPaid)
        }
    }

    /**
     * 绑定商品列表
     */
    private fun bindProductList(
        helper: BaseViewHolder,
        productList: List<OrderListBean.OrderBean.OrderProductList>,
        isPaid: Boolean
    ) {
        // Clearing the children first stops a rebound row from appending a second copy of the
        // product views.
        val container = helper.getView<LinearLayout>(R.id.pad_order_item_product_container)
        //如果container已经有视图，则先移除所有视图
        container.removeAllViews()
        productList.forEach {
            // Each product entry carries its own typed sublist, and every element of every sublist
            // becomes one inflated row. An entry with an empty sublist adds nothing.
            val teachingMaterialProductList = it.orderProductListByType
            teachingMaterialProductList.forEach { value ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.pad_order_item_product, null)
                val title = itemView.findViewById<TextView>(R.id.pad_order_product_title)
                title.text = value.name
                val intro = itemView.findViewById<TextView>(R.id.pad_order_product_content)
                intro.text = value.introduction
                val teachingMaterialText = itemView.findViewById<TextView>(R.id.pad_order_product_type)
                teachingMaterialText.text = value.transferredProductType
                val teachingMaterialLook = itemView.findViewById<BLTextView>(R.id.tv_item_order_view)
                // The view button appears only for paid orders. This setVisible is the project's
                // View extension, not the holder method.
                teachingMaterialLook.setVisible(isPaid)
                val imageView = itemView.findViewById<ImageView>(R.id.pad_order_product_image)
                GlideHelper.with(context).load(value.coverUrl).transform(
                    CenterCrop(),
                    RoundedCropTransform(8)
                ).into(imageView)
                // The listener is a stateless singleton, so attaching it to every row creates no
                // per-row objects, and it never reads which view was clicked.
                itemView.findViewById<BLTextView>(R.id.tv_item_order_view)
                    .setOnClickListener(TeachingMaterialClickListener)
                container.addView(itemView)
            }
        }
    }


    /**
     * A single shared instance: every click calls startARouter with the teaching material route
     * and a null second argument.
     */
    object TeachingMaterialClickListener : View.OnClickListener {
        override fun onClick(v: View) {
           startARouter("/pad/teaching_material", null)
        }

    }

}
