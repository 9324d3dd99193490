/*
 * Shows a paged list of the user's teaching books for one supplier and sends taps on them to a
 * purchase, unlock or detail screen. Pull to refresh and load more both ask the presenter for
 * pages of 12 books, using the shared pageNum and inPossession fields. The presenter answers
 * through onUserBookList or onUserBookEmpty, which update books and then create or notify the
 * adapter. Tapping a set with more than one sub-book opens a bottom popup with its cover and
 * sub-books, and tapping a sub-book opens its detail screen and closes the popup.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.NewBookEntityAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.SubBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams
import cn.com.beltalor.beltalor.utils.judgeIsMeiHui
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import app.presenter.UserBookPresenter
import view.contract.UserBookView
import app.util.AnalyticsUtils
import app.model.TagModel
import app.model.entity.Option
import app.glide.GlideHelper
import app.util2.LanguageUtils
import app.ui.util.RoundedCropTransform
import app.bus.RxBus
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_book_list.*

class NewBookFragment : BaseRootFragment<UserBookPresenter>(), UserBookView {

    // Read from the fragment arguments in initViews and sent with every page request.
    private var supplier: String? = null
    private var adapter: NewBookEntityAdapter? = null
    // Chooses which of the popup's two cover image views shows the cover; set from judgeIsMeiHui
    // just before each popup opens.
    private var showAltCover = false
    // Kept so the close button and sub-book taps can dismiss the popup that is open.
    private var popWindow: CustomPopWindow? = null
    // A val that the adapter is built over, so pages are added to and cleared from this same list
    // rather than replacing it.
    private val books = mutableListOf<NewBookEntity>()
    // Must be assigned before showCoverPopup, because setupSubBookList reads it both to build its
    // adapter and to resolve taps by position.
    private var subBooks = listOf<TeachingBookBean.SubBookListBean>()
    // One-based page index shared by both request listeners and both presenter callbacks, which
    // read it to tell a first page from a load-more.
    private var pageNum = 1

    companion object {
        /**
         * Passes the supplier through the arguments Bundle, and initViews reads it back from
         * there.
         */
        fun newInstance(supplier: String): NewBookFragment {
            return NewBookFragment().apply {
                arguments = Bundle().apply {
                    putString("supplier", supplier)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_list
    }

    override fun initData() {

    }

    override fun initData2() {
        presenter = UserBookPresenter()
    }

    override fun initInjector() {

    }

    override fun initViews() {
        // Falls back to an empty string when the argument is absent.
        supplier = arguments?.getString("supplier","")
        // A refresh always restarts from page 1, so onUserBookList will clear books before adding
        // the new records.
        mRefresh.setOnRefreshListener {
            pageNum = 1
            presenter.getUserBooks(UserBookQueryParams().apply {
                this.isInPossession = inPossession
                this.pageNum = this@NewBookFragment.pageNum
                this.pageSize = 12
                this.supplier = this@NewBookFragment.supplier
            })
        }
        // The page index is advanced before the request. If that request comes back empty,
        // onUserBookEmpty steps it back.
        mRefresh.setOnLoadMoreListener {
            pageNum++
            presenter.getUserBooks(UserBookQueryParams().apply {
                this.isInPossession = inPossession
                this.pageNum = this@NewBookFragment.pageNum
                this.pageSize = 12
                this.supplier = this@NewBookFragment.supplier
            })
        }
        // Requests the first load as soon as the views are set up.
        mRefresh.autoRefresh()

        // Disposables are handed to the presenter, which then holds these subscriptions; a
        // TagModel or Option event requests a refresh.
        presenter.addDisposable(RxBus.getInstance().toObservable(TagModel::class.java).subscribe(Consumer {
            mRefresh.autoRefresh()
        }))

        presenter.addDisposable(RxBus.getInstance().toObservable(Option::class.java).subscribe(Consumer {
            mRefresh.autoRefresh()
        }))

        // Maps the checked radio button to an analytics name and to the possession filter. For
        // example, radioLocked gives "locked" and "false". A refresh is then requested so the list
        // matches the new filter.
        radioType.setOnCheckedChangeListener { group, checkedId ->
            var name = ""
            when (checkedId) {
                R.id.radioAll -> {
                    name = "all"
                    inPossession = ""
                }
                R.id.radioLocked -> {
                    name = "locked"
                    inPossession = "false"
                }
                R.id.radioUnLocked -> {
                    name = "unlocked"
                    inPossession = "true"
                }
            }
            AnalyticsUtils.trackEvent("aie_teaching_material_series_state", mapOf("state" to name))
            mRefresh.autoRefresh()
        }
    }

    // Possession filter sent as isInPossession: empty for all books, "false" for locked and "true"
    // for unlocked.
    private var inPossession = ""

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }

    // The adapter, its empty view and its click handler are created once. Later calls only notify,
    // which covers both a cleared list and appended pages.
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = NewBookEntityAdapter(activity, books)
            rvBook.adapter = adapter
            adapter?.setEmptyView(R.layout.view_empty)
            adapter?.setOnItemClickListener { _, _, position ->
                val bean = books[position].bean
                onBookClick(bean)
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    // Ends both the refresh and the load-more indicators, since either kind of request can land
    // here.
    override fun onUserBookEmpty() {
        mRefresh.finishRefresh()
        // A failed load-more keeps the loaded books and steps back, so the next pull asks for the
        // same page again.
        if (pageNum == 1) books.clear() else pageNum--
        mRefresh.finishLoadMore()
        setupAdapter()
    }

    // Page 1 replaces the list and ends the refresh. Any later page is appended and ends the
    // load-more.
    override fun onUserBookList(bean: UserBookListBean?) {
        if (pageNum == 1) {
            mRefresh.finishRefresh()
            books.clear()
        } else {
            mRefresh.finishLoadMore()
        }
        // Fewer records than the page size means this is the last page. For example, 11 records
        // turn load-more off and 12 keep it on. A null records list leaves the setting unchanged.
        bean?.records?.let {
            if (it.size < 12) {
                mRefresh.setEnableLoadMore(false)
            } else {
                mRefresh.setEnableLoadMore(true)
            }
        }
        bean?.records?.forEach {
            // The entity's first argument is 0 when judgeIsMeiHui accepts the record's supplier
            // and 1 otherwise.
            val entity = NewBookEntity(if (!judgeIsMeiHui(it.supplier)) 1 else 0, it)
            books.add(entity)
        }
        setupAdapter()
    }

    // The host must be a TeachingBookListActivity, since both the shade toggle and the dismiss
    // listener cast the activity to it.
    private fun showCoverPopup(bean: TeachingBookBean) {
        val popupView = LayoutInflater.from(activity).inflate(R.layout.view_cover, null)
        // The cover view not in use is made INVISIBLE rather than GONE, so it keeps its place in
        // the popup layout.
        val imvCover = if (showAltCover) popupView.findViewById<BLImageView>(R.id.ivMHSCover) else popupView.findViewById<BLImageView>(R.id.ivBookCover)
        if (showAltCover) {
            popupView.findViewById<BLImageView>(R.id.ivBookCover).visibility = View.INVISIBLE
            popupView.findViewById<BLImageView>(R.id.ivMHSCover).visibility = View.VISIBLE
        } else {
            popupView.findViewById<BLImageView>(R.id.ivBookCover).visibility = View.VISIBLE
            popupView.findViewById<BLImageView>(R.id.ivMHSCover).visibility = View.INVISIBLE
        }
        GlideHelper.with(activity)
            .load(bean.coverLargeFilePath)
            .transform(CenterCrop(), RoundedCropTransform(10))
            .into(imvCover)
        setupSubBookList(popupView)
        val builder = CustomPopWindow.PopupWindowBuilder(activity)
            .setContentView(popupView)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDismissListener {
                (activity as TeachingBookListActivity).setShadeVisible(false)
            }
            .setLayoutId(R.style.CustomPopWindowStyle)
        popWindow = builder.create()
        popWindow?.showAtLocation(rvBook, Gravity.BOTTOM, 0, 0)
        // Turns the shade on 200 ms after the popup is shown; the dismiss listener turns it off
        // again.
        Handler().postDelayed({
            (activity as TeachingBookListActivity).setShadeVisible(true)
        }, 200)
        popupView.findViewById<BLTextView>(R.id.btnClose).setOnClickListener {
            popWindow?.dismiss()
        }
    }

    // Locked books lead to purchase or unlock. Unlocked single books, and sets with one sub-book,
    // open the detail screen directly. Other sets open the sub-book popup.
    private fun onBookClick(bean: TeachingBookBean) {
        if (bean.isLocked) {
            val obj = CheckBookBean()
            obj.seriesName = bean.seriesName
            obj.level = bean.level
            obj.bookName = bean.bookName
            obj.isbn = bean.isbn
            obj.publisher = bean.publisher
            obj.coverLargeFilePath = bean.coverLargeFilePath
            obj.coverMediumFilePath = bean.coverMediumFilePath
            obj.activeStatus = "activated"
            obj.supplier = bean.supplier
            // The product page is used only when the book is on sale and the language type is 1.
            // Otherwise the unlock check screen gets the copied book data.
            if (bean.isOnSale && 1 == LanguageUtils.getLanguageType(activity)) {
                startARouter("/product/info/", Bundle().apply {
                    putString("publishInfoId", bean.bookPublishInfoId)
                    putBoolean("fromBookList", true)
                })
            } else {
                val bundle = Bundle().apply {
                    putString("type", "unlock")
                    putSerializable("bean", obj)
                    putString("bookPublishId", bean.bookPublishInfoId)
                    putBoolean("fromBookList",true)
                }
                startARouter("/teaching_book/check/result", bundle)
            }
        } else {
            // A set holding exactly one sub-book skips the popup and opens that sub-book's publish
            // id. A single book opens its own publish id.
            if ("single".equals(bean.bookType, true) || ("set".equals(bean.bookType, true) && bean.subBookList.size == 1)) {
                var id = if ("single".equals(bean.bookType, true)) {
                    bean.bookPublishInfoId
                } else {
                    bean.subBookList[0].bookPublishInfoId
                }
                val bundle = Bundle().apply {
                    putString("printInfoId", bean.bookPrintInfoId)
                    putString("publishId", id)
                    putString("type", bean.bookType)
                    putString("title", "")
                    putSerializable("subBookList", ArrayList<TeachingBookBean.SubBookListBean>())
                }
                startARouter("/teaching_book/detail/0", bundle)
            } else {
                // Both fields are set here because showCoverPopup and setupSubBookList read them
                // and do not take them as arguments.
                showAltCover = judgeIsMeiHui(bean.supplier)
                subBooks = bean.subBookList
                showCoverPopup(bean)
            }
        }
    }

    // Builds the popup's sub-book list from subBooks.
    private fun setupSubBookList(view: View) {
        val subBookList = view.findViewById<RecyclerView>(R.id.rvChooseBook)
        subBookList.layoutManager =
            TeachingBookDetailKtActivity.CustomLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapter = SubBookAdapter(R.layout.item_sub_book_list, subBooks)
        subBookList.adapter = adapter
        // A tapped sub-book opens the detail screen using its own id, with an empty print info id,
        // then closes the popup.
        adapter.setOnItemClickListener { _, _, position ->
            val subBook = subBooks[position]
            val bundle = Bundle().apply {
                putString("printInfoId", "")
                putString("publishId", subBook.id)
                putString("type", subBook.bookType)
                putString("title", "")
                putSerializable("subBookList", ArrayList<TeachingBookBean.SubBookListBean>())
            }
            startARouter("/teaching_book/detail/0", bundle)
            popWindow?.dismiss()
        }
    }

}
