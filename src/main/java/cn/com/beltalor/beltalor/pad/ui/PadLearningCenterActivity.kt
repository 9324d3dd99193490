/*
 * Shows a fixed list of entries and opens a different screen for each entry tapped, while the back
 * view closes this screen. initData wraps each value of the icons array in an item bean, in array
 * order, and gives the list to PadCenterAdapter on the RecyclerView. RouteClickListener then picks
 * a route from the tapped position. The list order and the position cases in the listener must
 * therefore stay matched.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.pad.adpter.PadCenterAdapter
import cn.com.beltalor.beltalor.pad.bean.PadCenterItemBean
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter

import app.base.presenter.BasePresenter2
import app.util.ResourceUtils
import app.util.StatusBarUtils

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Pad端学习中心
 */
@Route(path = "/pad/learning_center")
class PadLearningCenterActivity : BaseRootActivity<BasePresenter2<*>>() {

    /**
     * Order matters: the value at index i becomes adapter position i, and RouteClickListener maps
     * that position to a route, so reordering or adding values needs a matching change there.
     */
    private val icons = intArrayOf(2131689937, 2131689918, 2131689923)

    override fun initInjector() {

    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.pad_activity_learning_center
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.translucent))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    /**
     * Builds one PadCenterItemBean per array value, so the three values give items at positions 0,
     * 1 and 2.
     */
    override fun initData() {
        val data: MutableList<PadCenterItemBean> = mutableListOf()
        for (e in icons) {
            data.add(PadCenterItemBean(e))
        }
        val adapter = PadCenterAdapter(data)
        val recyclerView = findViewById<RecyclerView>(R.id.rebuild_rv_pad_center)
        recyclerView!!.adapter = adapter
        adapter.setOnItemClickListener(RouteClickListener)
    }

    @OnClick(R.id.backIv)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.backIv -> onBackPressed()
            else -> {}
        }
    }

    override fun onReload() {

    }

    /**
     * Item点击事件
     */
    private var RouteClickListener = object : OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Any position outside 0 to 2 falls through without navigating, and each route is
            // started with no extras bundle.
            when(position) {
                0 -> startARouter("/pad/teaching_material", null)
                1 -> startARouter("/pad/book_gallery", null)
                2 -> startARouter("/pad/amuse_park", null)
            }
        }
    }
}
