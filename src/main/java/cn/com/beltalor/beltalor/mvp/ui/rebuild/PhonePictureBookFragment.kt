/*
 * Shows a paged list of picture books for one level code and theme, loaded through
 * ThemePicturePresenter and displayed with BookGalleryAdapter. initViews reads the arguments,
 * connects pull-to-refresh and load-more to presenter.loadPictureBookPage, and starts an automatic
 * refresh. Results return through showPictureBooks or showPictureBooksError. Each updates the
 * shared books list and the page counter, then calls setBookAdapter, which builds the adapter once
 * and afterwards only notifies it. setLevelAndTheme swaps the filters and reloads from page 1.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.BookGalleryAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.BookThemeBean
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookListBean

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.lesson.contract.PictureBookHomeView
import app.lesson.presenter.ThemePicturePresenter

import com.chad.library.adapter.base.listener.OnItemClickListener
import app.log.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.rebuild_phone_picture_book.*

class PhonePictureBookFragment : BaseRootFragment<ThemePicturePresenter>(),
    PictureBookHomeView {
    override fun getLayoutId(): Int = R.layout.rebuild_phone_picture_book

    override fun initData() {

    }

    override fun initInjector() {

    }

    override fun onReload() {

    }

    override fun initViews() {
        // Arguments come from newInstance; without them levelCode and themeId keep their
        // empty-string defaults.
        arguments?.let {
            levelCode = it.getString("levelCode", "")
            themeId = it.getString("themeId", "")
        }

        LogUtil.logInfo("phoneBook", "levelCode $levelCode theme $themeId")

        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request; showPictureBooksError lowers it again on
                // failure, so the next load-more asks for the same page.
                page++
                presenter.loadPictureBookPage(levelCode, page, themeId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Setting page to 1 makes showPictureBooks replace the list instead of appending
                // to it.
                page = 1
                presenter.loadPictureBookPage(levelCode, page, themeId)
            }
        })

        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        mRefresh.autoRefresh()
    }

    override fun initData2() {
        presenter = ThemePicturePresenter()
    }

    companion object{
        fun newInstance(levelCode: String, themeId: String):PhonePictureBookFragment{
            val fragment = PhonePictureBookFragment()
            val bundle = Bundle()
            bundle.putString("levelCode", levelCode)
            bundle.putString("themeId", themeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    // The adapter holds this same books list, so later changes to books only need
    // notifyDataSetChanged.
    private var bookAdapter:BookGalleryAdapter? = null
    private var books: MutableList<PadPictureBookBean> = mutableListOf<PadPictureBookBean>()
    // A 1-based number for the page most recently requested; showPictureBooks reads it to choose
    // between replacing and appending.
    private var page = 1
    private var levelCode = ""
    private var themeId = ""

    fun setBookAdapter(){
        if (bookAdapter == null){
            bookAdapter =
                BookGalleryAdapter(books)

            rvBook.adapter = bookAdapter
            var emptyView =
                View.inflate(activity, R.layout.rebuild_recycler_empty_layout, null)
            emptyView.findViewById<TextView>(R.id.emptyTipTv)!!.text =
                getString(R.string.common_empty_tip)
            bookAdapter?.setEmptyView(emptyView)
            bookAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The cast requires the host activity to be BookGalleryActivity; under any
                    // other host it throws ClassCastException.
                    ARouter.getInstance().build("/pad/picture_book/index").withLong("pictureBookId", books[position].id)
                        .withString("theme", books[position].themeName).withString("age", (activity as BookGalleryActivity).getAgeRange()).navigation()
                }
            })
        }else{
            bookAdapter?.notifyDataSetChanged()
        }

    }

    // Example: page 1 with 12 records clears the list, adds 12 and keeps load-more on; page 2 with
    // 5 records appends them and turns load-more off.
    override fun showPictureBooks(bean: PadPictureBookListBean?) {
        bean?.also {
            if (page == 1){
                mRefresh.finishRefresh()
                books.clear()
            }else{
                mRefresh.finishLoadMore()
            }
            if (bean.records != null){
                books.addAll(bean.records)
                // The threshold of 12 is checked against this page's count, not the total of all
                // loaded pages.
                if (bean.records.size < 12){
                    mRefresh.setEnableLoadMore(false)
                }else{
                    mRefresh.setEnableLoadMore(true)
                }
            }else{
                // Null records mark the end of data; on page 1 the list is also emptied, so the
                // empty view appears.
                mRefresh.setNoMoreData(true)
                mRefresh.setEnableLoadMore(true)
                if (page == 1){
                    books.clear()
                }
            }
        } ?: if (page == 1) mRefresh.finishRefresh() else mRefresh.finishLoadMore()
        setBookAdapter()
    }

    // A first-page failure clears the list to show the empty view; a later-page failure keeps what
    // is loaded.
    override fun showPictureBooksError() {
        if (page == 1){
            books.clear()
            mRefresh.finishRefresh()
        }else{
            page--
            mRefresh.finishLoadMore()
        }
        setBookAdapter()
    }

    // This uses mRefresh, so it must only be called after the view exists.
    fun setLevelAndTheme(levelCode: String, themeId: String){
        LogUtil.logInfo("phoneBook", "set data $levelCode")
        this.levelCode = levelCode
        this.themeId = themeId
        page = 1
        mRefresh.autoRefresh()
    }

    // Level and theme callbacks from PictureBookHomeView are not used here and do nothing.
    override fun showLevels(levels: MutableList<LevelBean>) {
       
    }

    override fun showLevelsError() {
        
    }

    override fun showThemes(category: List<BookThemeBean>) {
       
    }

    override fun showThemesError() {
       
    }
}
