/*
 * Loads the current learning resources through LearningResourcePresenter, keeps only those whose
 * business type is "challenge_field" and lists them. Tapping a row opens "/js_web/0" with the
 * row's name as title and its URL. The presenter is created in initData2 and used in initViews, so
 * initData2 must run first.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.lesson.view.LearningResourceListView
import app.presenter.LearningResourcePresenter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.pad.adpter.PadChallengeAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.ArrayList

class PadGiftFairyLandFragment : BaseRootFragment<LearningResourcePresenter>(), LearningResourceListView {
    private var challengeAdapter: PadChallengeAdapter? = null
    private var challengeList: MutableList<CurrentLearningResourceBean> = ArrayList()

    companion object {
        fun newInstance(): PadGiftFairyLandFragment {
            return PadGiftFairyLandFragment()
        }
    }

    override fun initData() {
    }

    override fun initInjector() {
    }

    override fun initData2() {
        // initViews dereferences this presenter to start loading.
        presenter = LearningResourcePresenter()
    }

    override fun onReload() {
    }

    override fun showLearningResourceList(list: List<CurrentLearningResourceBean>?) {
        // A null list is ignored; an empty one still builds the adapter, with no rows.
        if (list != null) {
            for (bean in list) {
                // The match ignores case, so "CHALLENGE_FIELD" is kept while "video" is skipped.
                // Matches are appended, and nothing here clears challengeList first.
                if ("challenge_field".equals(bean.getBusinessType(), ignoreCase = true)) {
                    challengeList.add(bean)
                }
            }
            initAdapter()
        }
    }

    /**
     * Leaves the current list untouched when no resources come back.
     */
    override fun onLearningResourceEmpty() {}
    override fun initViews() {
        presenter.loadCurrentLearningResources()
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_challenge
    }


    /**
     * Creates and attaches the adapter only on the first call; later calls change nothing here.
     */
    private fun initAdapter() {
        if (challengeAdapter == null) {
            challengeAdapter = PadChallengeAdapter(challengeList)
            requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_challenge)!!.adapter = challengeAdapter
            challengeAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.putString("title", challengeList[position].getName())
                bundle.putString("url", challengeList[position].getUrl())
                startARouter("/js_web/0", bundle)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
