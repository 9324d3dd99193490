/*
 * Shows a column's games as one flat list in which each series row is followed by rows for its
 * content items, and reloads that list by pull-to-refresh. The refresh listener asks the presenter
 * for the column's content, and showColumnContent rebuilds the shared games list and creates or
 * refreshes the adapter. Tapping a cover opens the series detail route with the series id. Tapping
 * play stores the item's name in title and asks the presenter for a content URL.
 * showSeriesContentUrl then opens a web route with that stored title and the returned URL.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import app.lesson.view.SeriesView
import app.main.presenter.ContentPresenter

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.GameListAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean
import cn.com.beltalor.beltalor.bean.rebuild.GameListViewType
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.utils.startARouter

import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

class FairyLandFragment : BaseRootFragment<ContentPresenter>(), SeriesView {
    companion object {
        fun newInstance(columnId: String): FairyLandFragment {
            val fragment = FairyLandFragment()
            fragment.arguments = Bundle().apply {
                putString("columnId", columnId)
            }
            return fragment
        }
    }

    /**
     * The one list the adapter is built on. It is cleared and refilled in place, and click
     * positions index into it directly.
     */
    private val games = ArrayList<GameListViewType>()
    private var adapter: GameListAdapter? = null
    private var columnId: String? = null
    private var title: String? = null

    override fun initInjector() {

    }

    override fun initViews() {
        // Becomes an empty string when the argument is absent, and stays null only when there are
        // no arguments at all.
        columnId = arguments?.getString("columnId", "")
        view!!.findViewById<CommonRefreshLayout>(R.id.refresh_game).setOnRefreshListener {
            presenter.loadColumnContent(columnId)
        }
        // Starts a refresh at once, so the first load goes through the same listener as a manual
        // pull.
        view!!.findViewById<CommonRefreshLayout>(R.id.refresh_game).autoRefreshDefault()
    }

    override fun initData2() {
        presenter = ContentPresenter()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return 2131558772
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }


    private fun setupAdapter() {
        // The adapter is built once over games, so later rebuilds of that list only need a change
        // notification.
        if (adapter == null) {
            adapter = GameListAdapter(games, activity)
            view!!.findViewById<RecyclerView>(R.id.rebuild_rv_challenge).adapter = adapter
            adapter?.addChildClickViewIds(R.id.iv_game_cover, R.id.iv_play)
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_game_cover -> {
                        val bundle = Bundle()
                        bundle.putString("seriesId", games[position].seriesCourseBean.id)
                        startARouter("/course/series/detail", bundle)

                    }
                    R.id.iv_play -> {
                        // Kept in a field because the matching URL arrives later in
                        // showSeriesContentUrl. A second tap before that reply replaces the title.
                        title = games[position].videoBean.name
                        presenter.loadContentUrl(games[position].videoBean.id)
                    }
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }


    override fun showColumnContent(bean: ColumnContentBean?) {
        view!!.findViewById<CommonRefreshLayout>(R.id.refresh_game).finishRefresh()
        // Runs before the null check, so a null bean leaves the list empty. A series with two
        // items gives three rows: a type 0 row, then two type 1 rows.
        games.clear()
        if (bean != null) {
            // Type 0 is a series header, type 1 one of its content items
            bean.seriesList.forEach {
                games.add(GameListViewType().apply {
                    type = 0
                    seriesCourseBean = it
                })
                it.contentList.forEach { videoBean ->
                    games.add(GameListViewType().apply {
                        type = 1
                        this.videoBean = videoBean
                    })
                }
            }
            setupAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showSeriesList(list: MutableList<SeriesContentBean>?) {

    }

    override fun showSeriesContentUrl(bean: ContentUrlBean?) {
        // Nothing opens when the bean or its URL is null or empty.
        bean?.url?.let {
            if (it.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("url", it)
                startARouter("/js_web/0", bundle)
            }
        }
    }

    override fun onSeriesStart() {
        // Only stops the refresh indicator.
        view!!.findViewById<CommonRefreshLayout>(R.id.refresh_game).finishRefresh()
    }

    override fun onSeriesRefresh() {

    }

    override fun onSeriesEnd() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
