/*
 * Builds the rows of a student picker. Each row shows a display name, a user name and a gender
 * icon taken from a StudentUserBean.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectBabyAdapter extends BaseQuickAdapter<StudentUserBean, BaseViewHolder> {

    public SelectBabyAdapter(List<StudentUserBean> data) {
        super(R.layout.item_select_baby, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentUserBean item) {

        // The nickname is preferred, and the plain name is used when the nickname is null or
        // empty. The user name becomes an empty string in the same cases.
        helper.setText(R.id.tv_item_select_baby_name, TextUtils.isEmpty(item.getNickName()) ? item.getName() : item.getNickName());
        helper.setText(R.id.tv_item_select_baby_user_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());

        // Only a sex value of "1", ignoring case, gives the male icon. Any other value, including
        // null, gives the female icon.
        if ("1".equalsIgnoreCase(item.getSex())) {
            helper.setImageResource(R.id.iv_item_select_baby_gender_icon, R.mipmap.student_male_logo);
        } else {
            helper.setImageResource(R.id.iv_item_select_baby_gender_icon, R.mipmap.student_female_logo);
        }
    }
}
