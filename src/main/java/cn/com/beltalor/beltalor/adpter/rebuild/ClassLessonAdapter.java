/*
 * Renders lesson rows as a timeline. Each entity's item type picks one of two layouts and one of
 * two binders for the entity's lesson bean. Both binders compare the lesson's GMT start and end
 * times with the device clock. From that they set colors, the evaluation hint, the timeline
 * segments and the status views. Both use the two helper methods to build rounded dot backgrounds.
 * Segments above the first row and below the last row are hidden, so the line never runs past
 * either end.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.cache.CacheConfig;
import app.glide.GlideHelper;
import app.glide.UserSession;
import app.util.DisplayUtils;
import app.util.ResourceUtils;
import app.util2.TimeUtils;

import cn.com.beltalor.beltalor.bean.rebuild.CourseEntity;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ClassLessonAdapter extends BaseMultiItemQuickAdapter<CourseEntity, BaseViewHolder> {
    public ClassLessonAdapter(List<CourseEntity> list) {
        super(list);
        addItemType(0, 2131558799);
        addItemType(1, 2131558835);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseEntity item) {
        // Type 0 goes to bindOngoingLesson and type 1 to bindUpcomingLesson. These are the same
        // two values registered with a layout in the constructor.
        switch (helper.getItemViewType()) {
            case 0: {
                bindOngoingLesson(helper, item.getBean());
            }
            break;
            case 1: {
                bindUpcomingLesson(helper, item.getBean());
            }
            break;
        }
    }

    /**
     * Binds a type 0 row: name, teacher, avatar, evaluation hint, segments, the start–end time
     * range and a time-dependent state. The state is shown through colors, an animated marker and
     * a status label.
     */
    public final void bindOngoingLesson(BaseViewHolder helper, RebuildCourseBean bean) {
        // 课程名称
        helper.setText(2131362423, bean.getLessonName());
        // 老师
        helper.setText(2131362460, bean.getForeignTeacherName());
        // 评价的提示按钮
        if ("not_evaluated".equalsIgnoreCase(bean.getIsEvaluated())) {
            // The hint shows while the lesson is unevaluated and its end is at most 600000 ms (ten
            // minutes) away, which includes every lesson that has already ended. For example,
            // ending in 5 minutes gives 300000 and the hint shows; ending in 20 minutes gives
            // 1200000 and it stays hidden.
            long onGoingLessonEvaluateTime = TimeUtils.parseGmtTime(bean.getEndTime());
            if ((onGoingLessonEvaluateTime - System.currentTimeMillis()) <= (10 * 60 * 1000)) {
                helper.setVisible(2131363485, true);
            } else
                helper.setVisible(2131363485, false);
        } else
            helper.setVisible(2131363485, false);
        String portal = bean.getForeignTeacherPhotoUrl();
        // A null photo URL becomes an empty string. The same drawable is used as placeholder and
        // error image.
        GlideHelper.with(getContext()).load(portal == null ? "" : portal).placeholder(2131689797).error(2131689797).circleCrop().into((ImageView) helper.getView(2131362391));
        helper.setVisible(2131363555, (helper.getAdapterPosition() != 0));
        helper.setVisible(2131363553, (helper.getAdapterPosition() != (getItemCount() - 1)));
        helper.setVisible(2131363124, (helper.getAdapterPosition() != (getItemCount() - 1)));
        // 更新时间
        long startTime = TimeUtils.parseGmtTime(bean.getStartTime());
        // Times are parsed as GMT and printed in the device's local zone, giving text such as
        // "09:00" and " - 09:25".
        helper.setText(2131362409, TimeUtils.formatLocalTime(startTime, "HH:mm"));
        long endTime = TimeUtils.parseGmtTime(bean.getEndTime());
        helper.setText(2131362428, " - " + TimeUtils.formatLocalTime(endTime, "HH:mm"));
        // 竖线设置
        long current = System.currentTimeMillis();
        // Resets the marker, segment colors, dot background and label color to the default look.
        // The branches below change only what differs, so without this reset a recycled holder
        // could keep an earlier row's active look.
        helper.setVisible(2131363199, false);
        helper.setBackgroundColor(2131363555, ContextCompat.getColor(getContext(), 2131100209));
        helper.setImageDrawable(2131363554, createDefaultBackground());
        helper.setBackgroundColor(2131363553, ContextCompat.getColor(getContext(), 2131100209));
        helper.setTextColor(2131362432, ContextCompat.getColor(getContext(), 2131100209));
        // Picks unfinished ONTC lessons that are not supervisor lessons. Only these get a label
        // color that depends on the user's role code. An ONTC lesson whose end has passed goes to
        // the else branch.
        boolean isGrrayclass = "ONTC".equals(bean.getType().toUpperCase()) && current < endTime && !bean.isSupervisor(); //未结束的ONTC课程（非督导课）
        if (isGrrayclass) {
            // 如果是软终端的话，字变成另外一个颜色
            if ("software_terminal".equals(UserSession.getRoleCode())) {
                helper.setTextColor(2131362432, ContextCompat.getColor(getContext(), 2131100176));
            } else {
                helper.setTextColor(2131362432, ContextCompat.getColor(getContext(), 2131100249));
            }
            // 课程进行时，当前时间在课程范围内
            if (current >= (startTime - CacheConfig.cacheExpiryMs) && current < endTime) {
                helper.setImageDrawable(2131363554, createActiveBackground()); //设置背景
                helper.setBackgroundColor(2131363553, ContextCompat.getColor(getContext(), 2131100232));
                //gif播放
                Glide.with(getContext())
                        .asGif()
                        .load(Integer.valueOf(2131231317))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into((ImageView) helper.getView(2131363138));
                helper.setVisible(2131363199, true);
                helper.setVisible(2131363129, false);
            }

        } else {
            // 课程进行时
            if (current >= (startTime - CacheConfig.cacheExpiryMs) && current < endTime) {
                helper.setTextColor(2131362432, ContextCompat.getColor(getContext(), 2131100176));
                helper.setImageDrawable(2131363554, createActiveBackground());
                helper.setBackgroundColor(2131363553, ContextCompat.getColor(getContext(), 2131100232));
                Glide.with(getContext())
                        .asGif()
                        .load(Integer.valueOf(2131231317))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into((ImageView) helper.getView(2131363138));
                helper.setVisible(2131363199, true);
                helper.setVisible(2131363129, false);
                // 课程历史/未到时间
            } else {

                // Outside the window the marker is hidden and the status label is shown. The
                // label's text and color depend on whether the window has not opened yet or the
                // end has passed.
                helper.setTextColor(2131362432, ContextCompat.getColor(getContext(), 2131100209));
                helper.setVisible(2131363199, false);
                helper.setVisible(2131363129, true);
                // 课程未到
                if (current < (startTime - CacheConfig.cacheExpiryMs)) {
                    helper.setText(2131363129, 2131820617);
                    helper.setTextColor(2131363129, ResourceUtils.getColor(2131100172));
                }
                // 课程历史
                if (current > endTime) {
                    helper.setText(2131363129, 2131820616);
                    helper.setTextColor(2131363129, ResourceUtils.getColor(2131100205));
                    // The homework view is shown only to teachers, and only for lessons that
                    // contain homework.
                    helper.setVisible(2131363131,
                            UserSession.isTeacher() && bean.isContainHomework());
                }
            }
        }

    }

    /**
     * 默认背景
     */
    public final Drawable createDefaultBackground() {
        // Builds a new drawable with 3.5 dp rounded corners on each call, so rows never share one
        // instance.
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DisplayUtils.dipToPx(3.5f))
                .setSolidColor(ContextCompat.getColor(getContext(), 2131100209));
        return builder.build();
    }

    public final Drawable createActiveBackground() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DisplayUtils.dipToPx(3.5f))
                .setSolidColor(ContextCompat.getColor(getContext(), 2131100232));
        return builder.build();
    }

    /**
     * Binds a type 1 row: lesson name, evaluation hint and segments. It starts from the active
     * colors and switches to the default look only for lessons on a later day.
     */
    public final void bindUpcomingLesson(BaseViewHolder helper, RebuildCourseBean bean) {
        //是否显示提示评价的按钮
        if ("not_evaluated".equalsIgnoreCase(bean.getIsEvaluated())) {
            // Unlike type 0 rows, the hint appears as soon as the start time has passed while the
            // lesson is unevaluated.
            if (System.currentTimeMillis() > TimeUtils.parseGmtTime(bean.getStartTime())) {
                helper.setVisible(2131363485, true);
            } else
                helper.setVisible(2131363485, false);
        } else
            helper.setVisible(2131363485, false);

        // Active colors are applied first on every bind. The branch below replaces them for
        // later-day lessons, so a recycled holder always ends in the right state.
        helper.setBackgroundColor(2131363555, ContextCompat.getColor(getContext(), 2131100232));
        helper.setBackgroundColor(2131363553, ContextCompat.getColor(getContext(), 2131100232));
        helper.setImageDrawable(2131363554, createActiveBackground());

        helper.setVisible(2131363555, (helper.getAdapterPosition() != 0));
        helper.setVisible(2131363553, (helper.getAdapterPosition() != (getItemCount() - 1)));

        helper.setText(2131362388, bean.getLessonName());
        long startTime = TimeUtils.parseGmtTime(bean.getStartTime());
        // 还没开始
        if (!(System.currentTimeMillis() >= startTime) && !TimeUtils.isSameDay(System.currentTimeMillis(), startTime)) {
            helper.setVisible(2131363134, true);
            helper.setVisible(2131362432, false);
            helper.setBackgroundColor(2131363555, ContextCompat.getColor(getContext(), 2131100209));
            helper.setImageDrawable(2131363554, createDefaultBackground());
            helper.setBackgroundColor(2131363553, ContextCompat.getColor(getContext(), 2131100209));
        } else {
            helper.setVisible(2131363134, false);
            helper.setVisible(2131362432, true);
        }
        helper.setVisible(2131363124, (helper.getAdapterPosition() != (getItemCount() - 1)));
    }
}
