/*
 * Report tile showing an icon, a title, a number and a unit. The constructor reads the icon, title
 * and unit once from the PadReportItemView XML attributes. bindViews writes them into the inflated
 * layout and picks larger text sizes on large screens, and setNum later updates only the number.
 */
package cn.com.beltalor.beltalor.pad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R

class PadReportItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in bindViews; calling bindViews again with another view points setNum at that
     * view's number field.
     */
    private lateinit var tvNum: TextView

    private var iconResId = 0
    private var title: String? = null
    private var unit: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pad_report_item, null)
        addView(view)

        val a = context.obtainStyledAttributes(attrs, R.styleable.PadReportItemView)
        if(a != null){
            // A missing icon attribute gives 0, and a missing title or unit gives null, which
            // leaves that text empty.
            iconResId = a.getResourceId(R.styleable.PadReportItemView_report_item_icon, 0)
            title = a.getString(R.styleable.PadReportItemView_report_item_title)
            unit = a.getString(R.styleable.PadReportItemView_report_item_unit)
        }
        a.recycle()
        bindViews(view)
    }

    fun bindViews(view: View) {
        view.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(iconResId)

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = title

        val tvUnit = view.findViewById<TextView>(R.id.tv_unit)!!
        tvUnit.text = unit

        tvNum = view.findViewById(R.id.rebuildTextReportNum)!!

        // For example, on a large screen the number is 30sp against 14sp labels; otherwise it is
        // 20sp against 12sp.
        if (DisplayUtils.isLargeScreen(context)) { // 平板
            tvTitle.textSize = 14f
            tvNum.textSize = 30f
            tvUnit.textSize = 14f
        } else {
            tvTitle.textSize = 12f
            tvNum.textSize = 20f
            tvUnit.textSize = 12f
        }
    }

    fun setNum(num: String) {
        tvNum.text = num
    }
}
