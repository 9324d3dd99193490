/*
 * Lists classes with a search box and a colored count summary, and opens a class's timetable on
 * tap. Pull-to-refresh and the clear button load with an empty query. The keyboard search action
 * loads with the typed text. The presenter replies through showClassList or onClassListEmpty,
 * which refill the shared classList, update the count and refresh the adapter.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.lesson.view.ClassListView
import app.presenter.ClassListPresenter
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.ClassListAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean
import cn.com.beltalor.beltalor.utils.startARouter
import android.content.Context
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.rebuild_fragment_class_list.*

class ClassListFragment : BaseRootFragment<ClassListPresenter>(), ClassListView {

    override fun getLayoutId(): Int {
        return R.layout.rebuild_fragment_class_list
    }

    override fun onReload() {
    }

    override fun initInjector() {
    }

    override fun initData2() {
        // The presenter is assigned here; initInjector leaves it unset.
        presenter = ClassListPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        // Each call returns a new ContentLayout that is not part of this fragment's layout.
        return ContentLayout(supportActivity)
    }

    private val classList = mutableListOf<ClassBean>()
    private var adapter: ClassListAdapter? = null

    override fun initViews() {
        refresh_class.setOnRefreshListener {
            // The typed search text is ignored here, so a pull-to-refresh always reloads the full,
            // unfiltered list.
            presenter.loadClasses("")
        }
        refresh_class.autoRefreshDefault()

        edit_search_class.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(content: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button is shown unless the search field is empty
                if (content != null && content.isEmpty()) {
                    rebuild_ic_clear.visibility = View.INVISIBLE
                } else {
                    rebuild_ic_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The listener returns true for every action, so other IME actions are consumed and do
        // nothing.
        edit_search_class.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.loadClasses(edit_search_class.text.toString())
                hideKeyboard()
            }
            true
        }

        rebuild_ic_clear.setOnClickListener {
            edit_search_class.text.clear()
            // The field has just been cleared, so this loads with "", the same query as a
            // pull-to-refresh.
            presenter.loadClasses(edit_search_class.text.toString())
        }
    }

    override fun initData() {
        StatusBarUtils.setStatusBarColor(supportActivity, ContextCompat.getColor(supportActivity, R.color.translucence))
        StatusBarUtils.setLightStatusBar(supportActivity, true)
    }

    private fun hideKeyboard() {
        val imm = supportActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edit_search_class.windowToken, 0)
    }

    override fun showClassList(classList: MutableList<ClassBean>?) {
        refresh_class.finishRefresh()

        this.classList.clear()
        // A null or empty result leaves classList empty, as onClassListEmpty does.
        if (classList != null && classList.isNotEmpty()) {
            this.classList.addAll(classList)
        }
        updateClassCount()
        setupAdapter()
    }

    private fun updateClassCount() {
        // Highlight the leading class count in the summary text
        val spnnableStr = SpannableStringBuilder(getString(R.string.classlist_num, classList.size))
        // Colors as many leading characters as the count has digits. For example, 12 classes
        // colors characters 0 to 2. This covers the number only when the formatted string starts
        // with it.
        spnnableStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
            0,
            classList.size.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text_class_num.text = spnnableStr
    }

    private fun setupAdapter() {
        if (adapter == null) {
            adapter = ClassListAdapter(classList)
            rv_class.adapter = adapter
            // The position indexes classList, the same list the adapter displays, so both stay
            // aligned.
            adapter!!.setOnItemClickListener { _, _, position ->
                val classData = classList[position]
                val data = Bundle()
                data.putString("className", classData.name)
                data.putString("classId", classData.id)
                startARouter("/class/timetable", data)
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    // Gives the same cleared state as showClassList with an empty result, and updates the count to
    // 0.
    override fun onClassListEmpty() {
        refresh_class.finishRefresh()
        classList.clear()
        updateClassCount()
        setupAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance():ClassListFragment = ClassListFragment()
    }
}
