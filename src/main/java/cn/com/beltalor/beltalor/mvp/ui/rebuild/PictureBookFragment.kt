/*
 * Loads a list of picture books once through PictureBookPresenter2 and shows them in a
 * RecyclerView with HomeBookAdapter. initViews starts the load. showPictureBooks appends any
 * non-empty result to books and calls setBookAdapter. On its first call, setBookAdapter creates
 * the adapter, a left-spacing item decoration and a click listener; after that it only notifies
 * the adapter. Tapping a book opens the picture book route with that book's id, theme name and age
 * string.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeBookAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import cn.com.beltalor.beltalor.utils.startARouter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.lesson.view.PadPictureBookView
import app.presenter.PictureBookPresenter2
import app.util.AppUtils

import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlinx.android.synthetic.main.rebuild_picture_book.*

class PictureBookFragment : BaseRootFragment<PictureBookPresenter2>(), PadPictureBookView {
    private var bookAdapter: HomeBookAdapter? = null

    private var images = listOf(
        "https://h5.app.example/tiger",
        "https://cdn.app.example/H5/%E5%A4%A7%E8%80%81%E8%99%8E/index.html",
        "https://h5.app.example/mole/"
    )

    private var titles = listOf("The Toothless Tiger", "The Toothless Tiger", "Little Mole Digging the Tunnels")

    private var books = mutableListOf<PadPictureBookBean>()

    // Null or empty results are ignored. Non-empty results are appended, never replaced, so
    // repeated calls add to the list.
    override fun showPictureBooks(list: List<PadPictureBookBean>?) {
        if (!list.isNullOrEmpty()){
            books.addAll(list)
            setBookAdapter()
        }

    }

    override fun getLayoutId(): Int = R.layout.rebuild_picture_book

    override fun initData() {
        titleBar.visibility = View.GONE
    }

    override fun initInjector() {

    }

    override fun onReload() {

    }

    override fun initViews() {
        // This is the only place a load is started; there is no refresh path.
        presenter.loadPictureBooks()
    }

    override fun initData2() {
        presenter = PictureBookPresenter2()
    }

    companion object {
        fun newInstance(): PictureBookFragment {
            val fragment = PictureBookFragment()
            return fragment
        }
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    fun setBookAdapter(){
        if (bookAdapter == null){
            bookAdapter = HomeBookAdapter(books)

            rebuild_rv_book.adapter = bookAdapter
            // The spacing assumes three columns. Example: screen width 1080 and offset 60 give
            // width 360 and space (360 − 60) / 2 = 150 px.
            var width = AppUtils.getScreenWidth(activity) / 3
            val count = activity.resources.getDimension(R.dimen.ui_rvitem_offset).toInt()
            val space = (width - count) / 2
            // Checking the decoration count stops a second spacing decoration from being added to
            // the same RecyclerView.
            if (rebuild_rv_book.itemDecorationCount == 0) {
                rebuild_rv_book.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Only a left inset is applied; the other sides keep whatever super set.
                        outRect.left = space
                        outRect.right = 0
                    }
                })
            }
            bookAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val bundle = Bundle()
                    bundle.putLong("pictureBookId", books[position].id)
                    bundle.putString("theme", books[position].themeName)
                    bundle.putString("age", books[position].ageStr)
                    // The keys match those PhonePictureBookFragment passes to the same route.
                    // Here, age comes from the book itself rather than from the host activity.
                    startARouter("/pad/picture_book/index", bundle)
                }
            })
        }else{
            bookAdapter?.notifyDataSetChanged()
        }

    }

    // An empty result triggers no view change here.
    override fun onPictureBookEmpty() {
       
    }
}
