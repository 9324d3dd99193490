/*
 * Styles one date cell with a week label, a date and a course marker. The background and text
 * colors come from the today, selected and rest-day flags.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.RelativeLayout;

import app.util.CommonUtils;
import app.util.ResourceUtils;

import cn.com.beltalor.beltalor.bean.rebuild.ClassLessonDateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

public class ClassLessonDateAdapter extends BaseQuickAdapter<ClassLessonDateBean, BaseViewHolder> {

    protected ClassLessonDateAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassLessonDateBean item) {
        RelativeLayout rlMain = (RelativeLayout) helper.getView(2131362443);
        helper.setText(2131362409, item.getWeekDesc());
        helper.setText(2131362408, item.getDate());
        //有课
        helper.setVisible(2131362407, item.isHaveCourse());

        // Selection takes priority over today's styling. It replaces the builder, so a selected
        // today cell gets only the selected shape and color.
        int textColor = ResourceUtils.getColor(2131100182);
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        //设置今天的样式
        if (item.isToady()) {
            builder.setCornersRadius(CommonUtils.dpToPx(20.0F)).setSolidColor(ResourceUtils.getColor(2131100226));
        } else {
            builder.setSolidColor(ResourceUtils.getColor(2131100572));
        }
        //设置选中状态
        if (item.isSelect()) {
            textColor = ResourceUtils.getColor(2131100572);
            // A fresh builder is needed because the earlier one may already hold today's corner
            // and color settings.
            builder = new DrawableCreator.Builder();
            //设置选中样式
            builder.setCornersRadius(CommonUtils.dpToPx(20.0F)).setSolidColor(ResourceUtils.getColor(2131100176));
        }
        //设置休息日文字颜色
        int weekColor = textColor;
        // Rest days change only the week label's color, and only when the cell is unselected. A
        // selected rest day uses the selected text color for both labels.
        if (item.isRestDay() && !item.isSelect()) {
            weekColor = ResourceUtils.getColor(2131100232);
        }
        helper.setTextColor(2131362409, weekColor);
        helper.setTextColor(2131362408, textColor);
        rlMain.setBackground(builder.build());
    }
}
