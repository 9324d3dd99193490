/*
 * Shows each e-book's name in a row. The row's divider is hidden on the last adapter position, so
 * nothing is drawn below the final book.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EBookAdapter extends BaseQuickAdapter<TeachingBookDetailBean.EBookBean, BaseViewHolder> {
    public EBookAdapter(List<TeachingBookDetailBean.EBookBean> list) {
        super(2131558767, list);
    }

    @Override
    public void convert(BaseViewHolder helper, TeachingBookDetailBean.EBookBean item) {
        helper.setText(2131363450, item.getName());
        helper.setVisible(2131363109, (helper.getAdapterPosition() != (getItemCount() - 1)));
    }
}
