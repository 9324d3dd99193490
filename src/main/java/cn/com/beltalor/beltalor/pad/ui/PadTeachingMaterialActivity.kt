/*
 * Shows the signed-in user's teaching books in a paged five-column grid, filtered by the selected
 * supplier and by whether each book is owned. initData wires RxBus events, the refresh and
 * load-more listeners and the ownership radio group, then asks the presenter for suppliers. Once
 * onSuppliers picks the first supplier, every reload goes through mRefresh.autoRefresh, whose
 * onRefresh or onLoadMore builds a UserBookQueryParams from the supplier, pageNum, pageSize and
 * inPossessionFilter fields. Results come back in onSupplierBookList or onSupplierFailed, which
 * use pageNum to replace or extend the shared books list before refreshBookList redraws it.
 * Tapping a book routes by its lock state and type, and QR scan results arrive in
 * onActivityResult.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.NewBookEntityAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams
import cn.com.beltalor.beltalor.mvp.ui.rebuild.CustomCaptureActivity
import cn.com.beltalor.beltalor.pad.adpter.PadSupplierAdapter
import cn.com.beltalor.beltalor.utils.judgeIsMeiHui
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.integration.android.IntentIntegrator
import com.leochuan.ScaleLayoutManager

import app.util2.LanguageUtils
import app.bus.RxBus
import app.model.TagModel
import app.model.entity.Chapter
import app.model.entity.Option
import app.main.presenter.BookListPresenter
import view.contract.SupplierView
import app.util.AnalyticsUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.rebuild_activity_pad_teaching_material.*

@Route(path = "/pad/teaching_material")
class PadTeachingMaterialActivity : BaseRootActivity<BookListPresenter>(), SupplierView {

    private var mSupplierList = mutableListOf<SupplierBean>()

    private var mBookAdapter: NewBookEntityAdapter? = null
    private var supplierAdapter: PadSupplierAdapter? = null
    // Position of the highlighted entry in the supplier list; it starts at 0 because onSuppliers
    // always marks the first supplier as selected.
    private var supplierIndex = 0
    private val gridLayoutManager = GridLayoutManager(activity, 5)
    private val layoutManager3 = ScaleLayoutManager(activity, DisplayUtils.dipToPx(10f), 0)

    // Handed to NewBookEntityAdapter once, on its first creation, so updates are made in place
    // (clear, add) and then notified rather than by assigning a new list.
    private var books = mutableListOf<NewBookEntity>()
    private var img = mutableListOf<Int>().apply {
    }
    private var albumInfoList = mutableListOf<Any>()
    // Code of the selected supplier, sent with every book query; it stays empty until onSuppliers
    // sets it.
    private var supplier = ""

    // 分页填充数据
    private var pageNum = 1
    // onSupplierBookList checks the page length against a literal 10, so changing this value also
    // changes when load-more is turned off.
    private var pageSize = 10

    /**
     * 是否拥有过滤器：空为全部，false 未拥有，true 已拥有
     */
    private var inPossessionFilter = ""


    override fun initInjector() {
        presenter = BookListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_teaching_material
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }


    // Picks one of four routes: locked and on sale with language type 1 goes to product info; any
    // other locked book goes to the unlock scan result; unlocked "single" books open detail with
    // their own publish id; anything else opens detail as a set.
    private fun setBookItemClickListener() {
        mBookAdapter?.setOnItemClickListener { _, _, position ->
            val book = books[position].bean
            if (book.isLocked) {
                if (book.isOnSale && 1 == LanguageUtils.getLanguageType(activity)) {
                    val bundle = Bundle()
                    bundle.putString("publishInfoId", book.bookPublishInfoId)
                    bundle.putBoolean("fromBookList", true)
                    startARouter("/pad/product/info", bundle)
                } else {
                    val bundle = Bundle()
                    val bookBean = CheckBookBean()
                    bookBean.seriesName = book.seriesName
                    bookBean.level = book.level
                    bookBean.bookName = book.bookName
                    bookBean.isbn = book.isbn
                    bookBean.publisher = book.publisher
                    bookBean.supplier = book.supplier
                    bookBean.bookType = book.bookType
                    bookBean.coverLargeFilePath = book.coverLargeFilePath
                    bookBean.coverMediumFilePath = book.coverMediumFilePath
                    bundle.putString("type", "unlock")
                    bundle.putString("bookPublishId", book.bookPublishInfoId)
                    bundle.putBoolean("fromBookList", true)
                    startARouter("/pad/scan_result", bundle)
                }
            } else {
                if (book.bookType == "single") {
                    val bundle = Bundle()
                    bundle.putString("name", book.bookName)
                    bundle.putString("cover", book.coverLargeFilePath)
                    bundle.putString("printInfoId", book.bookPrintInfoId)
                    bundle.putString("publishId", book.bookPublishInfoId)
                    bundle.putString("type", "single")
                    bundle.putString("serialNumber", book.serialNumber)

                    startARouter("/pad/teaching_book/detail", bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString("type", "set")
                    bundle.putString("cover", book.coverLargeFilePath)
                    bundle.putString("name", book.bookName)
                    bundle.putString("serialNumber", book.serialNumber)
                    bundle.putString("printInfoId", book.bookPrintInfoId)
                    // A set passes the publish id of its first sub-book rather than its own, so
                    // subBookList needs at least one TeachingBookBean.SubBookListBean entry.
                    bundle.putString("publishId", (book.subBookList[0] as TeachingBookBean.SubBookListBean).bookPublishInfoId)
                    startARouter("/pad/teaching_book/detail", bundle)
                }
            }
        }
    }


    // The first call creates the adapter, attaches the grid layout manager, the empty view and the
    // item click listener. Later calls only notify, which keeps the click listener from being
    // registered twice. The empty layout shows whenever books is empty, for example after a failed
    // first page.
    private fun refreshBookList() {
        if (mBookAdapter == null) {
            mBookAdapter = NewBookEntityAdapter(this, books)
            rebuild_pad_rv_teaching_material.layoutManager = gridLayoutManager
            rebuild_pad_rv_teaching_material.adapter = mBookAdapter
            mBookAdapter?.setEmptyView(R.layout.rebuild_empty_layout_book)
            setBookItemClickListener()
        } else {
            mBookAdapter?.notifyDataSetChanged()
        }
    }


    @OnClick(R.id.rebuild_pad_imageView_back, R.id.rebuild_pad_rl_scan, R.id.rebuild_pad_rl_search)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.rebuild_pad_imageView_back -> {
                // An Option event is posted before going back. This activity's own Option
                // subscription in initData also receives it and calls mRefresh.autoRefresh().
                RxBus.getInstance().post(Option())
                onBackPressed()
            }
            R.id.rebuild_pad_rl_search -> {
                startARouter("/pad/search/book/", null)
            }
            R.id.rebuild_pad_rl_scan -> {
                // Opens the QR-only scanner in CustomCaptureActivity without a beep or prompt
                // text; the scanned text comes back through onActivityResult.
                IntentIntegrator(activity).apply {
                    setCaptureActivity(CustomCaptureActivity::class.java)
                    setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    setOrientationLocked(false)
                    setBeepEnabled(false)
                    setPrompt("")
                    initiateScan()
                }
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.white_FFFFFF))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        presenter.unsubscribe()

        // A TagModel event reloads the first page through the refresh listener below.
        presenter.addSubscription(
            RxBus.getInstance().toObservable(TagModel::class.java).subscribe { it ->
                mRefresh.autoRefresh()
            })

        presenter.addSubscription(
            RxBus.getInstance().toObservable(Option::class.java).subscribe { it ->
                mRefresh.autoRefresh()
            })

        // A Chapter event opens the same scanner as the scan button.
        presenter.addSubscription(RxBus.getInstance().toObservable(Chapter::class.java).subscribe {
            IntentIntegrator(activity).apply {
                setCaptureActivity(CustomCaptureActivity::class.java)
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setOrientationLocked(false)
                setBeepEnabled(false)
                setPrompt("")
                initiateScan()
            }
        })

        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. If it fails, onSupplierFailed steps it
                // back: page 2 fails, pageNum returns to 1, and the next load-more asks for page 2
                // again.
                pageNum += 1
                var params = UserBookQueryParams().apply {
                    this.supplier = this@PadTeachingMaterialActivity.supplier
                    this.pageNum = this@PadTeachingMaterialActivity.pageNum
                    this.pageSize = this@PadTeachingMaterialActivity.pageSize
                    this.isInPossession = inPossessionFilter
                }
                presenter.loadBookList(params)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes onSupplierBookList clear books instead of appending.
                pageNum = 1

                var params = UserBookQueryParams().apply {
                    this.supplier = this@PadTeachingMaterialActivity.supplier
                    this.pageNum = this@PadTeachingMaterialActivity.pageNum
                    this.pageSize = this@PadTeachingMaterialActivity.pageSize
                    this.isInPossession = inPossessionFilter
                }
                presenter.loadBookList(params)


            }

        })


        // Maps the radio buttons to the query strings "", "false" and "true" and to the analytics
        // states all, locked and unlocked, then reloads page 1 with the new filter.
        group_pad_book_filter.setOnCheckedChangeListener { group, checkedId ->
            var state = ""
            when (checkedId) {
                R.id.rebuild_radio_button_all -> {
                    inPossessionFilter = ""
                    state = "all"
                }
                R.id.rebuild_radio_button_locked -> {
                    inPossessionFilter = "false"
                    state = "locked"
                }
                R.id.rebuild_radio_button_unlocked -> {
                    inPossessionFilter = "true"
                    state = "unlocked"
                }
            }

            AnalyticsUtils.trackEvent(
                "aie_teaching_material_series_state", mapOf(
                    "state" to state
                )
            )
            mRefresh.autoRefresh()
        }
        // Only the supplier list is requested here; the first book page waits until onSuppliers
        // chooses a supplier.
        presenter.loadSuppliers()
    }

    override fun onSupplierFailed() {
        // Page 1 failing empties the list so stale books from another filter are not shown; a
        // failed later page only undoes the page increment.
        if (pageNum == 1) {
            mRefresh.finishRefresh()
            books.clear()
        } else {
            pageNum--
            mRefresh.finishLoadMore()
        }
        refreshBookList()
    }

    override fun onSupplierEmpty() {
    }

    // A null list loads nothing. A non-null list is read at index 0, so it must hold at least one
    // supplier. The copy, not the caller's list, backs the adapter and the selection flags.
    override fun onSuppliers(list: MutableList<SupplierBean>?) {
        if (list != null) {
            val suppliers = mutableListOf<SupplierBean>()
            suppliers.addAll(list)
            suppliers[0].isSelected = true
            supplierAdapter = PadSupplierAdapter(suppliers)
            rebuild_pad_rv_supplier.adapter = supplierAdapter
            supplierAdapter?.setOnItemClickListener { adapter, view, position ->
                if (supplierIndex == position) return@setOnItemClickListener
                suppliers[supplierIndex].isSelected = false
                suppliers[position].isSelected = true
                supplierIndex = position
                supplierAdapter?.notifyDataSetChanged()
                supplier = suppliers[position].code
                AnalyticsUtils.trackEvent(
                    "aie_teaching_material_series_event", mapOf(
                        "series_name" to supplier
                    )
                )
                mRefresh.autoRefresh()
            }
            // Starts the first book load with the first supplier's code.
            supplier = suppliers[0].code
            mRefresh.autoRefresh()
        }
    }

    override fun onSupplierBookList(bean: UserBookListBean?) {
        if (pageNum == 1) {
            mRefresh.finishRefresh()
            books.clear()
        } else {
            mRefresh.finishLoadMore()
        }

        if (bean != null) {
            bean.records?.let {
                // Load-more stays on only when a full page arrived: 10 records keep it on, while 7
                // records turn it off. If records is null, the previous setting is kept.
                if (it.size < 10) {
                    mRefresh.setEnableLoadMore(false)
                } else {
                    mRefresh.setEnableLoadMore(true)
                }
            }

            if (bean.records.isNullOrEmpty()) {

            } else {
                for (currentValue in bean.records) {
                    // 根据供货商决定列表项类型
                    val state = if (!judgeIsMeiHui(currentValue.supplier)) 1 else 0
                    books.add(NewBookEntity(state, currentValue))
                }
            }
        }

        refreshBookList()
    }

    override fun onReload() {

    }


    // Scanner results are parsed here. The text before the first "/" is sent to the scan result
    // screen as bookUuid. For example, "abc/12" gives "abc", and text with no "/" is passed whole.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        scanResult?.let { iresult ->
            iresult.contents?.let {
                val parts = it.split("/")
                if (parts.isNotEmpty()) {
                    val bookUuid = parts.first()
                    val bundle = Bundle()
                    bundle.putString("bookUuid", bookUuid)
                    startARouter("/pad/scan_result", bundle)
                }
            }
        }
    }

    companion object {
    }
}
