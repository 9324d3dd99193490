/*
 * Shows the current learning resources in a vertical list. initViews asks the presenter to load
 * them. Its success and error callbacks refill the shared resources list, and refreshAdapter then
 * builds or notifies the adapter that wraps that list.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.pad.adpter.PadMainResourceAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.lesson.contract.LearningResourceView
import app.lesson.presenter.CurrentLearningPresenter

import kotlinx.android.synthetic.main.rebuild_fragment_pad_main_resource.*

class PadMainResourceFragment : BaseRootFragment<CurrentLearningPresenter>(),
  LearningResourceView {

  override fun getLayoutId(): Int {
    return R.layout.rebuild_fragment_pad_main_resource
  }

  private var adapter: PadMainResourceAdapter? = null

  // The adapter holds this same list, so it is always cleared and refilled in place, never
  // replaced.
  private val resources: MutableList<CurrentLearningResourceBean?> = mutableListOf()

  companion object {
    // Set on the adapter but its click handler does nothing.
    object ResourceItemClickListener : OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
      }
    }
  }

  override fun initViews() {
    presenter.loadCurrentLearning()
  }

  override fun initData() {
  }

  override fun initData2() {
    // The presenter is created here rather than in initInjector, which is left empty.
    presenter = CurrentLearningPresenter()
  }

  override fun showLearningResources(learningResourceList: List<CurrentLearningResourceBean>?) {
    resources.clear()
    resources.addAll(learningResourceList!!)
    refreshAdapter()
  }

  // On error the list is emptied, so the adapter shows its empty view.
  override fun showLearningResourcesError() {
    resources.clear()
    refreshAdapter()
  }

  // The adapter is built once per view on the first result and wraps the same resources list. Later calls
  // only refill that list and notify.
  private fun refreshAdapter() {
    adapter?.let {
      adapter!!.notifyDataSetChanged()
    } ?: run {
      adapter = PadMainResourceAdapter(
        resources
      )
      rebuild_pad_rv_resource.layoutManager =
        LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
      rebuild_pad_rv_resource.adapter = adapter
      adapter?.setEmptyView(R.layout.rebuild_item_empty_current_learning)
      adapter?.setOnItemClickListener(ResourceItemClickListener)
    }
  }

  override fun initInjector() {
  }

  override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)

  override fun onReload() {
  }

  // Drops the adapter with the view so the next view's RecyclerView gets a fresh adapter on its
  // first result.
  override fun onDestroyView() {
    super.onDestroyView()
    adapter = null
  }
}
