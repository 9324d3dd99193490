/*
 * Hosts TimeTableFragment for one class, opened through the /class/timetable route with className
 * and classId extras. The fragment is added only when the holder is empty, so each class is shown
 * at most once.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import app.base.presenter.BasePresenter2
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.mvp.ui.TimeTableFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/class/timetable")
class ClassTimetableActivity : BaseRootActivity<BasePresenter2<*>>() {


    override fun initInjector() {
    }

    override fun getLayoutId() = R.layout.rebuild_activity_timetable_root

    override fun onReload() {
    }

    override fun initData() {
    }

    fun goBack() {
        onBackPressed()
    }

    override fun initView() {
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_holder) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // Both values are null when the intent carries no extras.
        val className = intent.extras?.getString("className", "")
        val classId = intent.extras?.getString("classId", "")
        transaction
            .add(R.id.fragment_holder, TimeTableFragment.newInstance(className, classId)).commit()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }
}
