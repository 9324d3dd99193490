/*
 * Timetable screen that shows a month calendar above a child list of lessons for the selected day,
 * and marks the days of the shown month that have lessons. With a non-empty className it acts as
 * one class's timetable, with a back button and a members link; otherwise it shows the history
 * entry instead. Picking a day, or switching between the course and ai tabs, reloads the child
 * list for the selected day and the current timetableType. Changing month or tab calls
 * updateLessonCount, which asks the presenter for per-day counts across the month, and
 * onResourceList turns the returned days into calendar markers. The year, month, maxDayOfMonth and
 * timetableType fields carry state between these steps.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.rebuild.ListCurrentDailyLessonBean;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.ClassTimetableActivity;
import cn.com.beltalor.beltalor.mvp.ui.rebuild.RebuildScheduleListFragment;
import cn.com.beltalor.beltalor.widget.IconTextView;
import cn.com.beltalor.beltalor.widget.StatusBarView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import android.text.TextUtils;
import app.util2.TimeUtils;
import view.contract.ResourceView;
import app.main.presenter.CourseDailyCountPresenter;
import app.util.AnalyticsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTableFragment extends BaseRootFragment<CourseDailyCountPresenter> implements CalendarView.OnCalendarSelectListener, ResourceView, CalendarLayout.CalendarExpandAndShrinkListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.statusbar)
    public StatusBarView statusBar;
    @BindView(R.id.left_tv)
    public IconTextView leftTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.right_tv)
    public IconTextView rightTv;
    @BindView(R.id.top_bar_rl)
    public RelativeLayout topBarRL;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.time_table_history_rl)
    public RelativeLayout timeTableHistoryRL;
    @BindView(R.id.rebuild_ai_course)
    public TextView rebuildTextAiCourse;
    @BindView(R.id.rebuild_tv_ai_arc)
    public ImageView rebuildIvAiArc;
    @BindView(R.id.rebuild_tv_time_table)
    public TextView rebuildTextTimetable;
    @BindView(R.id.rebuild_tv_timetable_arc)
    public ImageView rebuildIvTimetableArc;
    @BindView(R.id.arrow_iv)
    public ImageView arrowIv;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.content_view)
    public NestedScrollView contentView;
    public String className = "";
    /**
     * Mirrors the calendar layout's state. Only onShrink and onExpand set it, and the arrow click
     * reads it to choose between shrink and expand.
     */
    public boolean expanded = false;
    public RebuildScheduleListFragment scheduleListFragment;
    /**
     * Start of the day that closes the week window; only refreshCurrentWeek writes it.
     */
    public long weekEndTime;
    /**
     * Either "course" or "ai"; it is passed to both the list reload and the lesson-count request.
     */
    public String timetableType = "course"; // 课程表列表类型
    /**
     * Keyed by the marker Calendar's toString(). It is cleared and rebuilt on each non-null
     * result.
     */
    public Map<String, Calendar> schemeMap = new HashMap<>();
    public String classId = "";
    /**
     * year and month are strings used to build request dates; month is always kept at two digits,
     * e.g. 3 becomes "03".
     */
    public String year;
    public String month;
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    public java.util.Calendar calendar = new GregorianCalendar();
    /**
     * Day count of the current month; 0 means unknown and blocks the lesson-count request.
     */
    public int maxDayOfMonth = 0;


    /**
     * Arguments are read back in initViews; a null value there makes getString fall back to its
     * empty default.
     */
    public static TimeTableFragment newInstance(String className, String classId) {
        TimeTableFragment fragment = new TimeTableFragment();
        Bundle args = new Bundle();
        args.putString("className", className);
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_table;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initViews() {
        className = getArguments().getString("className", "");
        classId = getArguments().getString("classId", "");
        // A non-empty className switches to the class header. The back button casts the host to
        // ClassTimetableActivity, so in this mode the fragment must be hosted by that activity;
        // the right button opens the members page for classId.
        if (!TextUtils.isEmpty(className)) {
            statusBar.setVisibility(View.GONE);
            timeTableHistoryRL.setVisibility(View.GONE);
            topBarRL.setVisibility(View.VISIBLE);
            titleTv.setText(className);
            leftTv.setOnClickListener(v -> ((ClassTimetableActivity) getActivity()).goBack());
            rightTv.setOnClickListener(v -> ARouter.getInstance().build("/class/members/").withString("classId", classId).navigation());
        } else {
            statusBar.setVisibility(View.VISIBLE);
            timeTableHistoryRL.setVisibility(View.VISIBLE);
            topBarRL.setVisibility(View.GONE);
        }

        // 隐藏AI课程栏目
        rebuildTextAiCourse.setVisibility(View.GONE);
        rebuildIvAiArc.setVisibility(View.GONE);
        calendarView.setOnCalendarSelectListener(this);
        calendarLayout.setCalendarExpandAndShrinkListener(this);
        calendarView.setOnMonthChangeListener(this);
        // The child list is added before year and month are set; it starts from the beginning of
        // today and does not read them.
        showScheduleList();
        String dateFormatStr = monthFormat.format(new Date(System.currentTimeMillis()));
        Log.d(TimeTableFragment.class.getSimpleName(), "dateFormatStr = " + dateFormatStr);
        // Splitting the formatted "yyyy-MM" text gives the year and a two-digit month, which the
        // first updateLessonCount call uses.
        year = dateFormatStr.split("-")[0];
        month = dateFormatStr.split("-")[1];
        updateLessonCount();
    }


    @Override
    public void initData() {
        AnalyticsUtils.trackEvent("aie_schedule_page", null);
    }

    @Override
    public void initData2() {
        // The presenter is created here rather than in initInjector, which stays empty;
        // updateLessonCount relies on it being set.
        presenter = new CourseDailyCountPresenter();
    }


    @OnClick({R.id.rebuild_tv_time_table, R.id.rebuild_ai_course, R.id.time_table_history_rl, R.id.arrow_iv})
    public void clickListener(View view) {
        //栏目切换
        switch (view.getId()) {
            case R.id.arrow_iv:
                // The arrow only asks the layout to move. expanded and the arrow image change
                // afterwards, in onShrink or onExpand.
                if (expanded) {
                    calendarLayout.shrink();
                } else {
                    calendarLayout.expand();
                }
                break;
            case R.id.rebuild_tv_time_table:
                // The chosen tab is shown at size 18 and bold with its arc visible, and the other
                // at 15 and normal with its arc hidden. The list scrolls to the top and reloads
                // for the selected day with the new type. Markers are then fetched again because
                // the counts depend on the type.
                timetableType = "course";
                rebuildTextTimetable.setTextSize(18);
                rebuildTextTimetable.setTypeface(Typeface.DEFAULT_BOLD);
                rebuildIvTimetableArc.setVisibility(View.VISIBLE);

                rebuildTextAiCourse.setTextSize(15);
                rebuildTextAiCourse.setTypeface(Typeface.DEFAULT);

                rebuildIvAiArc.setVisibility(View.INVISIBLE);

                contentView.scrollTo(0, 0);
                long timeMillis = calendarView.getSelectedCalendar().getTimeInMillis();
                scheduleListFragment.reloadCourses(timeMillis, timetableType);
                updateLessonCount();
                break;
            case R.id.rebuild_ai_course:
                // Mirror image of the course case, for the ai tab.
                timetableType = "ai";
                rebuildTextTimetable.setTextSize(15);
                rebuildTextTimetable.setTypeface(Typeface.DEFAULT);

                rebuildIvTimetableArc.setVisibility(View.INVISIBLE);

                rebuildTextAiCourse.setTextSize(18);
                rebuildTextAiCourse.setTypeface(Typeface.DEFAULT_BOLD);

                rebuildIvAiArc.setVisibility(View.VISIBLE);

                contentView.scrollTo(0, 0);
                long timeMillis1 = calendarView.getSelectedCalendar().getTimeInMillis();
                scheduleListFragment.reloadCourses(timeMillis1, timetableType);
                updateLessonCount();
                break;
            case R.id.time_table_history_rl:
                // Reachable only in the non-class layout, since the history row is hidden when
                // className is set.
                ARouter.getInstance().build("/course/history").navigation();
                break;
        }
    }

    /**
     * 某月有课的日期
     */
    public final void updateLessonCount() {
        // Parses year-month to find the month's length, then requests counts from the first day to
        // the last. Example: a 30-day month gives maxDayOfMonth 30, a firstDate ending "-01" and
        // an endDate ending "-30".
        Log.d(TimeTableFragment.class.getSimpleName(), "getCurrentDailyLessonCount year = " + year + " month = " + month);
        String dateFormatStr = year + "-" + month;
        try {
            Date parse = monthFormat.parse(dateFormatStr);
            calendar.setTime(parse);
            maxDayOfMonth = calendar.getActualMaximum(GregorianCalendar.DATE); //得到天数
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String firstDate = year+"-"+month+"-01";
        String dayStr = String.valueOf(maxDayOfMonth).length() == 1 ? "0"+maxDayOfMonth : String.valueOf(maxDayOfMonth);
        String endDate = year+"-"+month+"-"+dayStr;
        if (maxDayOfMonth > 0) {
            presenter.loadCourseDailyCount(classId, firstDate, endDate, timetableType, "");
        }
    }

    /**
     * 课程列表
     */
    @SuppressLint("SimpleDateFormat")
    public final void showScheduleList() {
        // The first call adds the list fragment to fragment_container, starting at the beginning
        // of today. Later calls only scroll to the top and reload the list for the calendar's
        // selected day.
        if (scheduleListFragment == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                scheduleListFragment = RebuildScheduleListFragment.Companion.newInstance(classId);
                int yearDay = TimeUtils.getDayOfYear(System.currentTimeMillis());
                long timeMillis = TimeUtils.yearDayStartMillis(yearDay);

                Bundle bundle = new Bundle();
                bundle.putLong("start_time", timeMillis);
                bundle.putString("type", timetableType);
                bundle.putString("classId", classId);
                scheduleListFragment.setArguments(bundle);
                // commit is asynchronous, so the child fragment is attached after this method
                // returns, not during it.
                transaction.add(R.id.fragment_container, scheduleListFragment).commit();
            }
        } else {
            contentView.scrollTo(0, 0);
            long yearDayMillis = calendarView.getSelectedCalendar().getTimeInMillis();
            scheduleListFragment.reloadCourses(yearDayMillis, timetableType);
        }
    }

    public void refreshCurrentWeek() {
        showScheduleList();
        int yearDay = TimeUtils.getDayOfYear(System.currentTimeMillis());
        long sundayTime = TimeUtils.yearDayStartMillis(yearDay - 7);
        yearDay = yearDay + 7; //获取下周
        // Moves a week ahead, then forward by 8 minus the day-of-week value TimeUtils reports for
        // that day; for example, a value of 3 adds 5 more days. The result is stored in
        // weekEndTime.
        weekEndTime = TimeUtils.yearDayStartMillis(yearDay);
        weekEndTime = TimeUtils.yearDayStartMillis(yearDay + (8 - TimeUtils.getDayOfWeek(weekEndTime)));
    }

    @Override
    public void onShrink() {
        expanded = false;
        // The arrow background follows the layout state; onShrink and onExpand each set one of the
        // two resource ids.
        arrowIv.setBackgroundResource(2131230906);
    }

    @Override
    public void onExpand() {
        expanded = true;
        arrowIv.setBackgroundResource(2131230907);
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onResourceList(List<ListCurrentDailyLessonBean> list) {
        // A null list leaves the existing markers as they are. Otherwise only days with a
        // positive lessonCount become markers.
        if (list != null) {
            schemeMap.clear();
            for (int i = 0; i < list.size(); i++) {
                ListCurrentDailyLessonBean bean = list.get(i);
                if (bean.getLessonCount() > 0) {
                    // Dates are expected as year, month and day joined by hyphens; a missing part
                    // or non-numeric text throws here.
                    String[] split = bean.getDate().split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    int day = Integer.parseInt(split[2]);
                    Log.d(TimeTableFragment.class.getSimpleName(), "listCurrentDailyLessonCountSuccess-----  year = " + year + " month = " + month+" day = "+day);
                    // Each marker gets colour 0xFFFFFF and empty scheme text. The key comes from
                    // one Calendar instance and the value is a second instance built from the same
                    // arguments.
                    schemeMap.put(createScheme(year, month, day, 0xFFFFFF, "").toString(), createScheme(year, month, day, 0xFFFFFF, ""));
                }
            }
            // When no day has lessons, the empty map clears the calendar's scheme data.
            calendarView.setSchemeDate(schemeMap);
        }
    }

    @Override
    public void onResourceEmpty() {

    }

    @Override
    public void onMonthChange(int year, int month) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthCalendarChange(Calendar calendar) {
        // Reset so a failed parse in updateLessonCount cannot reuse the previous month's length.
        maxDayOfMonth = 0;
        year = String.valueOf(calendar.getYear());
        // The calendar's month number is padded to two digits to match the "yyyy-MM" format; e.g.
        // 7 becomes "07".
        month = String.valueOf(calendar.getMonth());
        if (month.length() == 1) {
            month = "0" + month;
        }
        Log.d(TimeTableFragment.class.getSimpleName(), TimeUtils.formatLocalTime(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        updateLessonCount();
    }

    /**
     * 点击日期回调
     * @param calendar
     * @param isClick
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.d(TimeTableFragment.class.getSimpleName(), calendar.getMonth() + "/" + calendar.getDay() + " time = " + calendar.getTimeInMillis());
        final long time = calendar.getTimeInMillis();
        // Selections that arrive before showScheduleList has created the child fragment are
        // ignored.
        if (scheduleListFragment != null) {
            contentView.scrollTo(0, 0);
            scheduleListFragment.reloadCourses(time, timetableType);
        }
    }

    /**
     * Sets only year, month, day, colour and text; onResourceList calls it twice per day, once for
     * the map key and once for the value.
     */
    public final Calendar createScheme(int year, int month, int day, int color, String sp) {

        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);

        scheme.setSchemeColor(color);//设置背景色
        scheme.setScheme(sp);//设置日历的标记文本
        return scheme;
    }
}
