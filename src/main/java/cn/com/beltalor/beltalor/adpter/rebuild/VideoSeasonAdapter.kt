/*
 * Renders each season row with a two-digit index, a name with its episode count, a "new" marker
 * and a bottom divider. The index and the divider both depend on the row's position in the
 * adapter.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoSeasonAdapter(data: MutableList<SeriesAlbumBean>, layoutResId: Int = R.layout.video_season_item) :
    BaseQuickAdapter<SeriesAlbumBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: SeriesAlbumBean) {

        // The index is one-based and padded to two digits: position 0 shows "01", and position 9
        // shows "10".
        helper.setText(R.id.tv_season_index, if (helper.adapterPosition+1<10) "0"+(helper.adapterPosition+1) else (helper.adapterPosition+1).toString())
        // When there is only one season, the row shows the count text without the season name.
        if (itemCount==1){
            // A status of "serial", in any letter case, selects str_video_all_number, and any
            // other status selects str_video_number; a number of 12 is passed as "(12)".
            val nameStr=if ("serial".equals(bean?.status,true)) context.getString(R.string.str_video_all_number ,"("+bean?.number+")") else  context.getString(R.string.str_video_number,"("+bean?.number+")")
            helper.setText(R.id.tv_video_season_name,nameStr)
        }else{
            val nameStr=if ("serial".equals(bean?.status,true)) bean?.name+context.getString(R.string.str_video_all_number ,"("+bean?.number+")") else  bean?.name+context.getString(R.string.str_video_number,"("+bean?.number+")")
            helper.setText(R.id.tv_video_season_name,nameStr)
        }
        helper.setVisible(R.id.iv_season_new,bean?.isIsNew==true)
        // The bottom divider is hidden only on the last row.
        helper.setGone(R.id.view_season_bottom_line,!(helper.adapterPosition != itemCount - 1))
    }

}
