/*
 * Searches teaching books by keyword and routes a tapped book to an unlock page, a detail page or
 * a sub-book picker. The search key on the keyboard resets pageNum to 1 and asks the presenter for
 * 12 books named like the keyword. Load-more raises pageNum and repeats the query. The result
 * callbacks read pageNum to decide whether to replace or append bookEntities, and they undo the
 * increment when a later page comes back empty. For a set with several sub-books, handleBookClick
 * stores partnerSupplier and subBooks before opening a bottom popup whose list reads them.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.GlideHelper
import app.presenter.UserBookListPresenter
import app.lesson.view.BookListView
import app.ui.util.RoundedCropTransform
import app.util.ResourceUtils
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.NewBookEntityAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.SubBookAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.CheckBookBean
import cn.com.beltalor.beltalor.bean.rebuild.NewBookEntity
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams
import cn.com.beltalor.beltalor.utils.judgeIsMeiHui
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.CustomPopWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_book_list.*

@Route(path = "/search/book/")
class SearchTeachingBookActivity : BaseRootActivity<UserBookListPresenter>(), BookListView {

    // Created once over bookEntities; later updates only notify it.
    private var adapter: NewBookEntityAdapter? = null
    private var bookEntities: MutableList<NewBookEntity> = arrayListOf()

    // Set in handleBookClick just before showBookPopup, which uses it to pick the cover view.
    private var partnerSupplier: Boolean = false;
    private var popWindow: CustomPopWindow? = null;
    // Sub-books of the last tapped set; both the popup adapter and its click handler index into
    // this list.
    private var subBooks: MutableList<TeachingBookBean.SubBookListBean> = arrayListOf();

    // Page of the latest request; the callbacks use it to choose between replacing and appending.
    private var pageNum: Int = 1
    // Kept from the last search so that load-more queries the same term.
    private var keyword: String = ""

    override fun initInjector() {
        presenter = UserBookListPresenter()
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun getLayoutId(): Int = R.layout.fragment_book_list
    override fun onReload() {
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
        statusBar.setBgColor(ResourceUtils.getColor(R.color.white))
        backTv.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        edit_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input made only of spaces counts as empty and shows the prompt
                    // instead of searching.
                    keyword = edit_search.getText().toString().trim()
                    if (keyword.isEmpty()) {
                        showMessage(getString(R.string.splash_please_input_key_word))
                    } else {
                        // A new search restarts at page 1 so that showUserBookList clears the old
                        // results.
                        pageNum = 1
                        val params = UserBookQueryParams()
                        params.name = keyword
                        params.pageNum = pageNum
                        params.pageSize = 12
                        presenter.loadUserBooks(params)
                    }
                }
                // Returns true for every action, not only search, so all editor actions are
                // consumed here.
                return true
            }
        })

        mRefresh.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the request. If that page is empty, onBookListEmpty rolls it
                // back: an empty page 3 resets pageNum to 2, and the next load-more asks for 3
                // again.
                pageNum++
                val params = UserBookQueryParams()
                params.name = keyword
                params.pageNum = pageNum
                params.pageSize = 12
                presenter.loadUserBooks(params)
            }
        })
    }

    override fun onBookListEmpty() {
        // An empty first page clears the list so the empty view shows; an empty later page keeps
        // the rows already loaded.
        if (pageNum == 1) {
            bookEntities.clear()
            mRefresh.finishRefresh()
        } else {
            pageNum--
            mRefresh.finishLoadMore()
        }
        initRecyclerView()
    }

    override fun showUserBookList(model: UserBookListBean?) {
        if (pageNum == 1) {
            mRefresh.finishRefresh()
            bookEntities.clear()
        } else {
            mRefresh.finishLoadMore()
        }
        model?.getRecords()?.let {
            // Fewer than 12 records marks the last page, so 7 records turn load-more off. Exactly
            // 12 keeps it on, and if the next page is empty, onBookListEmpty handles it.
            if (it.size < 12) {
                mRefresh.setEnableLoadMore(false)
            } else {
                mRefresh.setEnableLoadMore(true)
            }
        }

        model?.getRecords()?.forEach {
            // The entity type is 0 when judgeIsMeiHui returns true for the supplier, otherwise 1.
            val type =
                if (judgeIsMeiHui(it.getSupplier())) 0 else 1
            val newBookEntity = NewBookEntity(type, it)
            bookEntities.add(newBookEntity)
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        if (adapter == null) {
            adapter = NewBookEntityAdapter(activity, bookEntities)
            rv_search_book.adapter = adapter
            adapter?.setEmptyView(2131558839)
            adapter?.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Position indexes bookEntities, the same list the adapter was built with.
                    var bean = bookEntities[position].bean
                    handleBookClick(bean)
                }
            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun handleBookClick(bean: TeachingBookBean) {
        // A locked book goes to the check-result page in unlock mode, carrying a CheckBookBean
        // built from its fields.
        if (bean.isLocked()) {
            //未激活
            var unActiveBean = CheckBookBean()
            unActiveBean.setSeriesName(bean.getSeriesName())
            unActiveBean.setLevel(bean.getLevel())
            unActiveBean.setBookName(bean.getBookName());
            unActiveBean.setIsbn(bean.getIsbn());
            unActiveBean.setPublisher(bean.getPublisher());
            unActiveBean.setCoverLargeFilePath(bean.getCoverLargeFilePath());
            unActiveBean.setCoverMediumFilePath(bean.getCoverMediumFilePath());
            unActiveBean.setActiveStatus("activated");
            unActiveBean.setSupplier(bean.getSupplier());

            var bundle = Bundle();
            bundle.putString("type", "unlock");
            bundle.putSerializable("bean", unActiveBean);
            bundle.putString("bookPublishId", bean.getBookPublishInfoId());
            bundle.putBoolean("fromBookList", true);
            startARouter("/teaching_book/check/result", bundle);
        } else {
            // Book types are compared ignoring case. Single books, and sets holding exactly one
            // sub-book, open the detail page directly.
            if ("single".equals(bean.getBookType(), true) || ("set".equals(
                    bean.getBookType(),
                    true
                ) && bean.getSubBookList().size == 1)
            ) {
                //单本书  套书只有一本的直接跳转
                var id: String?;
                // For a one-book set, the publish id comes from its only sub-book rather than the
                // set.
                if ("single".equals(bean.getBookType(), true)) {
                    id = bean.getBookPublishInfoId();
                } else {
                    id = bean.getSubBookList().get(0).getBookPublishInfoId();
                }
                var bundle = Bundle();
                bundle.putString("printInfoId", bean.getBookPrintInfoId());
                bundle.putString("publishId", id);
                bundle.putString("type", bean.getBookType());
                bundle.putString("title", "");
                // An empty sub-book list is passed because this route opens one book.
                bundle.putSerializable("subBookList", ArrayList<TeachingBookBean.SubBookListBean>());
                startARouter("/teaching_book/detail/0", bundle);
            } else {
                //套书
                partnerSupplier = judgeIsMeiHui(bean.getSupplier());
                // Both fields must be set before showBookPopup, since the popup reads them instead
                // of taking them from bean.
                subBooks = bean.subBookList
                showBookPopup(bean)
            }
        }

    }

    private fun showBookPopup(bean: TeachingBookBean) {
        val popView =
            LayoutInflater.from(activity).inflate(R.layout.layout_book_set_list_choose_dialog, null);
        // Only one of the two cover views is shown; the other is set INVISIBLE, so it still takes
        // its layout space.
        var ivCover = if (partnerSupplier) popView.findViewById<BLImageView>(R.id.ivMHSCover) else popView.findViewById<BLImageView>(R.id.ivBookCover);
        if (partnerSupplier) {
            popView.findViewById<BLImageView>(R.id.ivBookCover).visibility = View.INVISIBLE;
            popView.findViewById<BLImageView>(R.id.ivMHSCover).visibility = View.VISIBLE;
        } else {
            popView.findViewById<BLImageView>(R.id.ivBookCover).visibility = View.VISIBLE;
            popView.findViewById<BLImageView>(R.id.ivMHSCover).visibility = View.INVISIBLE;
        }
        GlideHelper.with(activity)
            .load(bean.coverLargeFilePath)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCropTransform(10))
            .into(ivCover);

        setupSubBookList(popView);

        val builder = CustomPopWindow.PopupWindowBuilder(activity)
        builder.setContentView(popView)
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The shade calls cast to TeachingBookListActivity; when the activity is not of that type,
        // as? yields null and nothing happens.
        builder.setDismissListener {
            (activity as? TeachingBookListActivity)?.setShadeVisible(false)
        }
        builder.setLayoutId(R.style.popupwindow_style)
        val window = builder.create()
        // Shown at the bottom of the window, anchored to the results list.
        window.showAtLocation(rv_search_book, Gravity.BOTTOM, 0, 0);
        // Stored so that the cancel button and a sub-book tap can dismiss it.
        popWindow = window
        // The shade is turned on 200 ms after the popup appears, and the dismiss listener turns it
        // off.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                (activity as? TeachingBookListActivity)?.setShadeVisible(true)
            }
        }, 200);
        popView.findViewById<BLTextView>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popWindow?.dismiss()
            }
        });
    }

    private fun setupSubBookList(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvChooseBook)
        recyclerView.layoutManager =
            TeachingBookDetailKtActivity.CustomLayoutManager(activity, 1, false)
        var adapter =
            SubBookAdapter(
                R.layout.item_set_book_select_layout,
                subBooks
            )
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Position indexes subBooks, the list given to SubBookAdapter.
                var bean = subBooks.get(position);
                var bundle = Bundle();
                // Sub-book navigation sends an empty print info id and uses the sub-book's own id
                // and type.
                bundle.putString("printInfoId", "");
                bundle.putString("publishId", bean.id);
                bundle.putString("type", bean.bookType);
                bundle.putString("title", "");
                bundle.putSerializable("subBookList", ArrayList<TeachingBookBean.SubBookListBean>());
                startARouter("/teaching_book/detail/0", bundle);
                // The popup is dismissed after the detail route starts.
                popWindow?.dismiss();
            }
        })
    }

}
