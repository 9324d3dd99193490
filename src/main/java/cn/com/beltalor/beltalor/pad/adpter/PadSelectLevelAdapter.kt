/*
 * Renders each level as its name plus an age range built from ageCodes. The row container's
 * background and both text colors switch between two looks. Selected rows get a pad_silver2 fill
 * with white text. Normal rows get a white fill with a 1dp pad_silver2 stroke and pad_silver2
 * text. Both shapes are rebuilt on every bind with 24dp corners.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.graphics.drawable.Drawable
import app.util.DisplayUtils
import app.util.ResourceUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.LevelBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout

class PadSelectLevelAdapter(data: MutableList<LevelBean>, layoutResId: Int = R.layout.pad_select_level_item) :
    BaseQuickAdapter<LevelBean, BaseViewHolder>(layoutResId, data) {



    private fun getNormalBackground(): Drawable = DrawableCreator.Builder()
        .setSolidColor(ResourceUtils.getColor(R.color.app_white))
        .setStrokeColor(ResourceUtils.getColor(R.color.pad_silver2))
        .setStrokeWidth(DisplayUtils.dipToPx(1f))
        .setCornersRadius(DisplayUtils.dipToPx(24f))
        .build()

    private fun getSelectedBackground(): Drawable = DrawableCreator.Builder()
        .setSolidColor(ResourceUtils.getColor(R.color.pad_silver2))
        .setCornersRadius(DisplayUtils.dipToPx(24f))
        .build()


    override fun convert(helper: BaseViewHolder, item: LevelBean) {
        helper.setText(R.id.level_name, item?.name)
        // When ageCodes is null the text is set to null and formatAgeRange is not called.
        helper.setText(R.id.level_num, item?.ageCodes?.let { formatAgeRange(it) })
        if (item?.selected == true) {
            helper.getView<BLConstraintLayout>(R.id.clsl_level).setBackground(getSelectedBackground())
            helper.setTextColor(R.id.level_name, ResourceUtils.getColor(R.color.app_white))
            helper.setTextColor(R.id.level_num, ResourceUtils.getColor(R.color.app_white))
        } else {
            helper.getView<BLConstraintLayout>(R.id.clsl_level).setBackground(getNormalBackground())
            helper.setTextColor(R.id.level_name, ResourceUtils.getColor(R.color.pad_silver2))
            helper.setTextColor(R.id.level_num, ResourceUtils.getColor(R.color.pad_silver2))
        }
    }

    /**
     * 格式化年龄段显示
     * 根据不同的年龄码组成情况，返回相应的格式化字符串
     */
    private fun formatAgeRange(ageCodes: List<Int>): String {
        // Only the first and last codes are read, in list order. [3, 4, 5] gives "3-5" followed by
        // the unit_suffix_sui string, and [4] gives "4" with the suffix. Middle values are ignored
        // and the list is not sorted first.
        return when {
            ageCodes.isEmpty() -> "" // 空列表返回空字符串
            ageCodes.size == 1 -> "${ageCodes[0]}${context.getString(R.string.unit_suffix_sui)}"
            else -> "${ageCodes.first()}-${ageCodes.last()}${context.getString(R.string.unit_suffix_sui)}"
        }
    }

}
