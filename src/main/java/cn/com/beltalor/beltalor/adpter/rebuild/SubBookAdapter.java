/*
 * Lists the sub-books of a teaching book. The caller supplies the row layout, which must contain
 * the name and divider views bound here. The name colour follows the item's checked flag, and the
 * divider is hidden on the last row.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ResourceUtils;

import java.util.List;

public class SubBookAdapter extends BaseQuickAdapter<TeachingBookBean.SubBookListBean, BaseViewHolder> {
    public SubBookAdapter(int layoutResId, List<TeachingBookBean.SubBookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeachingBookBean.SubBookListBean item) {
        helper.setText(R.id.tv_item_sub_book_name, item.getBookName());
        // Checked items use color_202020 and unchecked items use color_put_202020, resolved to a
        // colour value on the next line.
        int color = item.isChecked() ? R.color.color_202020 : R.color.color_put_202020;
        helper.setTextColor(R.id.tv_item_sub_book_name, ResourceUtils.getColor(color));
        // The last row is the one at position getItemCount() - 1. For example, with 3 rows,
        // position 2 hides its divider.
        helper.setVisible(R.id.view_item_sub_book_line, !(helper.getAdapterPosition() == getItemCount() - 1));
    }
}
