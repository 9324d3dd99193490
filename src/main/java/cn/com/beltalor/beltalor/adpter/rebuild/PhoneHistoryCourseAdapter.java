/*
 * Binds a sectioned course-history list. Header rows show only the section's header string, and
 * content rows come in two types, 1001 for lessons and 1002 for courses, each inflated from its
 * own layout. convert switches on the item type and calls the matching bind method. Both bind
 * methods fill the lesson name and show an evaluate icon only when the item's evaluation flag is
 * "not_evaluated", ignoring case. Course rows also show a start–end time, the teacher's name and a
 * circle-cropped teacher photo.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.view.View;
import android.widget.ImageView;

import app.util2.TimeUtils;
import app.glide.GlideHelper;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.bean.rebuild.PhoneHistorySection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PhoneHistoryCourseAdapter extends BaseSectionQuickAdapter<PhoneHistorySection, BaseViewHolder> {

    public PhoneHistoryCourseAdapter(List data) {
        super(R.layout.item_phone_home_history_course, data);

        // These codes must match what PhoneHistorySection.getItemType returns, because convert
        // switches on the same two values; any other type reaches the switch and gets nothing
        // bound.
        addItemType(1001, R.layout.item_phone_home_history_course_lesson);
        addItemType(1002, R.layout.item_phone_home_history_course_course);

        // child views that report item child events
        addChildClickViewIds(new int[]{R.id.iv_item_phone_home_history_course_lesson_evaluate_icon, R.id.iv_item_phone_home_history_course_lesson_evaluate_gif});

        // The course row's evaluate icon is registered on its own, so clicks on it and on the two
        // lesson-row views are raised as item child clicks for the screen to handle.
        addChildClickViewIds(new int[]{R.id.iv_item_phone_home_history_course_evaluate_icon});

    }

    @Override
    public void convert(BaseViewHolder holder, PhoneHistorySection item) {
        switch (item.getItemType()) {
            case 1001:
                bindLessonItem(holder, item);
                break;
            case 1002:
                bindCourseItem(holder, item);
                break;
        }
    }

    public final void bindLessonItem(BaseViewHolder holder, PhoneHistorySection item) {
        holder.setText(R.id.tv_item_phone_home_history_course_lesson_title, item.getBean().getLessonName());

        ImageView imageView = holder.getView(R.id.iv_item_phone_home_history_course_lesson_evaluate_icon);

        if ("not_evaluated".equalsIgnoreCase(item.getBean().getIsEvaluated())) {    //判断课程是否是用户评价
            imageView.setVisibility(View.VISIBLE);
        } else {

            // Visibility is set in both branches because view holders are reused; without the
            // else, a reused row could keep an icon shown for an earlier item.
            imageView.setVisibility(View.GONE);
        }
    }

    public final void bindCourseItem(BaseViewHolder holder, PhoneHistorySection item) {
        // The start and end values are each parsed as GMT and then formatted as local time with an
        // empty pattern argument. The two results are joined with an empty string, so nothing
        // separates them in the text.
        holder.setText(R.id.tv_item_phone_home_history_course_timer, TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(item.getBean().getStartTime()), "") + "" + TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(item.getBean().getEndTime()), ""));

        holder.setText(R.id.tv_item_phone_home_history_course_lesson_title, item.getBean().getLessonName());

        holder.setText(R.id.tv_item_phone_home_history_course_course_teacher_name, item.getBean().getForeignTeacherName());

        String teacherAvatar = item.getBean().getForeignTeacherPhotoUrl();
        // A null photo URL is passed on as an empty string. The default teacher image serves as
        // both the placeholder and the error image.
        GlideHelper.with(getContext())
                .load(teacherAvatar == null ? "" : teacherAvatar)
                .placeholder(R.mipmap.img_teacher_default)
                .error(R.mipmap.img_teacher_default)
                .circleCrop()
                .into((ImageView) holder.getView(R.id.iv_item_phone_home_history_course_course_teacher_avatar));

        ImageView courseEvaluate = holder.getView(R.id.iv_item_phone_home_history_course_evaluate_icon);

        if ("not_evaluated".equalsIgnoreCase(item.getBean().getIsEvaluated())) {    //判断课程是否是用户评价
            courseEvaluate.setVisibility(View.VISIBLE);
        } else {

            courseEvaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public void convertHeader(BaseViewHolder helper, PhoneHistorySection item) {
        // Header rows bind nothing but the header string.
        helper.setText(R.id.tv_item_phone_home_history_header, item.getHeaderString());
    }
}
