/*
 * Shows the pad amusement park's list of challenges. initData asks LearningResourcePresenter for
 * the current learning resources. showLearningResourceList keeps only items whose business type is
 * challenge_field, leaving out one game on certain devices, and then builds the adapter. Tapping
 * an item opens the web route, passing the item's name as the title along with its url.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.pad.adpter.PadChallengeAdapter
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route

import app.lesson.view.LearningResourceListView
import app.presenter.LearningResourcePresenter
import app.util.StatusBarUtils
import app.util.DisplayUtils
import app.util.ResourceUtils

import kotlinx.android.synthetic.main.activity_pad_amuse_park.*

@Route(path = "/pad/amuse_park")
class PadAmusementParkActivity : BaseRootActivity<LearningResourcePresenter>(), LearningResourceListView {
    // Backing list shared with the adapter; items are only appended here and never cleared.
    private val challengeList: MutableList<CurrentLearningResourceBean> = ArrayList()
    private var adapter: PadChallengeAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_pad_amuse_park

    override fun initInjector() {
        presenter = LearningResourcePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    // Builds the adapter only once; later calls leave the existing adapter in place.
    private fun initAdapter() {
        if (adapter == null) {
            adapter = PadChallengeAdapter(challengeList)
            rebuild_pad_rv_challenge.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                // The position indexes challengeList, which is the same list the adapter shows.
                bundle.putString("title", challengeList[position].name)
                bundle.putString("url", challengeList[position].url)
                startARouter("/js_web/0", bundle)
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_f4e8d7))
        StatusBarUtils.setLightStatusBar(activity, true)
        backIv.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        presenter.loadCurrentLearningResources()
    }

    override fun onReload() {

    }

    override fun onLearningResourceEmpty() {

    }

    override fun showLearningResourceList(list: MutableList<CurrentLearningResourceBean>?) {
        list?.forEach {
            // The match ignores case, so "Challenge_Field" is also kept.
            if ("challenge_field".equals(it.businessType, true)) {
                // The parent-child PK game is hidden on IdeaHub devices
                if (!DisplayUtils.isHuaweiIdeaHub() || !it.name.equals("Parent child PK game", true)) {
                    challengeList.add(it)
                }
            }
        }
        // Runs even when the list is null, which leaves an adapter over an empty list.
        initAdapter()
    }
}
