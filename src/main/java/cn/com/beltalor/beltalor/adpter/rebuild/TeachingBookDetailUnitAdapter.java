/*
 * Lists the units of a teaching book. Each row shows its unit name, and the item's checked flag
 * picks the background drawable and text colour.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ResourceUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailUnitBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TeachingBookDetailUnitAdapter extends BaseQuickAdapter<TeachingBookDetailUnitBean, BaseViewHolder> {
    public TeachingBookDetailUnitAdapter(List<TeachingBookDetailUnitBean> data) {
        super(R.layout.item_teaching_book_detail_unit, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeachingBookDetailUnitBean item) {
        RelativeLayout layout_item_teaching_book_detail_unit_layout = helper.getView(R.id.rl_item_teaching_book_detail_unit_layout);
        TextView textView = helper.getView(R.id.tv_item_teaching_book_detail_unit_name);
        textView.setText(item.getUnitName());
        // Both branches set the background and the text colour, so a reused row never keeps the
        // highlight of the unit it showed before. Checked units get teaching_book_detail_unit_bg
        // with color_ff202020 text; unchecked units get teaching_book_detail_unit_no_bg with
        // color_put_202020.
        boolean checked = item.isChecked();
        if (checked) {
            layout_item_teaching_book_detail_unit_layout.setBackgroundResource(R.drawable.teaching_book_detail_unit_bg);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_ff202020));
        } else {
            layout_item_teaching_book_detail_unit_layout.setBackgroundResource(R.drawable.teaching_book_detail_unit_no_bg);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_put_202020));
        }
    }
}
