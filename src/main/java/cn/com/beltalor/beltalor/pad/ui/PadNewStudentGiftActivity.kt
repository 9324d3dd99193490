/*
 * Shows a tabbed gift page in which a row of tab labels and a ViewPager of fragments are kept in
 * step in both directions. A tap calls selectTab, which restyles every tab and moves the pager. A
 * swipe fires onPageSelected, which also calls selectTab, posts a Record on RxBus and resets the
 * shared audio player. A fourth tab and page exist only when the user's role is neither teacher
 * nor student (case ignored), so tabViews and fragments each hold 3 or 4 items, matched by index.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.MyFragmentAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.drawable.DrawableCreator

import app.audio.playback.AudioPlayHelper
import app.glide.UserSession
import app.model.entity.Record
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import app.base.presenter.BasePresenter2
import app.bus.RxBus

import kotlinx.android.synthetic.main.activity_pad_new_student_gift.*

@Route(path = "/pad/new_student_gift")
class PadNewStudentGiftActivity : BaseRootActivity<BasePresenter2<*>>() {

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    // Unselected look: white fill, a 1dp outline in the _2EA438 colour, and two of the four
    // corners rounded by 19dp with the other two square.
    private fun createUnselectedBackground(): Drawable {
        val dc =
            DrawableCreator.Builder()
                .setCornersRadius(
                    0f,
                    0f,
                    DisplayUtils.dpToPx(activity, 19f).toFloat(),
                    DisplayUtils.dpToPx(activity, 19f).toFloat()
                )
                .setStrokeColor(ResourceUtils.getColor(R.color._2EA438))
                .setStrokeWidth(DisplayUtils.dpToPx(activity, 1f).toFloat())
                .setSolidColor(
                    ResourceUtils.getColor(
                        R.color.white
                    )
                )
                .build()
        return dc
    }

    // Selected look: the same corner shape filled with that colour and no outline, paired with
    // white text in selectTab.
    private fun createSelectedBackground(): Drawable {
        val dc =
            DrawableCreator.Builder()
                .setCornersRadius(
                    0f,
                    0f,
                    DisplayUtils.dpToPx(activity, 19f).toFloat(),
                    DisplayUtils.dpToPx(activity, 19f).toFloat()
                )
                .setSolidColor(ResourceUtils.getColor(R.color._2EA438))
                .build()
        return dc
    }

    // Index i here matches fragment i in the pager, so both lists must be filled under the same
    // role check.
    private val tabViews = mutableListOf<TextView>()
    private val fragments = mutableListOf<BaseRootFragment<*>>()
    // -1 means no tab is selected yet, so the first selectTab(0) is not skipped by the early
    // return.
    private var selectedIndex = -1

    @OnClick(
        R.id.selectOneTv,
        R.id.selectTwoTv,
        R.id.selectThreeTv,
        R.id.selectFourTv,
        R.id.selectFiveTv
    )
    fun clickListener(view: View) {
        when (view.id) {
            // selectOneTv and selectTwoTv both open page 0, but only selectTwoTv is in tabViews
            // and gets restyled.
            R.id.selectOneTv,
            R.id.selectTwoTv -> selectTab(0)
            R.id.selectThreeTv -> selectTab(1)
            R.id.selectFourTv -> selectTab(2)
            R.id.selectFiveTv -> selectTab(3)
        }
    }

    private fun selectTab(index: Int) {
        // Besides saving work, this ends the round trip: moving the pager fires onPageSelected,
        // which calls selectTab with the index already stored.
        if (index == selectedIndex) {
            return
        }

        selectedIndex = index
        tabViews.forEachIndexed { i, textView ->
            if (i == index) {
                textView.background = createSelectedBackground()
                textView.setTextColor(ResourceUtils.getColor(R.color.white))
            } else {
                textView.background = createUnselectedBackground()
                textView.setTextColor(ResourceUtils.getColor(R.color._2EA438))
            }
        }

        viewPager.currentItem = selectedIndex
    }

    private fun setupViewPager() {
        fragments.add(PadGiftPictureBookFragment.newInstance())
        fragments.add(PadGiftTeachingBookFragment.newInstance())
        fragments.add(PadGiftFairyLandFragment.newInstance())
        if (!UserSession.roleCode.equals(
                "teacher", true
            ) && !UserSession.roleCode.equals(
                "student", true
            )
        ) {
            fragments.add(PadGiftRecordVideoFragment.newInstance())
        }
        val adapter = MyFragmentAdapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        // With the limit equal to the page count (3 or 4), every page stays alive and switching
        // tabs does not rebuild fragments.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Runs for taps and swipes alike; the shared player is reset so audio does not
                // carry over to the new page.
                selectTab(position)
                RxBus.getInstance().post(Record())
                AudioPlayHelper.getInstance().reset()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(activity, true)
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor((R.color.color_D6EBFF)))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_new_student_gift
    }

    override fun initInjector() {
    }

    override fun initData() {
        tabViews.add(selectTwoTv)
        tabViews.add(selectThreeTv)
        tabViews.add(selectFourTv)
        if (!UserSession.roleCode.equals(
                "teacher", true
            ) && !UserSession.roleCode.equals(
                "student", true
            )
        ) {
            selectFiveTv.visibility = View.VISIBLE
            tabViews.add(selectFiveTv)
        } else {
            selectFiveTv.visibility = View.GONE
        }
        // Runs before setupViewPager gives the pager an adapter, so it styles the tabs and records
        // index 0; the pager opens on page 0 once its adapter is set.
        selectTab(0)
        setupViewPager()
        backIv.setOnClickListener { onBackPressed() }
    }

    override fun onReload() {
    }
}
