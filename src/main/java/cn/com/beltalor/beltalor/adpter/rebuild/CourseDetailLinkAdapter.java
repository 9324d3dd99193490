/*
 * Shows each link title as a row. The checked item gets larger bold text and a visible indicator.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.com.beltalor.beltalor.bean.rebuild.CourseDetailLinkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLView;

import java.util.List;

public class CourseDetailLinkAdapter extends BaseQuickAdapter<CourseDetailLinkBean, BaseViewHolder> {

    public CourseDetailLinkAdapter(List<CourseDetailLinkBean> list) {
        super(2131558801, list);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailLinkBean item) {
        boolean isCheck = item.isChecked();
        TextView tvFlag = (TextView) helper.getView(2131362403);
        BLView indicator2 = (BLView) helper.getView(2131362411);

        tvFlag.setText(item.getTitle());

        // These sizes are in sp, the unit TextView.setTextSize(float) uses.
        tvFlag.setTextSize(isCheck ? 26 : 21);
        tvFlag.setTypeface(isCheck ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift when the
        // check moves.
        indicator2.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
    }
}
