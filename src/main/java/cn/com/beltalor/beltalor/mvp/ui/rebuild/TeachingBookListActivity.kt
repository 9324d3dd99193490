/*
 * Hosts one NewBookFragment per supplier in a swipeable pager, with a tab strip of supplier names
 * above it. initData asks the presenter for suppliers; showSuppliers appends them to supplierList,
 * adds a matching fragment for each, and then wires up the pager, page analytics and navigator.
 * This keeps page index, fragment index and supplierList index aligned. A QR scan can start from
 * the right title text or from any Chapter event on RxBus, and onActivityResult sends the first
 * path segment of the scan to the check-result route.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.MyFragmentAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TeachingBookPagerTitleView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.integration.android.IntentIntegrator

import app.bus.RxBus
import app.lesson.view.SupplierView
import app.presenter.SupplierPresenter
import app.model.entity.Chapter
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_teaching_book_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/teaching_book/list")
class TeachingBookListActivity : BaseRootActivity<SupplierPresenter>(), SupplierView {

    override fun initInjector() {
        presenter = SupplierPresenter()
    }

    override fun onReload() {
    }

    /**
     * A new ContentLayout is built on each call rather than looked up in the inflated layout.
     */
    override fun getContentLayout() = ContentLayout(activity)

    override fun getLayoutId() = R.layout.activity_teaching_book_list

    /**
     * Created only on the first setupViewPager call; its adapter reads supplierList live for the
     * tab count and titles.
     */
    private var navigator: CommonNavigator? = null

    /**
     * Filled in the same order as supplierList, which lets onPageSelected and getTitleView index
     * supplierList by page position.
     */
    private val fragments = ArrayList<BaseRootFragment<*>>()

    private fun setupViewPager() {
        //给ViewPager添加适配器
        val mAdapter = MyFragmentAdapter(supportFragmentManager, fragments)
        pager_book.adapter = mAdapter
        // A limit equal to the supplier count keeps every page's fragment alive once it is
        // created, so swiping back does not rebuild it.
        pager_book.offscreenPageLimit = supplierList.size
        // A new listener is added on each call, while the navigator below is built only once.
        pager_book.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Logs the selected supplier's code; the position is valid for supplierList
                // because pages were built from it one to one.
                AnalyticsUtils.trackEvent("aie_teaching_material_series_event", mapOf("series_name" to supplierList[position].code))
            }
        })
        if (navigator == null) {
            navigator = CommonNavigator(this)
            navigator?.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return supplierList.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    val simplePagerTitleView = TeachingBookPagerTitleView(activity)
                    simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.common_grey_28))
                    simplePagerTitleView.selectedColor = ResourceUtils.getColor(R.color.common_grey_28)
                    simplePagerTitleView.text = supplierList[index].name
                    simplePagerTitleView.textSize = 16f
                    // Tapping a title jumps the pager to that index, and the ViewPagerHelper
                    // binding below moves the tab strip to follow.
                    simplePagerTitleView.setOnClickListener {
                        pager_book.currentItem = index
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // Wrap-content mode sizes the line to the title's content rather than to the
                    // full tab width; the height of 4dp and corner radius of 1dp are converted to
                    // pixels.
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.setBackgroundColor(ResourceUtils.getColor(R.color.common_grey_246))
                    indicator.setColors(ResourceUtils.getColor(R.color.common_green_16))
                    indicator.lineHeight = DisplayUtils.dipToPx(4f).toFloat()
                    indicator.roundRadius = DisplayUtils.dipToPx(1f).toFloat()
                    return indicator
                }
            }
            // Here indicator is the layout's view, not the local created inside getIndicator.
            indicator.navigator = navigator
            ViewPagerHelper.bind(indicator, pager_book)
        }
    }

    private val supplierList = ArrayList<SupplierBean>()

    /**
     * GONE also removes the shade from layout, not just from sight.
     */
    fun setShadeVisible(visible:Boolean){
        shadeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onSupplierEmpty() {
    }

    /**
     * A null or empty list changes nothing. A non-empty list is appended rather than replacing the
     * old one, and fragments are created for every entry of supplierList, not only the new ones.
     */
    override fun showSuppliers(list: MutableList<SupplierBean>?) {
        if (list != null && list.isNotEmpty()){
            supplierList.addAll(list)
            for (bean in supplierList){
                fragments.add(NewBookFragment.newInstance(bean.code))
            }
            setupViewPager()
        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(activity, true)
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.common_grey_246))
        statusBar.setBgColor(ResourceUtils.getColor(R.color.common_grey_246))
        backTv.setOnClickListener { onBackPressed() }
        // initiateScan starts the capture screen from this activity, so the result arrives in
        // onActivityResult below.
        rightTv.setOnClickListener {
            IntentIntegrator(this@TeachingBookListActivity).setCaptureActivity(CustomCaptureActivity::class.java)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setOrientationLocked(false).setBeepEnabled(false).setPrompt("").initiateScan()
        }
        iv_search.setOnClickListener { startARouter("/search/book/", null) }
    }

    override fun initData() {
        presenter.getSuppliers()
        // Any Chapter event, whatever its content, opens the QR scanner; the subscription is kept
        // with the presenter's disposables.
        presenter.addDisposable(RxBus.getInstance().toObservable(Chapter::class.java).subscribe {
            IntentIntegrator(this@TeachingBookListActivity).setCaptureActivity(CustomCaptureActivity::class.java)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setOrientationLocked(false).setBeepEnabled(false).setPrompt("").initiateScan()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gives null for request codes other than the scanner's, and contents is null when the
        // scan is cancelled; otherwise the text before the first slash becomes bookUuid, for
        // example A for A/B.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let{ result ->
            if (result.contents != null) {
                val resultArr: List<String?> = result.contents.split("/")
                if (resultArr.isNotEmpty()) {
                    val bookUuid = resultArr.first()
                    val bundle = Bundle()
                    bundle.putString("bookUuid", bookUuid)
                    startARouter("/teaching_book/check/result", bundle)
                }
            }
        }
    }

}
