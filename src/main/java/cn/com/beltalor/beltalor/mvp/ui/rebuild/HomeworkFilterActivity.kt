/*
 * Lists homework completion records for lessons and lets the user narrow them by lesson name, date
 * range and selected classes, sending a new query to the presenter each time. initData sets a
 * default range and asks the presenter for both classes and completions. The presenter answers
 * through showClasses, showCompletions and onCompletionEmpty. Selected positions in
 * flow_class_filter index into classList, so class ids and names are read from there. The
 * startTime and endTime fields hold epoch milliseconds; the date pickers change them, and each
 * query turns them into ISO strings.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeworkLessonAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkCompletionBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonQueryParams
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setVisible

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView

import app.core.common.main.adapter.filter.ClassFilterAdapter
import app.lesson.view.HomeworkCompletionView
import app.presenter.HomeworkPresenter2
import app.util.StatusBarUtils
import app.util2.TimeUtils

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil

import kotlinx.android.synthetic.main.act_rebuild_assign_history_filter.*

import java.util.Calendar
import java.util.Date

@Route(path = "/homework/class/filter")
class HomeworkFilterActivity : BaseRootActivity<HomeworkPresenter2>(), HomeworkCompletionView {
    /**
     * Created on the first result in refreshLessonAdapter and reused on every later result.
     */
    private var lessonAdapter: HomeworkLessonAdapter? = null
    /**
     * Range bounds in epoch milliseconds, 0 until initData runs; the pickers preset their date
     * only when a bound is above 0.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Filled by showClasses; positions from flow_class_filter.selectedList index into this list,
     * so it must be loaded before any selection is read.
     */
    private var classList: MutableList<ClassBean> = mutableListOf()
    /**
     * Cleared and refilled in place, never reassigned; the row click handler reads rows from it by
     * position.
     */
    private var completionList: MutableList<HomeworkCompletionBean> = mutableListOf()

    /**
     * Reused buffer that collectSelectedClassIds rebuilds before each query; the query params are
     * given this same list.
     */
    private var selectedClassIds: MutableList<String> = mutableListOf()

    override fun initInjector() {
        presenter = HomeworkPresenter2()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_rebuild_assign_history_filter
    }

    override fun initView() {
        //设置状态栏
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorWhite))
        StatusBarUtils.setLightStatusBar(activity, true)

        titleBar.titleTv.text = getString(R.string.rebuild_homework)
        titleBar.rightTv.text = getString(R.string.rebuild_filter)
        titleBar.rightTv.textSize = 16F
        titleBar.rightTv.setTextColor(getColor(R.color.color3C3C3C))
        edit_search_class.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while the field holds at least one character.
                val showClear = s!!.isNotEmpty()
                rebuild_ic_clear.setVisible(showClear)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        edit_search_class.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action starts a query, yet the listener returns true for
                // every action, so each one counts as handled.
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        edit_search_class.text?.let {

                            // An empty box sends nothing; reloading without a name goes through
                            // the clear icon instead.
                            if (it.isNotEmpty()) {
                                val param = HomeworkLessonQueryParams().apply {
                                    startTime = TimeUtils.formatUtc(
                                        this@HomeworkFilterActivity.startTime,
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                    )
                                    endTime = TimeUtils.dayEndIso(this@HomeworkFilterActivity.endTime)
                                    lessonName = edit_search_class.text.toString()
                                    // Class ids are added only when at least one class is
                                    // selected; with none, classIdList is left as the new params
                                    // set it.
                                    val selectIds = flow_class_filter.selectedList
                                    if (!selectIds.isNullOrEmpty()) {
                                        //选中的班级
                                        collectSelectedClassIds()
                                        classIdList = selectedClassIds
                                    }
                                }
                                presenter.loadHomeworkCompletions(param)

                                hideSoftInputMethod()
                            }
                        }
                    }

                }
                return true
            }

        })

    }

    /**
     * Hides the keyboard through the search field's window token; runs after a search and before
     * the filter panel opens.
     */
    private fun hideSoftInputMethod() {
        val imm: InputMethodManager =
            this.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //先隐藏键盘
        imm.hideSoftInputFromWindow(edit_search_class.windowToken, 0)
    }

    /**
     * Stores the default range as millis for the pickers and the panel labels, then starts both
     * loads. The first completions query builds its ISO bounds from the same day offsets rather
     * than from the stored fields.
     */
    override fun initData() {
        startTime = TimeUtils.dayStartMillisByOffset(-7) //参数表示当前时间往前推7天的时间戳
        val startTimeIso: String = TimeUtils.dayStartIso(startTime)
        endTime = TimeUtils.dayStartMillisByOffset(0) //参数表示当前时间的时间戳
        val endTimeIso: String = TimeUtils.dayEndIso(endTime)

        // Classes load on their own; the filter panel is wired up only when showClasses runs.
        presenter.loadClasses()
        val param = HomeworkLessonQueryParams().apply {
            startTime = TimeUtils.dayStartIsoByOffset(-7)
            endTime = TimeUtils.dayEndIsoByOffset(0)
        }
        presenter.loadHomeworkCompletions(param)
    }

    /**
     * ButterKnife binds this to the three header icons; the back icon defers to onBackPressed.
     */
    @OnClick(R.id.rebuild_ic_back, R.id.rebuild_ic_filter, R.id.rebuild_ic_clear)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_ic_back -> {
                onBackPressed()
            }
            R.id.rebuild_ic_filter -> {
                hideSoftInputMethod()
                showFilterPanel()
            }

            R.id.rebuild_ic_clear -> {
                // Clearing the text fires the TextWatcher, which hides this icon again. The query
                // below then sends an empty lessonName, so the list reloads for the current range
                // and classes with no name filter.
                edit_search_class.text.clear()

                val param = HomeworkLessonQueryParams().apply {
                    startTime = TimeUtils.formatUtc(
                        this@HomeworkFilterActivity.startTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                    endTime = TimeUtils.dayEndIso(this@HomeworkFilterActivity.endTime)
                    lessonName = edit_search_class.text.toString()
                    val selectIds = flow_class_filter.selectedList

                    if (!selectIds.isNullOrEmpty()) {
                        //选中的班级
                        collectSelectedClassIds()
                        classIdList = selectedClassIds
                    }
                }
                presenter.loadHomeworkCompletions(param)
            }

        }
    }

    /**
     * Rebuilds selectedClassIds from the selected positions, in the order selectedList gives them.
     * For example, positions [0, 2] over class ids a, b, c give [a, c]. A position outside
     * classList throws IndexOutOfBoundsException.
     */
    private fun collectSelectedClassIds() {
        selectedClassIds.clear()
        flow_class_filter.selectedList.forEach {
            LogUtil.logInfo("flow", "class id ${classList[it].id}")
            selectedClassIds.add(classList[it].id)
        }
    }

    /**
     * Builds the label for the filter bar: the "all" string when nothing is selected, otherwise
     * the selected class names joined by commas. For example, names A and B build "A,B," and
     * return "A,B".
     */
    private fun buildFilterText(): String {
        var showName = ""
        if (flow_class_filter.selectedList.isNullOrEmpty()) {
            showName = getString(R.string.rebuild_text_all)
        } else {
            var filterName = ""
            flow_class_filter.selectedList.forEach {
                filterName += classList[it].name + ","
            }

            // This branch has at least one name, so filterName ends with a comma and the substring
            // removes only that last character.
            showName = filterName.substring(0, filterName.length - 1)

        }
        return showName

    }

    /**
     * A null reply empties the list just as onCompletionEmpty does, so the adapter shows its empty
     * layout.
     */
    override fun showCompletions(completions: List<HomeworkCompletionBean>?) {
        completionList.clear()
        completions?.let { completionList.addAll(it) }
        refreshLessonAdapter()
    }

    /**
     * Replaces the class list, then wires the filter panel; every call re-registers the panel
     * listeners and installs a new ClassFilterAdapter.
     */
    override fun showClasses(list: List<ClassBean>?) {
        classList.clear()
        list?.let {
            classList.addAll(it)
        }

        setupFilterPanel()
    }

    /**
     * Only shows the panel and its shade; the panel's confirm and cancel handlers hide them again.
     */
    private fun showFilterPanel() {
        pop_filter.visibility = View.VISIBLE
        shadow.visibility = View.VISIBLE
    }

    private fun setupFilterPanel() {
        flow_class_filter.apply {

            // The labels show the stored bounds as local yyyy-MM-dd dates.
            tv_start.text = TimeUtils.formatLocalTime(startTime, "yyyy-MM-dd")
            tv_end.text = TimeUtils.formatLocalTime(endTime, "yyyy-MM-dd")
            tv_start.setOnClickListener {

                val tvStart = it as BLTextView
                val pvStart = TimePickerBuilder(activity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // Refuses a start later than the stored end: a message is shown and
                        // startTime stays as it was. For example, with the end on day 10, a start
                        // picked on day 12 is refused.
                        if (date!!.time > endTime) {
                            showMessage("\u4e0d\u80fd\u9009\u62e9\u5c0f\u4e8e\u7ed3\u675f\u65e5\u671f\u7684\u65f6\u95f4")
                            return
                        }
                        startTime = date.time
                        LogUtil.logInfo("filter",startTime.toString())
                        tvStart.text =
                            TimeUtils.formatLocalTime(date.time, "yyyy-MM-dd")
                    }
                })

                // Opens the picker on the stored start when there is one; otherwise the picker
                // keeps its own default.
                if (startTime > 0) {
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = startTime
                    pvStart.setDate(instance)
                }
                pvStart.isDialog(true)

                pvStart.build().show()

            }

            tv_end.setOnClickListener {
                val tvEnd = it as BLTextView

                val pvEnd = TimePickerBuilder(activity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // Mirror of the start check: an end earlier than the stored start is
                        // refused and endTime stays as it was.
                        if (startTime > date!!.time) {
                            showMessage("\u4e0d\u80fd\u9009\u62e9\u5c0f\u4e8e\u5f00\u59cb\u65e5\u671f\u7684\u65f6\u95f4")
                            return
                        }
                        endTime = date.time
                        tvEnd.text =
                            TimeUtils.formatLocalTime(date.time, "yyyy-MM-dd")
                    }
                })

                // Opens the picker on the stored end when there is one.
                if (endTime > 0) {
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = endTime
                    pvEnd.setDate(instance)
                }
                pvEnd.isDialog(true)

                pvEnd.build().show()
            }

            // Confirm closes the panel, updates the filter label and queries with every current
            // criterion. These are the selected classes, startTime through dayStartIso, endTime
            // through dayEndIso, and the search text even when it is empty.
            tv_complete.setOnClickListener {
                pop_filter.visibility = View.GONE
                shadow.visibility = View.GONE
                text_class_filter.text = buildFilterText()
                val param = HomeworkLessonQueryParams().apply {
                    val selectIds = flow_class_filter.selectedList
                    if (!selectIds.isNullOrEmpty()) {
                        //选中的班级
                        collectSelectedClassIds()
                        classIdList = selectedClassIds
                    }
                    startTime = TimeUtils.dayStartIso(this@HomeworkFilterActivity.startTime)
                    endTime = TimeUtils.dayEndIso(this@HomeworkFilterActivity.endTime)
                    lessonName = edit_search_class.text.toString()
                }
                presenter.loadHomeworkCompletions(param)
            }

            // Cancel only hides the panel; dates already picked stay in startTime and endTime and
            // are used by the next search or confirm.
            tv_cancel.setOnClickListener {
                pop_filter.visibility = View.GONE
                shadow.visibility = View.GONE
            }

            // The adapter is built over classList, whose positions later map selections back to
            // class ids and names.
            adapter = ClassFilterAdapter(activity, classList)
        }
    }

    /**
     * Empties the list so the adapter falls back to its empty layout.
     */
    override fun onCompletionEmpty() {
        completionList.clear()
        refreshLessonAdapter()
    }

    override fun onCompletionRefresh() {

    }

    override fun onReload() {

    }

    /**
     * The first call creates the adapter over completionList and attaches it with its empty layout
     * and click handler. Later calls only notify it, which works only because completionList stays
     * the same instance the adapter was given.
     */
    private fun refreshLessonAdapter() {
        if (lessonAdapter == null) {
            lessonAdapter = HomeworkLessonAdapter(completionList)
            rv_filtered_lesson.adapter = lessonAdapter
            lessonAdapter!!.setEmptyView(R.layout.empty_rv_data)
            lessonAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Row taps are ignored while the filter panel is visible.
                    if (pop_filter.isShown) {
                        return
                    }

                    // Passes the tapped row's class and lesson ids to the statistics route.
                    val bundle = Bundle().apply {
                        putString("classId", completionList[position].classId)
                        putString("lessonId", completionList[position].lessonId)
                    }
                    startARouter("/homework/statistics", bundle)
                }

            })

        } else {
            lessonAdapter?.notifyDataSetChanged()
        }
    }
}
