/*
 * Shows a tablet screen with two course lists for one class: the coming week and the week before
 * today, each a PadCourseFragment placed in its own container. initData reads the optional classId
 * from the intent, wires the back and class-member buttons, then builds both fragments. Both
 * builders read classId, so it has to be set before they run. When classId is null or empty, the
 * factory overload without a class id is used. initView logs an analytics event, colours the
 * status bar, shows the member entry only to teachers and picks horizontal or vertical section
 * labels.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.LanguageUtils
import app.util2.TimeUtils
import app.base.presenter.BasePresenter2
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.beltalor.widget.VerticalTextView
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Date

@Route(path = "/pad/course_list")
class PadCourseListActivity : BaseRootActivity<BasePresenter2<*>>() {

    private var classId: String? = null

    override fun getLayoutId() = R.layout.activity_pad_course_list

    override fun getContentLayout() = ContentLayout(activity)

    override fun initInjector() {
    }

    override fun initData() {
        findViewById<ImageView>(R.id.backIv)!!.setOnClickListener {
            onBackPressed()
        }

        // If the key is missing, this gives the default "", and if there are no extras at all it
        // gives null; both cases lead to the factory overload without a class id below.
        classId = intent.extras?.getString("classId", "")

        findViewById<TextView>(R.id.text_pad_class_member)!!.setOnClickListener {
            val bundle = Bundle()
            // The id is forwarded as read, so the member page can get null or an empty string.
            bundle.putString("classId", classId)
            startARouter("/pad/class/member", bundle)
        }

        addThisWeekCourses()
        addLastWeekCourses()
    }

    override fun initView() {
        AnalyticsUtils.trackEvent("aie_schedule_page", null)
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.colorMain))
        StatusBarUtils.setLightStatusBar(activity, true)
        val padTextMember = findViewById<TextView>(R.id.text_pad_class_member)!!
        padTextMember.setVisible(UserSession.isTeacher())
        // language type 1 shows the horizontal labels, any other the vertical ones
        if (LanguageUtils.getLanguageType(activity) != 1) {
            findViewById<VerticalTextView>(R.id.pad_v_text_class)!!.visibility = View.VISIBLE
            findViewById<VerticalTextView>(R.id.pad_v_text_course_history)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pad_text_class)!!.visibility = View.GONE
            findViewById<TextView>(R.id.pad_text_course_history)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.pad_text_class)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pad_text_course_history)!!.visibility = View.VISIBLE
            findViewById<VerticalTextView>(R.id.pad_v_text_class)!!.visibility = View.GONE
            findViewById<VerticalTextView>(R.id.pad_v_text_course_history)!!.visibility = View.GONE
        }
    }

    override fun onReload() {
    }

    // courses from the start of today up to the end of the following seven days
    private fun addThisWeekCourses() {
        val today = TimeUtils.getDayOfYear(Date().time)
        val todayMillis = TimeUtils.yearDayStartMillis(today)
        // Worked example: if today is day 100, the range runs from the start of day 100 to one
        // millisecond before day 107 begins.
        val thisWeekEndMillis = TimeUtils.yearDayStartMillis(today + 7) - 1
        // The third argument is false here and true for the past-week list; otherwise the two
        // builders differ only in the range they pass.
        var lastWeekCoursesFragment = if (classId.isNullOrEmpty()) {
            PadCourseFragment.newInstance(
                todayMillis,
                thisWeekEndMillis, false
            )
        } else {
            PadCourseFragment.newInstance(
                todayMillis,
                thisWeekEndMillis, false, classId!!
            )
        }
        // replace, unlike add, swaps out any fragment already in the container instead of stacking
        // a second one on top of it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_cur_week, lastWeekCoursesFragment)
            .commit()
    }

    // courses of the seven days before today
    private fun addLastWeekCourses() {
        val today = TimeUtils.getDayOfYear(Date().time)
        val lastWeekStartMillis = TimeUtils.yearDayStartMillis(today - 7)
        // Ends one millisecond before today starts, so the past-week range never overlaps the
        // upcoming-week range that starts exactly at today.
        val todayMillis = TimeUtils.yearDayStartMillis(today) - 1
        var lastWeekCoursesFragment = if (classId.isNullOrEmpty()) {
            PadCourseFragment.newInstance(
                lastWeekStartMillis,
                todayMillis,
                true
            )
        } else {
            PadCourseFragment.newInstance(
                lastWeekStartMillis,
                todayMillis, true, classId!!
            )
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_last_week, lastWeekCoursesFragment)
            .commit()
    }
}
