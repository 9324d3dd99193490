/*
 * Builds a tabbed discover page from columns loaded by a ColumnPresenter. showColumns receives the
 * list, buildFragments keeps only layout "1" and "2" columns and makes one page fragment for each,
 * and setupPager attaches a pager adapter and a tab indicator. fragments and columns are kept the
 * same length and order, because the pager reads fragments while tab titles read columns by the
 * same index. The navigator is built once and refreshed on later loads, and each load returns the
 * page to the first tab.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean
import cn.com.beltalor.beltalor.mvp.ui.SpecialCourseFragment
import cn.com.beltalor.beltalor.widget.DiscoverTabTitleView
import app.lesson.view.ColumnView
import app.presenter.ColumnPresenter
import app.util.AnalyticsUtils
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.rebuild_fragment_discover.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiscoverFragment : BaseRootFragment<ColumnPresenter>(), ColumnView {


  /**
   * Parallel to columns: entry i is the page for columns[i].
   */
  private val fragments = arrayListOf<BaseRootFragment<*>>()
  private val columns = arrayListOf<ColumnBean>()
  /**
   * Created on the first setupPager only; reused after that so the indicator is bound to the pager
   * just once.
   */
  private var navigator: CommonNavigator? = null

  companion object {

    fun newInstance(): DiscoverFragment {
      return DiscoverFragment()
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.rebuild_fragment_discover
  }

  /**
   * Uses presenter, which this class sets in initData2.
   */
  override fun initViews() {
    presenter.loadColumns()
  }

  override fun initData() {
    StatusBarUtils.setStatusBarColor(supportActivity, ContextCompat.getColor(supportActivity, R.color.appWhite))
    StatusBarUtils.setLightStatusBar(supportActivity, true)
  }

  override fun initData2() {
    presenter = ColumnPresenter()
  }

  override fun initInjector() {
  }

  override fun onReload() {
  }

  /**
   * A null or empty list clears columns and skips the rebuild, leaving fragments and the pager as
   * they were.
   */
  override fun showColumns(list: List<ColumnBean>?) {
    columns.clear()
    if (!list.isNullOrEmpty()) {
      columns.addAll(list)
      buildFragments()
      setupPager()
    }
  }

  override fun onColumnEmpty() {

  }

  override fun getContentLayout(): ContentLayout {
    return ContentLayout(supportActivity)
  }

  fun buildFragments() {
    fragments.clear()
    pager_discover.removeAllViews()
    // Example: layouts "1", "3", "2" leave two columns, and buildFragments then makes
    // SpecialCourseFragment and FairyLandFragment in that order.
    columns.retainAll { "1".equals(it.layout, true) || "2".equals(it.layout, true) }
    columns.forEach {
      // Layout "1" maps to SpecialCourseFragment and "2" to FairyLandFragment, compared
      // case-insensitively. Columns with any other layout are removed from columns first, so
      // fragments and columns keep the same entries in the same order.
      if ("1".equals(it.layout, true)) {
        fragments.add(SpecialCourseFragment.newInstance(it.id, it.name))
      } else if ("2".equals(it.layout, true)) {
        fragments.add(FairyLandFragment.newInstance(it.id))
      }
    }
  }

  fun setupPager() {
    pager_discover.adapter = DiscoverPagerAdapter(childFragmentManager)
    // Keeps every page alive while switching tabs; for example, 3 columns keep up to 3 pages on
    // each side of the current one.
    pager_discover.offscreenPageLimit = columns.size
    if (navigator == null) {
      navigator = CommonNavigator(supportActivity)
      navigator?.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
          // Uses fragments.size while titles index columns, which holds because buildFragments
          // keeps both lists equal.
          return fragments.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
          val titleView = DiscoverTabTitleView(supportActivity, columns[index])
          // A tab tap switches the page and logs the column's name.
          titleView.setOnClickListener {
            pager_discover.currentItem = index
            val data = hashMapOf<String, Any>()
            data["column_name"] = columns.get(index).name
            AnalyticsUtils.trackEvent("aie_explore_column_event", data)
          }
          return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
          val indicator = LinePagerIndicator(context)
          indicator.setColors(ContextCompat.getColor(supportActivity, R.color.appPrimary03))
          return indicator
        }
      }
      pager_discover.setScrollBySlide(false)
      indicator_discover.navigator = navigator
      // Links the pager's page changes to the indicator, so swipes also move the tab highlight.
      ViewPagerHelper.bind(indicator_discover, pager_discover)
    } else {
      // Makes the existing tab bar read the new counts and titles.
      navigator?.notifyDataSetChanged()
    }
    // Both the indicator and the pager are reset to the first tab after every setup.
    indicator_discover.onPageSelected(0)
    pager_discover.currentItem = 0
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  inner class DiscoverPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
      // Returns the instance prebuilt in buildFragments instead of creating a new one.
      return fragments[position]
    }

    override fun getCount(): Int {
      return fragments.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      super.destroyItem(container, position, obj)
    }
  }


  fun refreshTabs() {

  }

}
