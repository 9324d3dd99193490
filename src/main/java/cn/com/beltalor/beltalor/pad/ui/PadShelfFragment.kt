/*
 * Shows one shelf section taken from a HomeContentBean in the arguments: its title, a "more" link
 * and a list of content items. newInstance stores the bean, initViews reads it back, fills the
 * title, takes its item list and builds the adapter once. The bean's schemaType picks the route
 * for the "more" link, and each item tap is turned from the item's schema URI into a scan-result
 * route.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import cn.com.beltalor.beltalor.pad.adpter.PadHomeShelfAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.IconTextView
import app.base.presenter.BasePresenter2

class PadShelfFragment :
    BaseRootFragment<BasePresenter2<*>>() {
    companion object ShelfFragmentFactory {
        /**
         * Stores the bean as a Serializable under "content", the key initViews reads back, so the
         * two keys must change together.
         */
        fun newInstance(data: HomeContentBean): PadShelfFragment {
            val fragment = PadShelfFragment()
            val b = Bundle()
            b.putSerializable("content", data)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * initViews replaces this with the bean's own list before initAdapter runs, so the adapter
     * gets that list and not this empty one.
     */
    var contentList: MutableList<HomeContentBean.ContentDTOList?> =
        ArrayList<HomeContentBean.ContentDTOList?>()

    /**
     * True only when schemaType equals "textBook" ignoring case; a null schemaType compares as
     * false, so the more link then opens the book gallery.
     */
    private var isTextBook = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_shelf
    }

    override fun initViews() {
        val content = arguments
            ?.getSerializable("content") as HomeContentBean
        requireView().findViewById<TextView>(R.id.newTvShelfTopTitle)!!.text =
            content.name

        contentList = content.contentDTOList

        isTextBook = "textBook".equals(content.schemaType, ignoreCase = true)

        initAdapter()
    }

    override fun initData() {
        val textView = requireView().findViewById<IconTextView>(R.id.newTvShelfTopMore)
        textView!!.text = getString(R.string.more) + getString(R.string.image_character_discern_c)
    }

    override fun initData2() {
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(supportActivity)
    }

    /**
     * ButterKnife binds this to the more view; the when acts only on that id and ignores any other
     * view.
     */
    @OnClick(R.id.newTvShelfTopMore)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.newTvShelfTopMore -> if (isTextBook) {
                startARouter("/pad/teaching_material", null)
            } else {
                startARouter("/pad/book_gallery", null)
            }

            else -> {}
        }
    }

    override fun onReload() {
    }

    private var adapter: PadHomeShelfAdapter? = null

    /**
     * The adapter is built only on the first call, and a later call keeps it and its list. The
     * itemDecorationCount check stops a second spacing decoration from stacking on the same
     * RecyclerView.
     */
    private fun initAdapter() {
        if (adapter == null) {
            adapter = PadHomeShelfAdapter(contentList)
            requireView().findViewById<RecyclerView>(R.id.newRvShelf)!!.adapter = adapter
            if (requireView().findViewById<RecyclerView>(R.id.newRvShelf)!!.itemDecorationCount == 0) {
                requireView().findViewById<RecyclerView>(R.id.newRvShelf)!!
                    .addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            itemPosition: Int,
                            parent: RecyclerView
                        ) {
                            // Every item gets the same left inset, for example a 2000 px screen
                            // and 72 dp at 144 px: 2000 × 0.29 = 580, minus 432 = 148, divided by
                            // 4 gives 37 px.
                            super.getItemOffsets(outRect, itemPosition, parent)
                            //这里的意思是RecyclerView可以显示3个Item,所以间距有4个
                            outRect.left =
                                ((DisplayUtils.getScreenWidth() * 0.29f - DisplayUtils.dipToPx(72f) * 3) / 4).toInt()
                        }
                    })
            }
            adapter?.setListener(UnlockClickListener())
        }
    }

    override fun initInjector() {
    }

    inner class UnlockClickListener : PadHomeShelfAdapter.ShelfItemListener {
        /**
         * Reads the extendParam query value from the schema URI, parses it as a JSON object and
         * sends its publishInfoId to the scan-result screen as an "unlock" request. Nothing
         * happens when the schema is empty or has no extendParam, and malformed JSON makes the
         * JSONObject constructor throw JSONException.
         */
        override fun onItemClick(info: HomeContentBean.ContentDTOList?) {
            val schema = info?.schema
            if (schema!!.length > 0) {
                val schemaUri = Uri.parse(schema)
                val extendParam = schemaUri.getQueryParameter("extendParam")
                if (extendParam != null) {
                    val bookPublishId = JSONObject(
                        String(
                            extendParam.toByteArray(Charsets.UTF_8),
                            StandardCharsets.UTF_8
                        )
                    ).optString("publishInfoId")
                    val bundle = Bundle()
                    bundle.putString("type", "unlock")
                    bundle.putString("bookPublishId", bookPublishId)
                    startARouter("/pad/scan_result", bundle)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
