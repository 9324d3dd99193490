/*
 * Renders one row per lesson stage, with its name, a stage icon and a collapsible block that holds
 * one inflated child view per courseware entry. convert sets the name and icon, then calls
 * addCoursewareViews, which clears and rebuilds the block on every bind, so a recycled row never
 * keeps another stage's children. The block is shown or hidden from the bean's isExpanded flag. A
 * tap on a child is passed to the listener from setOnCoursewareClickListener as the row's adapter
 * position, the child's index, the category and the entry.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.CourseResourceBean.LessonCoursewareDetailsDTOListBean
import cn.com.beltalor.beltalor.pad.bean.CourseLinkBean
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.IconTextView
import app.glide.GlideHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLLinearLayout
import java.util.Locale

class CourseLinkAdapter(data: MutableList<CourseLinkBean>, layoutResId: Int = R.layout.layout_pad_course_link_item) :
    BaseQuickAdapter<CourseLinkBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Read only when a child is tapped, so it may be set before or after binding; while it is
     * null, taps do nothing.
     */
    private var itemClickListener: ((Int, Int, String, LessonCoursewareDetailsDTOListBean) -> Unit)? = null

    /**
     * For a null bean or an empty list the name and the icon are bound, the courseware rows are
     * cleared and the row is shown collapsed before the early return below.
     */
    override fun convert(helper: BaseViewHolder, bean: CourseLinkBean) {
        helper.setText(R.id.pad_ploy_tv, bean?.linkName)
        // Only these three exact names get stage icons; any other name, including a null one, gets
        // the fallback icon.
        when (bean?.linkName) {
            "课前" -> {
                helper.setImageResource(R.id.pad_ploy_iv, R.mipmap.pad_course_class_before_normal)
            }
            "课中" -> {
                helper.setImageResource(R.id.pad_ploy_iv, R.mipmap.pad_course_class__ing_normal)
            }
            "课后" -> {
                helper.setImageResource(R.id.pad_ploy_iv, R.mipmap.pad_course_class_after_normal)
            }
            else -> helper.setImageResource(R.id.pad_ploy_iv, R.mipmap.pad_course_class_other_normal)
        }
        val mList = bean?.list
        val contentView = helper.getView(R.id.pad_ploy_ll) as BLLinearLayout
        if (bean == null || mList == null || mList.isEmpty()) {
            contentView.removeAllViews()
            contentView.visibility = View.GONE
            (helper.getView(R.id.pad_ploy_expend_image) as ImageView).setImageResource(R.mipmap.pad_course_expand)
            return
        }
        // The adapter position is read at bind time and fixed into each child's click handler as
        // parentPosition.
        addCoursewareViews(contentView, bean.category, helper.adapterPosition, mList)
        val expendImage = helper.getView(R.id.pad_ploy_expend_image) as ImageView
        // The arrow image and the block's visibility come only from bean.isExpanded, so expanding
        // or collapsing a row means changing that flag and binding the row again.
        if (bean.isExpanded) {
            contentView.visibility = View.VISIBLE
            expendImage.setImageResource(R.mipmap.pad_course_expend)
        } else {
            contentView.visibility = View.GONE
            expendImage.setImageResource(R.mipmap.pad_course_expand)
        }
    }

    fun addCoursewareViews(view: BLLinearLayout, category: String, parentPosition: Int, list: MutableList<LessonCoursewareDetailsDTOListBean>) {
        // Clearing first keeps repeated binds of the same row from stacking duplicate children.
        view.removeAllViews()
        list.forEachIndexed { i, bean ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_pad_course_item_item, null)
            val imageView = itemView.findViewById<ImageView>(R.id.itemResTypeIv)!!
            val nameView = itemView.findViewById<TextView>(R.id.itemResNameTv)!!
            val dividerView = itemView.findViewById<View>(R.id.itemDividerView)!!
            val completedView = itemView.findViewById<ImageView>(R.id.rebuild_iv_completed)!!
            val remarkIt = itemView.findViewById<IconTextView>(R.id.rightTv)!!
            nameView.text = bean.name
            // The divider is hidden but keeps its space on the last entry only; with 3 entries,
            // indices 0 and 1 show it and index 2 does not.
            dividerView.visibility = if (i != list.size - 1) View.VISIBLE else View.INVISIBLE
            // The type is lowercased first, so "Video" and "VIDEO" both pick the play icon; an
            // unknown type falls back to the document icon.
            val drawableResId = when (bean.type.lowercase(Locale.getDefault())) {
                "video" -> R.mipmap.icon_course_mobile_play
                "audio" -> R.mipmap.icon_course_listen
                "picture" -> R.mipmap.icon_course_mobile_view
                "h5" -> R.mipmap.icon_course_web
                else -> R.mipmap.icon_course_document
            }
            GlideHelper.with(context).load(drawableResId).into(imageView)
            // The match ignores case, and the remark view ends up invisible in both branches.
            if ("completed".equals(bean.isCompleted, true)) {
                completedView.visibility = View.VISIBLE
                remarkIt.visibility = View.INVISIBLE
            } else {
                completedView.visibility = View.INVISIBLE
                remarkIt.visibility = View.INVISIBLE
            }
            // For homework rows, a known status replaces the completed mark with its own image; an
            // empty or unknown status keeps the state set just above.
            if ("after_class_homework".equals(category, true)) {
                val homeworkStatus = bean.homeworkStatus
                if (!homeworkStatus.isNullOrEmpty()) {
                    when (homeworkStatus) {
                        "wait_submit" -> {
                            completedView.setVisible(true)
                            remarkIt.setVisible(false)
                            completedView.setImageResource(R.mipmap.icon_home_work_wait_submit)
                        }
                        "wait_review" -> {
                            completedView.setVisible(true)
                            remarkIt.setVisible(false)
                            completedView.setImageResource(R.mipmap.icon_home_work_wait_preview)
                        }
                        "reviewed" -> {
                            completedView.setVisible(true)
                            remarkIt.setVisible(false)
                            completedView.setImageResource(R.mipmap.icon_home_work_reviewed)
                        }
                    }
                }
            }
            itemView.setOnClickListener {
                // Captures this child's index and list, so the entry passed is the one bound here.
                itemClickListener?.invoke(parentPosition, i, category, list[i])
            }
            view.addView(itemView)
        }
    }

    fun setOnCoursewareClickListener(listener: (Int, Int, String, LessonCoursewareDetailsDTOListBean) -> Unit) {
        itemClickListener = listener
    }
}
