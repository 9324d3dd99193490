/*
 * Shows a game list that mixes two kinds of row: series headers with a title and description, and
 * game videos with a name and a rounded cover. Each item's type picks a layout registered in init,
 * and convert sends the holder to the matching bind method.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.content.Context
import android.widget.ImageView
import app.glide.GlideHelper
import app.util.DisplayUtils
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.GameListViewType
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GameListAdapter (data: MutableList<GameListViewType>, context: Context) :
    BaseMultiItemQuickAdapter<GameListViewType, BaseViewHolder>(data) {


    /**
     * Type 0 maps to the series layout and type 1 to the video layout; convert switches on the
     * same numbers, so both places must change together.
     */
    init {
        addItemType(0, R.layout.item_rv_game_series)
        addItemType(1, R.layout.item_rv_game_video)
    }



    override fun convert(helper: BaseViewHolder, item: GameListViewType) {
        // Any other view type binds nothing.
        when(helper.itemViewType){
            0 -> {
                bindSeriesItem(helper, item)
            }

            1 -> {
                bindVideoItem(helper, item)
            }
        }
    }

    fun bindVideoItem(holder: BaseViewHolder, item: GameListViewType?) {
        // When videoBean is null nothing is set, so the row keeps whatever it showed before.
        item?.videoBean?.let {
            holder.setText(R.id.tv_name, it.name)
            GlideHelper.with(context).load(it.thumbnailPath)
                .placeholder(getDrawable(R.color.color_CBCACA, DisplayUtils.dipToPx(8f))).transform(
                    CenterCrop(), RoundedCropTransform(8)
                ).into(holder.getView<ImageView>(R.id.iv_game_cover))
        }
    }

    fun bindSeriesItem(holder: BaseViewHolder, item: GameListViewType?) {
        // When seriesCourseBean is null nothing is set and both texts keep their previous values.
        item?.seriesCourseBean?.let {
            holder.setText(R.id.tv_game_series_name, it.title)
            holder.setText(R.id.tv_game_series_desc, it.description)
        }
    }
}
