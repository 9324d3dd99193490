package cn.com.beltalor.beltalor.adpter.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideHelper;
import app.client.common.module.user.account.child.ChildAccountChecker;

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
        ImageView ivHead = (ImageView) helper.b(2131362393);
        TextView tvName = (TextView) helper.b(2131362394);
        TextView tvHomePage = (TextView) helper.b(2131362396);
        tvName.setText(item.getNickName() == null ? item.getName() : item.getNickName());

        if (ChildAccountChecker.check(item.getSex()) || "1".equals(item.getSex())) {
            GlideHelper.with(d()).a(Integer.valueOf(2131689509)).a(ivHead);
        } else {
            GlideHelper.with(d()).a(Integer.valueOf(2131689510)).a(ivHead);
        }
        helper.c(2131362396, item.isIsDefault());
        helper.a(2131362395, !item.isIsDefault());
    }
}
