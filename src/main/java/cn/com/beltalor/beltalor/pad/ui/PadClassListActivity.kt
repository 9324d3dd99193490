/*
 * Shows a searchable list of classes with a total count, and opens a class's course list when a
 * row is tapped. The presenter delivers results through showClassList or onClassListEmpty. Both
 * reset the single classes list, rewrite the count text and refresh the adapter. The adapter is
 * created on the first result and keeps a reference to that same list, so later results only need
 * a data-set notification. Queries start with an empty string in initData and are sent again on
 * the keyboard search action or when the clear icon is tapped.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.presenter.ClassListPresenter
import app.lesson.view.ClassListView
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.ClassListAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/pad/class/list")
class PadClassListActivity : BaseRootActivity<ClassListPresenter>(), ClassListView {
    /**
     * Backing list shared with the adapter; it is mutated in place and never replaced, so the
     * adapter keeps seeing the current data.
     */
    private val classes = mutableListOf<ClassBean>()
    /**
     * Null until the first result arrives; refreshAdapter uses that null to choose between
     * creating the adapter and notifying it.
     */
    private var classAdapter: ClassListAdapter? = null

    override fun initInjector() {
        presenter = ClassListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_class_list
    }

    /**
     * Replaces rather than appends: a null or empty list leaves the display empty and the count at
     * 0.
     */
    override fun showClassList(classList: MutableList<ClassBean>?) {
        classes.clear()
        if (classList != null && classList.isNotEmpty()) {
            classes.addAll(classList)
        }
        updateClassCount()
        refreshAdapter()
    }

    override fun onClassListEmpty() {
        classes.clear()
        updateClassCount()
        refreshAdapter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.rebuild_global_bg))
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // Initial load with an empty query string, sent before the user has typed anything.
        presenter.loadClasses("")
        findViewById<EditText>(R.id.edit_search_class)!!
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Hides the clear icon only when the field is empty; a null sequence falls to
                    // the else branch and shows it.
                    if (s != null && s.isEmpty()) {
                        findViewById<ImageView>(R.id.rebuild_ic_clear)!!.visibility =
                            View.INVISIBLE
                    } else {
                        findViewById<ImageView>(R.id.rebuild_ic_clear)!!.visibility = View.VISIBLE
                    }
                }
            })
        // Returns true for every action, so all editor actions are consumed here, but only the
        // search action triggers a load.
        findViewById<EditText>(R.id.edit_search_class)!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.loadClasses(findViewById<EditText>(R.id.edit_search_class)!!.text.toString())
                hideSoftKeyboard()
            }
            true
        }
        findViewById<ImageView>(R.id.rebuild_ic_clear)!!.setOnClickListener {
            // After clearing, the text read on the next line is empty, so this repeats the initial
            // empty-query load.
            findViewById<EditText>(R.id.edit_search_class)!!.text.clear()
            presenter.loadClasses(findViewById<EditText>(R.id.edit_search_class)!!.text.toString())
        }
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun onReload() {
        //初始化时已调用了接口
    }

    private fun hideSoftKeyboard() {
        // Hides the keyboard by passing the search field's window token; flag 0 adds no extra hide
        // conditions.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<EditText>(R.id.edit_search_class)!!.windowToken,
            0
        )
    }

    private fun refreshAdapter() {
        if (classAdapter == null) {
            classAdapter = ClassListAdapter(classes, R.layout.item_class_course)
            findViewById<RecyclerView>(R.id.rv_class)!!
                .apply {
                    adapter = classAdapter
                }
            // The click handler indexes classes by the tapped position, which matches the rows
            // because the adapter was built over that same list; the course list screen receives
            // the class name and id.
            classAdapter?.setOnItemClickListener { _, _, position ->
                val classBean = classes[position]
                val bundle = Bundle()
                bundle.putString("className", classBean.name)
                bundle.putString("classId", classBean.id)
                startARouter("/pad/course_list", bundle)
            }
        } else {
            classAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateClassCount() {
        // The count comes from the list the adapter shows, so this must run after classes is
        // updated, as both result callbacks do.
        findViewById<TextView>(R.id.text_pad_class_num)!!.text =
            getString(R.string.pad_rebuild_classes_total, classes.size)
    }
}
