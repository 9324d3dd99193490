/*
 * Lists homework completion records for lessons in a date range, optionally narrowed by lesson
 * name and selected classes, and opens a statistics screen for a tapped lesson. initData sets a
 * default range from offset -7 to 0 days and asks HomeworkPresenter2 for classes and completions.
 * The presenter answers through the HomeworkCompletionView callbacks, which refill the shared
 * classList and lessonList in place. showClasses builds the filter panel, with its class tags,
 * date pickers and buttons. The search box, the clear icon and the panel's reset button each build
 * a HomeworkLessonQueryParams from the stored start and end millis, the text and the selected
 * tags, whose positions index into classList.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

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
import com.noober.background.view.BLTextView
import com.zhy.view.flowlayout.TagFlowLayout

import app.core.common.main.adapter.filter.ClassFilterAdapter
import app.lesson.view.HomeworkCompletionView
import app.presenter.HomeworkPresenter2
import app.util.DisplayUtils
import app.util.StatusBarUtils
import app.util2.TimeUtils

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil

import java.util.Calendar
import java.util.Date

@Route(path = "/pad/lesson/homework")
class PadLessonHomeworkActivity : BaseRootActivity<HomeworkPresenter2>(), HomeworkCompletionView {

    /**
     * Range bounds in epoch milliseconds. They are set in initData, changed by the date pickers
     * and read by every query builder. A value of zero opens the matching picker without a preset
     * date.
     */
    var startTimeInMillis: Long = 0L
    var endTimeInMillis: Long = 0L
    /**
     * Created on the first result by refreshLessonList. Later results only notify it, since it
     * wraps the same lessonList instance.
     */
    var lessonAdapter: HomeworkLessonAdapter? = null

    /**
     * Backing list for the filter tags: TagFlowLayout.selectedList positions are used directly as
     * indexes into it, so it must be the list the tag adapter was built from.
     */
    var classList: MutableList<ClassBean> = mutableListOf()
    var lessonList: MutableList<HomeworkCompletionBean> = mutableListOf()
    /**
     * Rebuilt by collectSelectedClasses and handed by reference as classIdList to the next query.
     */
    var selectedClassIds: MutableList<String> = mutableListOf()

    /**
     * initData and every click handler call presenter, and it is assigned only here.
     */
    override fun initInjector() {
        presenter = HomeworkPresenter2()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.pad_activity_lesson_homework
    }

    @OnClick(R.id.iv_pad_back, R.id.rightTv, R.id.rebuild_ic_clear)
    fun clickListener(view: View) {
        when(view.id) {
            R.id.iv_pad_back -> onBackPressed()
            R.id.rightTv -> {
                hideSoftInput()
                showFilterPopup()
            }
            // Clearing the box reruns the query with an empty lessonName. startTime is the stored
            // start instant formatted as UTC, endTime is the end of the stored end day, and
            // classIdList is set only when at least one tag is selected.
            R.id.rebuild_ic_clear -> {
                val et = findViewById<EditText>(R.id.edit_search_class)
                et!!.text.clear()
                val params = HomeworkLessonQueryParams()
                params.startTime = TimeUtils.formatUtc(startTimeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                params.endTime = TimeUtils.dayEndIso(endTimeInMillis)
                params.lessonName = findViewById<EditText>(R.id.edit_search_class)!!.text.toString()
                val tags = findViewById<TagFlowLayout>(R.id.flow_class_filter)!!.selectedList
                if (!tags.isNullOrEmpty()) {
                    collectSelectedClasses()
                    params.classIdList = selectedClassIds
                }
                presenter.loadHomeworkCompletions(params)
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.pad_bg_color))
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        bindSearchListeners()

        // The stored millis use the same -7 and 0 offsets as the first query, so the panel's date
        // labels start out matching the default list.
        startTimeInMillis = TimeUtils.dayStartMillisByOffset(-7)
        TimeUtils.dayStartIso(startTimeInMillis)
        endTimeInMillis = TimeUtils.dayStartMillisByOffset(0)
        TimeUtils.dayEndIso(endTimeInMillis)

        // Classes and completions load independently; the filter panel is only built once
        // showClasses runs.
        presenter.loadClasses()
        // 默认加载近七天的作业课程
        val params = HomeworkLessonQueryParams()
        params.startTime = TimeUtils.dayStartIsoByOffset(-7)
        params.endTime = TimeUtils.dayEndIsoByOffset(0)
        presenter.loadHomeworkCompletions(params)
    }

    /**
     * 搜索输入框及相关事件监听
     */
    fun bindSearchListeners() {
        // Only toggles the clear icon, which is shown while the box has text and hidden once it is
        // empty.
        findViewById<EditText>(R.id.edit_search_class)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val clear = findViewById<ImageView>(R.id.rebuild_ic_clear)
                clear!!.setVisible(s.isNotEmpty())

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.edit_search_class)!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Search with an empty box sends no query. The listener returns true for every
                // action id, which reports each editor action as handled.
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val et = findViewById<EditText>(R.id.edit_search_class)
                        if (!et!!.text.isNullOrEmpty()) {
                            val params = HomeworkLessonQueryParams()
                            params.startTime = TimeUtils.formatUtc(startTimeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            params.endTime = TimeUtils.dayEndIso(endTimeInMillis)
                            params.lessonName = findViewById<EditText>(R.id.edit_search_class)!!.text.toString()
                            val tags = findViewById<TagFlowLayout>(R.id.flow_class_filter)!!.selectedList
                            if (!tags.isNullOrEmpty()) {
                                collectSelectedClasses()
                                params.classIdList = selectedClassIds
                            }
                            presenter.loadHomeworkCompletions(params)
                            hideSoftInput()
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * 刷新作业课程列表
     */
    fun refreshLessonList() {
        // The first call creates the adapter over lessonList and wires the RecyclerView, the empty
        // view and the tap handler. Later calls only notify, because showCompletions and
        // onCompletionEmpty refill that same list in place.
        if (lessonAdapter == null) {
            lessonAdapter = HomeworkLessonAdapter(lessonList, R.layout.pad_rv_completion_item)
            findViewById<RecyclerView>(R.id.rv_filtered_lesson)!!.adapter = lessonAdapter
            lessonAdapter!!.setEmptyView(R.layout.rv_homework_not_completion_empty)
            lessonAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val bundle = Bundle()
                    // The position indexes lessonList directly, which matches the adapter's rows
                    // because both use the same list.
                    bundle.putString("classId", lessonList[position].classId)
                    bundle.putString("lessonId", lessonList[position].lessonId)
                    startARouter("/pad/homework/statistics", bundle)
                }
            })
        } else {
            lessonAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 筛选panel设置列表、日期筛选及相关事件监听
     */
    fun setupFilterPanel() {
        // With more than six classes the panel height is fixed at 400 dp; otherwise the layout's
        // own height is kept.
        if (classList.size > 6) {
            val params = findViewById<View>(R.id.pop_filter)!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = DisplayUtils.dipToPx(400f)
            findViewById<View>(R.id.pop_filter)!!.layoutParams = params
        }
        val layout = findViewById<TagFlowLayout>(R.id.flow_class_filter)
        val start = findViewById<BLTextView>(R.id.tv_pad_filter_begin)
        start!!.text = TimeUtils.formatLocalTime(startTimeInMillis, "yyyy-MM-dd")
        val end = findViewById<BLTextView>(R.id.tv_pad_filter_end)
        end!!.text = TimeUtils.formatLocalTime(endTimeInMillis, "yyyy-MM-dd")

        // Rejects a start after endTimeInMillis and keeps the old value; an equal date is
        // accepted. A chosen date only updates the field and label, and no query runs here.
        start!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //时间选择器
                val pvTime = TimePickerBuilder(
                    activity,
                    object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                            if (date!!.time > endTimeInMillis) {
                                showMessage("不能选择小于结束日期的时间");
                            } else {
                                startTimeInMillis = date.time
                                start!!.text = TimeUtils.formatLocalTime(date.time, "yyyy-MM-dd")
                            }
                        }
                    })
                // Opens on the stored start date when one is set; otherwise the picker uses its
                // own default.
                if (startTimeInMillis > 0) {
                    val initDate = Calendar.getInstance()
                    initDate.setTimeInMillis(startTimeInMillis)
                    pvTime.setDate(initDate)
                }
                pvTime.isDialog(true)
                pvTime.build().show()
            }
        })

        end!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //时间选择器
                val pvTime = TimePickerBuilder(
                    activity,
                    object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                            // Mirrors the start picker: a date before startTimeInMillis is
                            // rejected, and an equal date is accepted.
                            if (startTimeInMillis > date!!.time) {
                                showMessage("不能选择小于开始日期的时间");
                            } else {
                                endTimeInMillis = date!!.time
                                end!!.text = TimeUtils.formatLocalTime(date!!.time, "yyyy-MM-dd")
                            }
                        }
                    })
                if (endTimeInMillis > 0) {
                    val initDate = Calendar.getInstance()
                    initDate.setTimeInMillis(endTimeInMillis)
                    pvTime.setDate(initDate)
                }
                pvTime.isDialog(true)
                pvTime.build().show()
            }
        })
        // Tags are built from classList, so tag positions equal classList indexes in
        // collectSelectedClasses and getSelectedClassNames.
        layout!!.adapter = ClassFilterAdapter(activity, classList)

        // Closes the panel, re-enables the list, shows the selected class names and queries with
        // the selected classes over whole start and end days. Unlike the search paths, it sends no
        // lessonName and uses the day start rather than the raw start instant.
        findViewById<BLTextView>(R.id.btn_filter_reset)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.shadow)!!.visibility = View.GONE
                findViewById<View>(R.id.pop_filter)!!.visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_filtered_lesson)!!.isEnabled = true
                findViewById<TextView>(R.id.text_class_filter)!!.text = getSelectedClassNames()
                val params = HomeworkLessonQueryParams()
                val tags = layout!!.selectedList
                if (!tags.isNullOrEmpty()) {
                    collectSelectedClasses()
                    params.classIdList = selectedClassIds
                }
                params.startTime = TimeUtils.dayStartIso(startTimeInMillis)
                params.endTime = TimeUtils.dayEndIso(endTimeInMillis)
                presenter.loadHomeworkCompletions(params)
            }
        })
        // Only closes the panel and re-enables the list; it sends no query and leaves the class
        // label as it was.
        findViewById<BLTextView>(R.id.btn_filter_confirm)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(R.id.shadow)!!.visibility = View.GONE
                findViewById<View>(R.id.pop_filter)!!.visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_filtered_lesson)!!.isEnabled = true
            }
        })
    }

    /**
     * 清空作业课程列表
     */
    override fun onCompletionEmpty() {
        // With lessonList emptied, the adapter falls back to its empty view.
        lessonList.clear()
        refreshLessonList()
    }

    /**
     * 作业课程加载成功
     */
    override fun showCompletions(list: MutableList<HomeworkCompletionBean>?) {
        // Refills in place rather than replacing the list, so the adapter keeps seeing the same
        // instance; a null result leaves the list empty.
        lessonList.clear()
        if (list != null) {
            lessonList.addAll(list)
        }
        refreshLessonList()
    }

    /**
     * 班级加载成功
     */
    override fun showClasses(list: MutableList<ClassBean>?) {
        // Every class result rebuilds the whole filter panel, including a new tag adapter over the
        // refilled list.
        classList.clear()
        if (list != null) {
            classList.addAll(list)
        }
        setupFilterPanel()
    }

    fun hideSoftInput() {
        // Uses the search box's window token, so this hides the keyboard opened for that box.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edit_search_class)!!.windowToken, 0);
    }

    /**
     * 获取选中的班级ID
     */
    fun collectSelectedClasses() {
        // Clears first so repeated calls don't pile up duplicates. Each selected position i adds
        // classList[i].id, so tags {0, 2} give the ids of the first and third classes.
        selectedClassIds.clear()
        val layout = findViewById<TagFlowLayout>(R.id.flow_class_filter)
        val selectSet = layout!!.selectedList
        for (i in selectSet) {
            LogUtil.logInfo("flow", "class id ${classList[i].id}")
            selectedClassIds.add(classList[i].id)
        }
    }

    /**
     * 序列化选中的班级名
     */
    fun getSelectedClassNames(): String {
        // Returns the "all" string resource when nothing is selected. Otherwise it joins names
        // with commas and cuts the trailing one, so classes A and B build "A,B," and then return
        // "A,B".
        var names = ""
        val layout = findViewById<TagFlowLayout>(R.id.flow_class_filter)
        val selectSet = layout!!.selectedList
        if (selectSet.isNullOrEmpty()) {
            names = getString(R.string.rebuild_text_all)
        } else {
            for (i in findViewById<TagFlowLayout>(R.id.flow_class_filter)!!.selectedList) {
                names += classList[i].name + ","
            }
            val len = names.length - 1
            names = names.substring(0, len)
        }
        return names
    }

    /**
     * Shows the panel and the shade and disables the list; both panel buttons undo all three.
     */
    fun showFilterPopup() {
        findViewById<View>(R.id.pop_filter)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.shadow)!!.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_filtered_lesson)!!.isEnabled = false
    }

    override fun onReload() {

    }

    override fun onCompletionRefresh() {

    }
}
