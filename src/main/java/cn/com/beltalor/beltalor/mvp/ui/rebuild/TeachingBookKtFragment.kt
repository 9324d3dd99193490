/*
 * Shows a refreshable list of teaching books in one of two modes, chosen by the isTitleBarVisible
 * argument. With the title bar shown it loads teaching books and reloads them on TagModel events;
 * otherwise it loads published books. The presenter calls back into showTeachingBooks or
 * showTeachingBookList, which refill beanList and build the RecyclerView adapter once, then only
 * notify it. Each presenter callback also ends the pull-to-refresh spinner. The title bar's right
 * text starts a QR scan, and the scan result opens a check screen using the first path segment of
 * the scanned code.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.TeachingBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.base.view.IContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TitleBar

import com.google.zxing.integration.android.IntentIntegrator
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

import app.bus.RxBus
import app.model.TagModel
import app.lesson.view.TeachingBookView
import app.presenter.TeachingBookPresenter2
import app.util.ResourceUtils
import app.util.StatusBarUtils

class TeachingBookKtFragment : BaseRootFragment<TeachingBookPresenter2>(), TeachingBookView {
    companion object {
        /**
         * Stores the mode flag under the same key that initData reads back; false hides the title
         * bar and switches loading to published books.
         */
        fun newInstance(titleBarVisible: Boolean): TeachingBookKtFragment {
            val args = Bundle()
            args.putBoolean("isTitleBarVisible", titleBarVisible)
            val fragment = TeachingBookKtFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Refilled in place by both list callbacks; the adapter is built from this list on the first
     * call only.
     */
    private var beanList: MutableList<TeachingBookBean> = ArrayList()
    private var adapter: TeachingBookAdapter? = null
    /**
     * Starts true but is overwritten in initData; a null value fails every == true check below, so
     * it selects published-book mode.
     */
    private var titleBarVisible: Boolean? = true

    override fun getLayoutId(): Int = R.layout.fragment_teaching_book_kt
    override fun initInjector() {}
    override fun onReload() {}
    override fun getContentLayout(): ContentLayout {
        return requireView().findViewById(R.id.mContentLL)
    }

    /**
     * Stops any running refresh, then switches the content layout to its empty layer instead of
     * the list; a new empty view is inflated on each call.
     */
    override fun showEmpty() {
        showContent()
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).finishRefresh()
        contentLayout.setEmptyView(View.inflate(supportActivity, R.layout.layout_teaching_book_empty, null))
        contentLayout.setViewLayer(IContentLayout.Layout.LAYER_EMPTY)
    }

    /**
     * Only stops the refresh spinner and shows content; the list and adapter are left as they
     * were.
     */
    override fun onTeachingBookRefresh() {
        showContent()
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).finishRefresh()
    }

    /**
     * Has the same effect as onTeachingBookRefresh and does not clear beanList, so any earlier
     * rows stay visible.
     */
    override fun onTeachingBookEmpty() {
        showContent()
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).finishRefresh()
    }

    /**
     * Reads titleBarVisible, so it relies on initData having already set it from the arguments.
     */
    override fun initViews() {
        setupRefresh()
        showLoading(false, "")
        if (titleBarVisible == true) {
            presenter.loadTeachingBooks()
            presenter.reloadOnEvent()
        } else {
            presenter.loadPublishedBooks()
        }
        // A TagModel event on RxBus reloads teaching books in teaching-book mode. The subscription
        // is added to the presenter's disposables.
        presenter.addDisposable(RxBus.getInstance().toObservable(TagModel::class.java)
                .subscribe {
                    if (titleBarVisible == true) presenter.loadTeachingBooks()
                })
    }

    /**
     * Load-more is turned off, so only a pull-down refresh triggers a reload, using the same mode
     * choice as initViews.
     */
    private fun setupRefresh() {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).setEnableLoadMore(false)
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh)
                .setOnRefreshListener { if (titleBarVisible == true) presenter.loadTeachingBooks() else presenter.loadPublishedBooks() }
    }

    /**
     * Clears before adding so that repeated loads replace rows rather than append them; for
     * example, a load of 3 books after one of 5 leaves 3 rows.
     */
    override fun showTeachingBooks(list: MutableList<TeachingBookBean>?) {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).finishRefresh()
        showContent()
        beanList.clear()
        beanList.addAll(list!!)
        setupRecyclerView()
    }

    /**
     * The null check makes the adapter, header view, layout manager and click listener get created
     * once per fragment; later calls only notify the existing adapter after beanList has been
     * refilled.
     */
    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter = TeachingBookAdapter(beanList)
            adapter?.let {
                val headView = LayoutInflater.from(supportActivity).inflate(R.layout.footer_view, null)
                it.addHeaderView(headView)
            }
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                val bean = adapter?.data?.get(position) as TeachingBookBean?

                if ("single" == bean?.bookType) {
                    val bundle = Bundle()
                    bundle.putString("title", bean.seriesName)
                    bundle.putString("printInfoId", bean.bookPrintInfoId)
                    bundle.putString("publishId", bean.bookPublishInfoId)
                    bundle.putString("type", "single")
                    bundle.putString("serialNumber", bean.serialNumber)
                    startARouter("/teaching_book/detail/0", bundle)
                } else {
                    bean?.apply { isExpanded = !isExpanded }
                    adapter?.apply { notifyDataSetChanged() }
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same steps as showTeachingBooks, so either presenter callback leaves the list refilled in
     * the same way.
     */
    override fun showTeachingBookList(list: MutableList<TeachingBookBean>?) {
        requireView().findViewById<CommonRefreshLayout>(R.id.mRefresh).finishRefresh()
        showContent()
        beanList.clear()
        beanList.addAll(list!!)
        setupRecyclerView()
    }

    override fun initData() {
        // getBoolean gives false when the key is absent, which hides the title bar and picks
        // published-book mode.
        titleBarVisible = arguments?.getBoolean("isTitleBarVisible")
        if (!titleBarVisible!!) {
            requireView().findViewById<TitleBar>(R.id.titleBar).apply { visibility = View.GONE }
        } else {
            requireView().findViewById<TitleBar>(R.id.titleBar).apply { visibility = View.VISIBLE }
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).let {
            it.setTitle(getString(R.string.title_teaching_book))
            it.titleTv.setTypeface(Typeface.DEFAULT_BOLD)
            it.leftTv.visibility = View.VISIBLE
        }
        StatusBarUtils.setStatusBarColor(supportActivity, ResourceUtils.getColor(R.color.common_grey_28))
        StatusBarUtils.setLightStatusBar(supportActivity, true)
        requireView().findViewById<TitleBar>(R.id.titleBar).let {
            it.rightTv.text = getString(R.string.title_connect_device)
            it.rightTv.setTextColor(ResourceUtils.getColor(R.color.common_grey_17))
            it.rightTv.textSize = 18F
        }


        // Started from the fragment with startActivityForResult, so the scan result comes back to
        // this fragment's onActivityResult with IntentIntegrator.REQUEST_CODE.
        requireView().findViewById<TitleBar>(R.id.titleBar).rightTv.setOnClickListener {
            startActivityForResult(IntentIntegrator(supportActivity).setCaptureActivity(CustomCaptureActivity::class.java)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setOrientationLocked(false).setBeepEnabled(false).setPrompt("").createScanIntent(),
                    IntentIntegrator.REQUEST_CODE)
        }
        // Back closes the whole host activity, not just this fragment.
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnBackClickListener { supportActivity.finish() }
    }

    /**
     * The presenter is created here while initInjector does nothing, so every presenter call
     * elsewhere needs this to have run first.
     */
    override fun initData2() {
        presenter = TeachingBookPresenter2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for other request codes, and contents is null when the
        // scan is cancelled, so nothing is routed then. Only the text before the first slash is
        // used: a scan of A/B sends bookUuid A.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
            it.contents?.let { contents ->
                val resultArr: List<String?> = contents.split("/")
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
