/*
 * Binds each series as a title, a description, an optional cover and a nested RecyclerView of its
 * contents, which gets a new PadSpecialCourseAdapter on each bind. A tap on a nested item goes
 * through SeriesItemClickListener. It looks up the content by the inner position and forwards it,
 * together with the outer row's adapter position, to the OnSeriesClickListener set through
 * setOnSeriesClickListener. If no listener has been set, taps do nothing.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.glide.GlideHelper
import app.series.OnSeriesClickListener
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.FitCenter

class PadSeriesCourseAdapter(
    data: MutableList<ColumnContentBean.SeriesList>,
    layoutResId: Int = R.layout.pad_series_course_item
) :
    BaseQuickAdapter<ColumnContentBean.SeriesList, BaseViewHolder>(layoutResId, data) {


    /**
     * SeriesItemClickListener reads this through the adapter at click time, so a listener set
     * after binding still reaches rows already shown.
     */
    private var listener: OnSeriesClickListener? = null

    fun setOnSeriesClickListener(listener: OnSeriesClickListener?) {
        this.listener = listener
    }



    /**
     * 绑定头部图片和课程列表
     * @param helper ViewHolder帮助类，用于操作视图
     * @param item SeriesList数据对象，包含专栏信息和课程列表
     */
    private fun bindCoverAndContent(helper: BaseViewHolder, item: ColumnContentBean.SeriesList?) {
        //绑定头部图片
        if (item != null && item.coverUrl?.isNotEmpty() == true) {
            helper.setGone(R.id.new_iv_pad_series_cover, false)
            Glide.with(context).load(item.coverUrl).transform(FitCenter())
                .into(helper.getView<ImageView>(R.id.new_iv_pad_series_cover))
        } else {
            // A null item or a null or empty coverUrl hides the cover, so the previous row's image
            // is not left showing.
            helper.setGone(R.id.new_iv_pad_series_cover, true)
        }
        //绑定右侧箭头图片
        GlideHelper.with(context).asGif().load(R.drawable.videos_detail_arrow).into(helper.getView<ImageView>(R.id.arrow_iv))

        //如果专栏包含课程列表，则绑定课程列表
        item?.contentList?.let { contentList ->
            val specialAdapter = PadSpecialCourseAdapter(contentList)
            specialAdapter.setOnItemClickListener(SeriesItemClickListener(contentList, this, helper))
            val contentRv = helper.getView<RecyclerView>(R.id.series_content_rv)
            contentRv.adapter = specialAdapter
        } ?: run {
            // Clearing the adapter stops a reused row from showing the previous series' contents
            // when contentList is null.
            helper.getView<RecyclerView>(R.id.series_content_rv).adapter = null
        }
    }

    /**
     * 系列课程点击事件监听器
     * @property list 系列课程列表
     * @property leStudyAdapter 适配器实例
     * @property holder ViewHolder实例
     */
    class SeriesItemClickListener(
        val list: List<SeriesContentBean>,
        val leStudyAdapter: PadSeriesCourseAdapter,
        val holder: BaseViewHolder
    ) : OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = list[position]
            // holder.adapterPosition is read at click time, so it gives the row's current position
            // rather than its position at bind time.
            leStudyAdapter.listener?.onSeriesClick(item, holder.adapterPosition)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ColumnContentBean.SeriesList) {
        helper.setText(R.id.title, item?.title)
        helper.setText(R.id.desc, item?.description)
        bindCoverAndContent(helper, item)

    }
}
