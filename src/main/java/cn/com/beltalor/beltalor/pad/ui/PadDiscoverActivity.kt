/*
 * Discover screen that loads content columns through ColumnPresenter and shows one
 * PadSpecialCourseFragment per column in a pager, with a tab indicator above it. initInjector
 * creates the presenter and initData asks it to load. The presenter's callback showColumns stores
 * the columns, then builds the pager and then the indicator. The columns and fragments lists are
 * parallel, so index i in each refers to the same column, and the navigator adapter reads both by
 * that index. Tapping a tab selects its page and logs an analytics event with the column name.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.presenter.ColumnPresenter
import app.lesson.view.ColumnView
import app.util.AnalyticsUtils
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.MyFragmentAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean
import cn.com.beltalor.beltalor.widget.DiscoverTabTitleView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnevo.common.ui.CustomViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/pad/discover/")
class PadDiscoverActivity constructor() : BaseRootActivity<ColumnPresenter>(), ColumnView {

    /**
     * Filled only by showColumns; setupPager makes one fragment for each entry, in the same order.
     */
    private val columns = ArrayList<ColumnBean>()
    private val fragments = ArrayList<BaseRootFragment<*>>()

    /**
     * Built once on the first setupIndicator call and reused after that.
     */
    private var navigator: CommonNavigator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_discover
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
        presenter = ColumnPresenter()
    }

    override fun initData() {
        // Relies on the presenter created in initInjector; the result comes back through
        // showColumns or onColumnEmpty.
        presenter.loadColumns()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorMain))
        StatusBarUtils.setLightStatusBar(activity, true)

        findViewById<ImageView>(R.id.iv_pad_back_discover).setOnClickListener {
            onBackPressed()
        }

        AnalyticsUtils.trackEvent("aie_home_explore_page", null)
    }

    override fun onReload() {
    }

    override fun showColumns(col: List<ColumnBean>?) {
        // A null or empty result leaves the screen as it is, with no pager adapter and no
        // indicator.
        if (col.isNullOrEmpty())
            return

        this.columns.addAll(col)

        // The pager must be filled before the indicator, because the navigator counts tabs from
        // fragments.
        setupPager()
        setupIndicator()
    }

    override fun onColumnEmpty() {
    }

    private fun setupPager() {
        // Slide scrolling is passed as false; tab clicks in setupIndicator set currentItem
        // directly.
        findViewById<CustomViewPager>(R.id.pager_pad_discover).setScrollBySlide(false)
        for (column in columns) {
            val fragment = PadSpecialCourseFragment.newInstance(
                column.id, column.name
            )
            fragments.add(fragment)
        }

        findViewById<CustomViewPager>(R.id.pager_pad_discover).apply {
            adapter = MyFragmentAdapter(supportFragmentManager, fragments)
            // The limit equals the number of pages, so every column page stays alive once created;
            // with 5 columns the limit is 5.
            offscreenPageLimit = fragments.size
        }
    }

    private fun setupIndicator() {
        if (navigator == null) {
            navigator = CommonNavigator(activity)
            navigator!!.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Reads the list size at call time, so the tab count always matches the
                    // fragments the pager was given.
                    return fragments.size
                }

                override public fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Built from the column at the same index as its page, which keeps each tab
                    // label in line with its fragment.
                    val titleView = DiscoverTabTitleView(activity, columns[index])
                    titleView.setOnClickListener {
                        findViewById<CustomViewPager>(R.id.pager_pad_discover).currentItem =
                            index
                        val map = HashMap<String, Any>()
                        map.put("column_name", columns[index].name)
                        AnalyticsUtils.trackEvent("aie_explore_column_event", map)
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    indicator.setColors(ContextCompat.getColor(activity, R.color.colorMain))
                    return indicator
                }

            }
        }

        findViewById<MagicIndicator>(R.id.indicator_pad_discover).navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows the page.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.indicator_pad_discover),
            findViewById<CustomViewPager>(R.id.pager_pad_discover)
        )
    }


}
