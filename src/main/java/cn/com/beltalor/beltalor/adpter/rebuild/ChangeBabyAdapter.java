/*
 * Fills one row per student user. Each row gets a display name and a head image picked from two
 * bundled drawables by the sex field. Two more views follow the user's default flag: one for
 * visibility and one for enabled state.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideHelper;
import android.text.TextUtils;

import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChangeBabyAdapter extends BaseQuickAdapter<StudentUserBean, BaseViewHolder> {
    public ChangeBabyAdapter(List<StudentUserBean> list) {
        super(2131558798, list);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentUserBean item) {
        ImageView ivHead = (ImageView) helper.getView(2131362393);
        TextView tvName = (TextView) helper.getView(2131362394);
        TextView tvHomePage = (TextView) helper.getView(2131362396);
        // The nickname is used whenever it is non-null, even if it is empty. Only a null nickname
        // falls back to the name.
        tvName.setText(item.getNickName() == null ? item.getName() : item.getNickName());

        // An empty or null sex value is treated like "1". Only other values pick the second head
        // image.
        if (TextUtils.isEmpty(item.getSex()) || "1".equals(item.getSex())) {
            GlideHelper.with(getContext()).load(Integer.valueOf(2131689509)).into(ivHead);
        } else {
            GlideHelper.with(getContext()).load(Integer.valueOf(2131689510)).into(ivHead);
        }
        // A default user shows this view and has the other one disabled. A non-default user gets
        // the reverse.
        helper.setVisible(2131362396, item.isIsDefault());
        helper.setEnabled(2131362395, !item.isIsDefault());
    }
}
