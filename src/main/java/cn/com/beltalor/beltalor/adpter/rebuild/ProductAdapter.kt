/*
 * Binds product entries to shopping rows. Each bind loads the cover image and fills the name,
 * introduction, type label and actual price. It shows a struck-through original price only when
 * one exists, and gives the price block a checked or unchecked background based on isChecked. The
 * two background factories build a new Drawable on every call, so a changed selection shows up
 * once the row is rebound.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ProductListBean
import cn.com.beltalor.beltalor.utils.setStrikeThrough
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout

class ProductAdapter(data: MutableList<ProductListBean>, layoutResId: Int = R.layout.shopping_item) :
    BaseQuickAdapter<ProductListBean, BaseViewHolder>(
        layoutResId,
        data
    ) {
    /**
     * 创建选择时的背景
     */
    fun createCheckedBackground(): Drawable {
        // The checked state uses a fixed fill, a 1dp outline in the secondary color and 6dp
        // corners. Each dp value goes through DisplayUtils.dipToPx and is passed to the builder as
        // a float.
        return DrawableCreator.Builder().setSolidColor(Color.parseColor("#F0FFF1"))
            .setStrokeColor(context.getColor(R.color.secondary))
            .setStrokeWidth(DisplayUtils.dipToPx(1.0f).toFloat())
            .setCornersRadius(DisplayUtils.dipToPx(6.0f).toFloat())
            .build()
    }

    /**
     * 创建默认的背景
     */
    fun createUncheckedBackground(): Drawable {
        // The default state keeps the same 6dp corners but has no stroke, so toggling the
        // selection swaps only the fill and the outline.
        return DrawableCreator.Builder().setSolidColor(context.getColor(R.color.white))
            .setCornersRadius(DisplayUtils.dipToPx(6.0f).toFloat())
            .build()
    }

    override fun convert(helper: BaseViewHolder, bean: ProductListBean) {
        bean ?: return

        // The cover is center-cropped to fill iv_goods first and then rounded, because Glide
        // applies the listed transformations in order.
        GlideHelper.with(context).load(bean.coverUrl)
            .transform(CenterCrop(), RoundedCropTransform(6))
            .into(helper.getView<ImageView>(R.id.iv_goods))
        helper.setText(R.id.tv_product_title, bean.name)
        helper.setText(R.id.tv_desc, bean.introduction)
        helper.setText(R.id.tv_tag, bean.transferredProductType)
        helper.setText(R.id.tv_price, bean.actualPrice)

        // Rows are recycled, so both branches set visibility. A null or empty originPrice removes
        // the block entirely. Otherwise the block is made visible again before its text and
        // strike-through are applied.
        if (bean.originPrice.isNullOrEmpty()) {
            helper.setGone(R.id.ll_origin_price, true)
        } else {
            helper.setVisible(R.id.ll_origin_price, true)
            helper.setText(R.id.tv_origin_price, bean.originPrice)
            helper.getView<TextView>(R.id.tv_origin_price).setStrikeThrough()
        }

        helper.getView<BLLinearLayout>(R.id.ll_price).background = if (bean.isChecked) {
            createCheckedBackground()
        } else {
            createUncheckedBackground()
        }
    }
}
