/*
 * Shows a three-column grid of picture books on the pad gift page, loaded through
 * PictureBookPresenter2. initData2 creates the presenter and initViews asks it to load, so the
 * presenter must be assigned before initViews runs. Results come back through showPictureBooks and
 * are appended to pictureBooks, the same list the adapter renders. The first delivery builds the
 * grid, its spacing and its click handling, and later deliveries only refresh it. Tapping a book
 * opens the picture book route with that book's id, theme and age.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.view.PadPictureBookView
import app.presenter.PictureBookPresenter2
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import cn.com.beltalor.beltalor.pad.adpter.PadGiftPictureBookAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import kotlinx.android.synthetic.main.fragment_gift_picture_book.*

/**
 * @des pad 礼包页面绘本
 */

class PadGiftPictureBookFragment : BaseRootFragment<PictureBookPresenter2>(),PadPictureBookView {
    companion object {
        fun newInstance(): PadGiftPictureBookFragment {
            return PadGiftPictureBookFragment()
        }
    }

    private val pictureBookLink = listOf(
        "https://h5.picturebooks.example/tiger", // 老虎本
        "https://cdn.picturebooks.example/H5/%E5%A4%A7%E8%80%81%E8%99%8E/index.html", // 老虎本
        "https://h5.picturebooks.example/mole/" // 鼹鼠本
    )
    private val pictureBookIntroduce = listOf(
        "The Toothless Tiger",
        "The Toothless Tiger",
        "Little Mole Digging the Tunnels"
    )

    // The adapter is built on this exact list, so appending here and then calling
    // notifyDataSetChanged is what puts new books on screen.
    private val pictureBooks = mutableListOf<PadPictureBookBean>()
    private var adapter: PadGiftPictureBookAdapter? = null

    // A null list is ignored; a non-null one is added after whatever is already shown rather than
    // replacing it.
    override fun showPictureBooks(list: List<PadPictureBookBean>?) {
        list?.let {
            pictureBooks.addAll(it)
            setBookAdapter()
        }
    }

    /**
     * 初始化
     */
    private fun setBookAdapter() {
        // The adapter is null only on the first delivery, so the layout manager, decoration and
        // click listener are set up once and never stacked on later calls.
        if (adapter == null) {
            adapter = PadGiftPictureBookAdapter(R.layout.item_gift_picture_book, pictureBooks)
            giftPictureBookRv.layoutManager = GridLayoutManager(supportActivity, 3)
            giftPictureBookRv.adapter = adapter
            giftPictureBookRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val pos = parent.getChildAdapterPosition(view)
                    // In the three-span grid, positions 1 and 2 are the second and third cells of
                    // the first row: each gets a 40dp left gap and no right gap, while position 0
                    // and every later item keep the offsets from super.
                    if (pos == 1 || pos == 2) {
                        outRect.left = DisplayUtils.dipToPx(40f)
                        outRect.right = 0
                    }
                }
            })
            // The position indexes pictureBooks directly, which is valid because the adapter
            // displays that same list.
            adapter?.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.putLong("pictureBookId", pictureBooks[position].id)
                bundle.putString("theme", pictureBooks[position].themeName)
                bundle.putString("age", pictureBooks[position].ageStr)
                startARouter("/pad/picture_book/index",bundle)
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onPictureBookEmpty() { }

    override fun getLayoutId(): Int = R.layout.fragment_gift_picture_book

    override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)

    override fun initViews() {
        //获取绘本列表信息
        presenter.loadPictureBooks()
    }

    override fun onReload() { }

    override fun initData() { }

    override fun initData2() {
        // initViews calls presenter.loadPictureBooks, so the presenter has to be created here
        // first.
        presenter = PictureBookPresenter2()
    }

    override fun initInjector() { }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
