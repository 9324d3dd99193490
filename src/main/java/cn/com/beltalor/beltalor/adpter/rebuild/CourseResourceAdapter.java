/*
 * Lists a lesson's courseware entries, each with a name, a type icon, a divider and a status area.
 * The status area is decided in two passes. First it is set by completion. Then homework status
 * overrides it when the status is one of three known values.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideHelper;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CourseResourceAdapter extends BaseQuickAdapter<CourseResourceBean.LessonCoursewareDetailsDTOListBean, BaseViewHolder> {
    public CourseResourceAdapter(List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> list) {
        super(2131558802, list);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseResourceBean.LessonCoursewareDetailsDTOListBean item) {

        ImageView ivFlag = (ImageView) helper.getView(2131362442);
        TextView tvName = (TextView) helper.getView(2131362441);
        View line = helper.getView(2131362411);

        tvName.setText(item.getName());
        String type = item.getType();
        //类型为空时默认为document类型
        if (TextUtils.isEmpty(type)) {
            type = "document";
        }

        // The starting value is the document icon, so any type outside the five cases gets that
        // icon too. Matching ignores case because the type is lowercased first.
        int typeRes = 2131689521;
        switch (type.toLowerCase()) {
            case "picture":
                typeRes = 2131689522;
                break;
            case "video":
                typeRes = 2131689523;
                break;
            case "document":
                typeRes = 2131689521;
                break;
            case "audio":
                typeRes = 2131689517;
                break;
            case "h5":
                typeRes = 2131689519;
                break;
        }
        GlideHelper.with(getContext()).load(Integer.valueOf(typeRes)).into(ivFlag);

        // The divider is hidden only for the last entry of the data list.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // Completed entries show the status image with the completed icon and hide the other view.
        // All other entries show the other view instead.
        if ("completed".equalsIgnoreCase(item.getIsCompleted())) {
            helper.setVisible(2131363140, true);
            helper.setVisible(2131363584, false);
            helper.setImageResource(2131363140, 2131689712);
        } else {
            helper.setVisible(2131363140, false);
            helper.setVisible(2131363584, true);
        }
        //作业资源logo
        if (!TextUtils.isEmpty(item.getHomeworkStatus())) {
            switch (item.getHomeworkStatus()) {
                case "wait_submit": {
                    helper.setVisible(2131363584, false);
                    helper.setVisible(2131363140, true);
                    helper.setImageResource(2131363140, 2131689734);
                }
                break;
                case "wait_review": {
                    helper.setVisible(2131363584, false);
                    helper.setVisible(2131363140, true);
                    helper.setImageResource(2131363140, 2131689733);
                }
                break;
                case "reviewed": {
                    helper.setVisible(2131363584, false);
                    helper.setVisible(2131363140, true);
                    helper.setImageResource(2131363140, 2131689732);
                }
                break;
            }
        }
    }
}
