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

import f.e.a.c_2;
import f.e.a.l.k.h_2;

import java.util.List;

public class ClassLessonAdapter extends BaseMultiItemQuickAdapter<CourseEntity, BaseViewHolder> {
    public ClassLessonAdapter(List<CourseEntity> list) {
        super(list);
        b(0, 2131558799);
        b(1, 2131558835);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseEntity item) {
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

    public final void bindOngoingLesson(BaseViewHolder helper, RebuildCourseBean bean) {
        // 课程名称
        helper.setText(2131362423, bean.getLessonName());
        // 老师
        helper.setText(2131362460, bean.getForeignTeacherName());
        // 评价的提示按钮
        if ("not_evaluated".equalsIgnoreCase(bean.getIsEvaluated())) {
            long onGoingLessonEvaluateTime = TimeUtils.parseTime(bean.getEndTime());
            if ((onGoingLessonEvaluateTime - System.currentTimeMillis()) <= (10 * 60 * 1000)) {
                helper.c(2131363485, true);
            } else
                helper.c(2131363485, false);
        } else
            helper.c(2131363485, false);
        String portal = bean.getForeignTeacherPhotoUrl();
        GlideHelper.with(d()).a(portal == null ? "" : portal).c(2131689797).a(2131689797).c().a((ImageView) helper.b(2131362391));
        helper.c(2131363555, (helper.getAdapterPosition() != 0));
        helper.c(2131363553, (helper.getAdapterPosition() != (getItemCount() - 1)));
        helper.c(2131363124, (helper.getAdapterPosition() != (getItemCount() - 1)));
        // 更新时间
        long startTime = TimeUtils.parseTime(bean.getStartTime());
        helper.setText(2131362409, TimeUtils.formatTime(startTime, ""));
        long endTime = TimeUtils.parseTime(bean.getEndTime());
        helper.setText(2131362428, " - " + TimeUtils.formatTime(endTime, ""));
        // 竖线设置
        long current = System.currentTimeMillis();
        helper.c(2131363199, false);
        helper.a(2131363555, ContextCompat.getColor(d(), 2131100209));
        helper.a(2131363554, createDefaultBackground());
        helper.a(2131363553, ContextCompat.getColor(d(), 2131100209));
        helper.e(2131362432, ContextCompat.getColor(d(), 2131100209));
        boolean isGrrayclass = "ONTC".equals(bean.getType().toUpperCase()) && current < endTime && !bean.isSupervisor(); //未结束的ONTC课程（非督导课）
        if (isGrrayclass) {
            // 如果是软终端的话，字变成另外一个颜色
            if ("software_terminal".equals(UserSession.getTerminalType())) {
                helper.e(2131362432, ContextCompat.getColor(d(), 2131100176));
            } else {
                helper.e(2131362432, ContextCompat.getColor(d(), 2131100249));
            }
            // 课程进行时，当前时间在课程范围内
            if (current >= (startTime - CacheConfig.cacheExpiryMs) && current < endTime) {
                helper.a(2131363554, createActiveBackground()); //设置背景
                helper.a(2131363553, ContextCompat.getColor(d(), 2131100232));
                //gif播放
                c_2.d(d())
                        .f()
                        .a(Integer.valueOf(2131231317))
                        .a(h_2.c)
                        .a((ImageView) helper.b(2131363138));
                helper.c(2131363199, true);
                helper.c(2131363129, false);
            }

        } else {
            // 课程进行时
            if (current >= (startTime - CacheConfig.cacheExpiryMs) && current < endTime) {
                helper.e(2131362432, ContextCompat.getColor(d(), 2131100176));
                helper.a(2131363554, createActiveBackground());
                helper.a(2131363553, ContextCompat.getColor(d(), 2131100232));
                c_2.d(d())
                        .f()
                        .a(Integer.valueOf(2131231317))
                        .a(h_2.c)
                        .a((ImageView) helper.b(2131363138));
                helper.c(2131363199, true);
                helper.c(2131363129, false);
                // 课程历史/未到时间
            } else {

                helper.e(2131362432, ContextCompat.getColor(d(), 2131100209));
                helper.c(2131363199, false);
                helper.c(2131363129, true);
                // 课程未到
                if (current < (startTime - CacheConfig.cacheExpiryMs)) {
                    helper.d(2131363129, 2131820617);
                    helper.e(2131363129, ResourceUtils.getColor(2131100172));
                }
                // 课程历史
                if (current > endTime) {
                    helper.d(2131363129, 2131820616);
                    helper.e(2131363129, ResourceUtils.getColor(2131100205));
                    helper.c(2131363131,
                            UserSession.isHomeworkEnabled() && bean.isContainHomework());
                }
            }
        }

    }

    /**
     * 默认背景
     */
    public final Drawable createDefaultBackground() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DisplayUtils.dipToPx(3.5f))
                .setSolidColor(ContextCompat.getColor(d(), 2131100209));
        return builder.build();
    }

    public final Drawable createActiveBackground() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(DisplayUtils.dipToPx(3.5f))
                .setSolidColor(ContextCompat.getColor(d(), 2131100232));
        return builder.build();
    }

    public final void bindUpcomingLesson(BaseViewHolder helper, RebuildCourseBean bean) {
        //是否显示提示评价的按钮
        if ("not_evaluated".equalsIgnoreCase(bean.getIsEvaluated())) {
            if (System.currentTimeMillis() > TimeUtils.parseTime(bean.getStartTime())) {
                helper.c(2131363485, true);
            } else
                helper.c(2131363485, false);
        } else
            helper.c(2131363485, false);

        helper.a(2131363555, ContextCompat.getColor(d(), 2131100232));
        helper.a(2131363553, ContextCompat.getColor(d(), 2131100232));
        helper.a(2131363554, createActiveBackground());

        helper.c(2131363555, (helper.getAdapterPosition() != 0));
        helper.c(2131363553, (helper.getAdapterPosition() != (getItemCount() - 1)));

        helper.setText(2131362388, bean.getLessonName());
        long startTime = TimeUtils.parseTime(bean.getStartTime());
        // 还没开始
        if (!(System.currentTimeMillis() >= startTime) && !TimeUtils.isSameDay(System.currentTimeMillis(), startTime)) {
            helper.c(2131363134, true);
            helper.c(2131362432, false);
            helper.a(2131363555, ContextCompat.getColor(d(), 2131100209));
            helper.a(2131363554, createDefaultBackground());
            helper.a(2131363553, ContextCompat.getColor(d(), 2131100209));
        } else {
            helper.c(2131363134, false);
            helper.c(2131362432, true);
        }
        helper.c(2131363124, (helper.getAdapterPosition() != (getItemCount() - 1)));
    }
}
