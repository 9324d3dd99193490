/*
 * Searches the user's books by a typed keyword and shows the results as a paged pull-to-refresh
 * list, opening an unlock or detail screen when a book is tapped. The editor's search action
 * stores the trimmed keyword and starts the refresh layout, whose refresh and load-more callbacks
 * send page number, page size and keyword to the presenter. The presenter answers through
 * showUserBookList or onBookListEmpty. Both end the running animation, update pageNum and the
 * shared books list, then call refreshAdapter. The adapter is built on the first answer over that
 * same books list, so later answers only change the list in place and notify it.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import app.lesson.view.BookListView
import app.presenter.UserBookListPresenter
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.NewBookEntityAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams
import cn.com.beltalor.beltalor.utils.judgeIsMeiHui
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_pad_search_book.*

@Route(path = "/pad/search/book/")
class PadSearchBookActivity : BaseRootActivity<UserBookListPresenter>(),
    BookListView {
    // Page being requested. It is reset to 1 on refresh and raised by one on load more. When a
    // load-more page comes back empty it is stepped back, so the same page is requested again next
    // time.
    private var pageNum = 1
    // Sent with every query. showUserBookList detects the end of results with a literal 10, not
    // with this field, so the two must change together.
    private var pageSize = 10
    private var bookAdapter: NewBookEntityAdapter? = null
    // Handed to the adapter by reference and only cleared or appended to in place, never
    // reassigned, so the adapter always shows its current contents.
    private var books = mutableListOf<NewBookEntity>()
    // Last submitted search term. Refresh and load-more both reuse it, so every page of a search
    // uses the same term even if the field is edited afterwards.
    private var keyword = ""

    override fun initInjector() {
        presenter = UserBookListPresenter()
    }
    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_search_book
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        backIv.setOnClickListener {
            onBackPressed()
        }
        edit_pad_search_book.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is read only on the search action. If it is empty after trimming, a
                // prompt is shown and no request is sent.
                keyword = edit_pad_search_book.text.toString().trim()
                if (keyword.isEmpty()) {
                    showMessage(getString(R.string.please_input_search_book))
                } else {
                    // Starting the refresh animation triggers onRefresh below, so each new search
                    // begins again at page 1.
                    refresh_pad_search.autoRefreshDefault()
                }
            }
            // Returning true marks the editor action as handled for every action id, not only
            // search.
            true
        }
        refresh_pad_search.setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
            // Load the next page
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Raised before the request goes out; onBookListEmpty undoes it if this page turns
                // out to be empty.
                pageNum += 1
                val params = UserBookQueryParams()
                params.pageNum = pageNum
                params.pageSize = pageSize
                params.name = keyword
                presenter.loadUserBooks(params)
            }

            // Reload from the first page
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                pageNum = 1
                val params = UserBookQueryParams()
                params.pageNum = pageNum
                params.pageSize = pageSize
                params.name = keyword
                presenter.loadUserBooks(params)
            }

        })
    }

    override fun onReload() {
    }

    // On page 1 the old results are cleared so the empty view shows. On a later page pageNum is
    // lowered, for example from 3 back to 2, so the next load-more asks for page 3 again.
    override fun onBookListEmpty() {
        if (pageNum == 1) {
            books.clear()
            refresh_pad_search.finishRefresh()
        } else {
            pageNum -= 1
            refresh_pad_search.finishLoadMore()
        }
        refreshAdapter()
    }

    // On page 1 the previous results are dropped before appending, so a refresh replaces the list,
    // while later pages append after the existing books. A null bean or null records still ends
    // the animation and refreshes the adapter.
    override fun showUserBookList(error: UserBookListBean?) {
        if (pageNum == 1) {
            refresh_pad_search.finishRefresh()
            books.clear()
        } else {
            refresh_pad_search.finishLoadMore()
        }
        error?.let {
            it.records?.let { records ->
                // A page shorter than 10 means there is nothing more to load
                if (records.size < 10) {
                    // For example, 7 records turns load more off, while exactly 10 leaves it on,
                    // so a last page that happens to be full still allows one more request.
                    refresh_pad_search.setEnableLoadMore(false)
                } else {
                    refresh_pad_search.setEnableLoadMore(true)
                }
            }
            it.records?.let { list ->
                val mutableList = mutableListOf<NewBookEntity>()
                if (list.isEmpty()) {
                    // return@let leaves only this let block, so an empty page adds nothing but
                    // refreshAdapter below still runs.
                    return@let
                } else {
                    list.forEach { bookInfo ->
                        val newBookEntity =
                            NewBookEntity(
                                if (!judgeIsMeiHui(
                                        bookInfo.supplier
                                    )
                                ) {
                                    // The first constructor argument is 1 when judgeIsMeiHui
                                    // returns false for the book's supplier, and 0 when it returns
                                    // true.
                                    1
                                } else {
                                    0
                                }, bookInfo
                            )
                        mutableList.add(newBookEntity)
                    }
                }
                books.addAll(mutableList)
            }
        }
        refreshAdapter()
    }

    // The adapter, its empty view and the item click listener are set up only once, on the first
    // answer. Later calls just notify, because the adapter already holds the books list.
    private fun refreshAdapter() {
        if (bookAdapter == null) {
            bookAdapter = NewBookEntityAdapter(this, books)
            rv_pad_search.adapter = bookAdapter
            bookAdapter?.setEmptyView(R.layout.common_empty_view)
            initItemClick()
        } else {
            bookAdapter?.notifyDataSetChanged()
        }
    }
    private fun initItemClick() {
        bookAdapter?.setOnItemClickListener { _, _, position ->
            run {
                // position indexes the same books list the adapter displays, so the two stay in
                // step.
                val bean = books[position].bean
                // Locked books open the scan-result screen in unlock mode with a copy of their
                // descriptive fields. Unlocked books open the teaching-book detail screen instead.
                if (bean.isLocked) {
                    val bundle = Bundle()
                    val checkBean = CheckBookBean()
                    checkBean.seriesName = bean.seriesName
                    checkBean.level = bean.level
                    checkBean.bookName = bean.bookName
                    checkBean.isbn = bean.isbn
                    checkBean.publisher = bean.publisher
                    checkBean.supplier = bean.supplier
                    checkBean.bookType = bean.bookType
                    checkBean.coverLargeFilePath = bean.coverLargeFilePath
                    checkBean.coverMediumFilePath = bean.coverMediumFilePath
                    bundle.putString(
                        "type",
                        "unlock"
                    )
                    bundle.putString("bookPublishId", bean.bookPublishInfoId)
                    bundle.putBoolean("fromBookList", true)
                    startARouter(
                        "/pad/scan_result",
                        bundle
                    )
                } else {
                    // Any bookType other than "single" is handled as a set.
                    if (bean.bookType == "single") {
                        val bundle = Bundle()
                        bundle.putString("name", bean.bookName)
                        bundle.putString("cover", bean.coverLargeFilePath)
                        bundle.putString(
                            "printInfoId",
                            bean.bookPrintInfoId
                        )
                        bundle.putString(
                            "publishId",
                            bean.bookPublishInfoId
                        )
                        bundle.putString(
                            "type",
                            "single"
                        )
                        bundle.putString(
                            "serialNumber",
                            bean.serialNumber
                        )
                        startARouter(
                            "/pad/teaching_book/detail",
                            bundle
                        )
                    } else {
                        val bundle = Bundle()
                        bundle.putString("type", "set")
                        bundle.putString("cover", bean.coverLargeFilePath)
                        bundle.putString("name", bean.bookName)
                        bundle.putString("serialNumber", bean.serialNumber)
                        bundle.putString(
                            "printInfoId",
                            bean.bookPrintInfoId
                        )
                        // A set takes its publish id from its first sub-book, so subBookList must
                        // hold at least one entry or this line throws.
                        bundle.putString(
                            "publishId",
                            bean.subBookList[0].bookPublishInfoId
                        )
                        startARouter(
                            "/pad/teaching_book/detail",
                            bundle
                        )
                    }
                }
            }
        }
    }
}
