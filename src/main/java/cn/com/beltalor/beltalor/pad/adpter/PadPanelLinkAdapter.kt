/*
 * Binds each stage as an icon loaded from iconUrl. The selected stage gets a visible flag view and
 * a pad_bg rounded background. Every other stage gets a hidden flag and an app_white background.
 * Both backgrounds use a 20dp corner radius converted to pixels.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import app.glide.GlideHelper
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StageBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLImageView

class PadPanelLinkAdapter(data: MutableList<StageBean>, layoutResId: Int = R.layout.pad_level_select_item) :
    BaseQuickAdapter<StageBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: StageBean) {
        GlideHelper.with(context).load(item?.iconUrl).into(helper.getView<ImageView>(R.id.fiv_img))
        // A null item or a null isSelected counts as not selected.
        val mLevelName = item?.isSelected ?: false
        if (mLevelName) {
            helper.setVisible(R.id.flag, true)
            val mBox = helper.getView<BLImageView>(R.id.fiv_img)
            mBox.background = getDrawable(
                R.color.pad_bg,
                DisplayUtils.dipToPx(20f)
            )
        } else {
            helper.setVisible(R.id.flag, false)
            val mBox  = helper.getView<BLImageView>(R.id.fiv_img)
            mBox.background = getDrawable(
                R.color.app_white,
                DisplayUtils.dipToPx(20f)
            )
        }
    }

}
