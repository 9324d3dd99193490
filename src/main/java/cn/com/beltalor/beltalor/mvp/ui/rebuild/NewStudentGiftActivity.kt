/*
 * Screen of tabbed pages in a ViewPager, with a MagicIndicator tab strip above it. initView picks
 * the titles by user role, then initFragments builds the pages and initIndicator links the tabs to
 * the pager. Titles must be set before initFragments, since the lateinit array is read there for
 * the offscreen limit. Roles other than teacher or student get a fourth recorded-lesson page.
 * Selecting any page other than the first posts a Record event on RxBus.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Context
import android.util.Log

import androidx.viewpager.widget.ViewPager

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.MyFragmentAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.widget.TitleBar

import com.alibaba.android.arouter.facade.annotation.Route

import app.glide.UserSession
import app.lesson.view.LearningResourceListView
import app.presenter.LearningResourcePresenter
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.model.entity.Record
import app.bus.RxBus

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 新生福利教具
 */
@Route(path = "/new_student/gift")
class NewStudentGiftActivity : BaseRootActivity<LearningResourcePresenter>(), LearningResourceListView {
  override fun initInjector() {}

  override fun getContentLayout() = ContentLayout(selfActivity)

  override fun onReload() {
  }

  override fun initData() {
  }

  override fun showLearningResourceList(list: MutableList<CurrentLearningResourceBean>?) {

  }

  override fun onLearningResourceEmpty() {

  }

  override fun getLayoutId() = 2131558750

  private val fragments = ArrayList<BaseRootFragment<*>>()
  private lateinit var titles: Array<String>

  /**
   * Used inside the anonymous adapter, where this would refer to the adapter and not the activity.
   */
  private val selfActivity: NewStudentGiftActivity = this

  /**
   * The three pages are added in the same order as the first three titles.
   */
  private fun initFragments() {
    fragments.add(FairyLandFragment.newInstance(""))
    fragments.add(TeachingBookKtFragment.newInstance(false))
    fragments.add(PictureBookFragment.newInstance())

    // This role check must match the one in initView, so that the page count equals the tab count.
    if (!UserSession.getRoleCode().equals("teacher", true)
        &&
        !UserSession.getRoleCode().equals("student", true)) {
      fragments.add(RecordClassVideoFragment.create())
    }

    val adapter = MyFragmentAdapter(supportFragmentManager, fragments)
    val viewPager = findViewById<ViewPager>(R.id.viewPager)
    viewPager.adapter = adapter
    // A limit equal to the number of titles keeps every page alive instead of recreating it on
    // swipe.
    viewPager.offscreenPageLimit = titles.size
  }

  override fun initView() {
    // The role is compared without regard to case; any other role, including an empty one, gets
    // four titles.
    titles = if (!UserSession.getRoleCode().equals("teacher", true) && !UserSession.getRoleCode().equals("student", true)) {
      arrayOf(getString(R.string.fun_learn_game), getString(R.string
          .series_textbook), getString(R.string.e_pic_book), getString(R.string.record_lesson))
    } else {
      arrayOf(getString(R.string.fun_learn_game),
          getString(R.string.series_textbook), getString(R.string.e_pic_book))
    }
    val titleBar = findViewById<TitleBar>(R.id.titleBar)
    titleBar.setTitle(getString(2131821017))
    titleBar.setOnBackClickListener { finish() }

    // Sets the status bar colour, then makes the status bar translucent.
    StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(2131100572))
    //设置透明状态栏
    StatusBarUtils.setTranslucentStatus(this, true)

    // initFragments must run before initIndicator, which reads the pager's adapter through
    // ViewPagerHelper.
    initFragments()
    initIndicator()
  }

  private fun initIndicator() {
    val viewPager = findViewById<ViewPager>(R.id.viewPager)
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      override fun onPageSelected(position: Int) {
        Log.d("---------", "onPageSelected = $position")
        // Page 0 posts nothing; any other page, for example index 2, posts a new Record event.
        when (position) {
          0 -> {
          }
          else -> {
            RxBus.getInstance().post(Record())
          }
        }
      }

    })

    val commonNavigator = CommonNavigator(selfActivity)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // The title fades between the normal and selected colours as the pager scrolls, and a tap
        // jumps to its page.
        val pagerTitleView = ColorTransitionPagerTitleView(selfActivity)
        pagerTitleView.normalColor = ResourceUtils.getColor(2131100182)
        pagerTitleView.selectedColor = ResourceUtils.getColor(2131100176)
        pagerTitleView.text = titles[index]
        pagerTitleView.textSize = 17f
        pagerTitleView.setOnClickListener {
          viewPager.setCurrentItem(index)
        }
        return pagerTitleView
      }

      // The tab count comes from titles, while the page count comes from fragments.
      override fun getCount(): Int {
        return titles.size
      }

      override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(1)
        indicator.setBackgroundColor(ResourceUtils.getColor(2131100572))
        indicator.setColors(ResourceUtils.getColor(2131100176))
        return indicator
      }

    }

    val indicator = findViewById<MagicIndicator>(R.id.indicator)
    indicator.navigator = commonNavigator
    // Binding forwards pager scroll and selection to the indicator, so the tab strip follows
    // swipes.
    ViewPagerHelper.bind(indicator, viewPager)
  }


}
