// Stand-in for CalendarView 3.x (com.haibin.calendarview.CalendarView): a month of days (swipe for other months); a tap picks the day; marked days are tinted.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, since any day in the grid can be picked; the library calls it
         * when a day outside its set year range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);

        /** The month shown changed; calendar is its selected day. */
        void onMonthCalendarChange(Calendar calendar);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MONTH_COUNT = (2100 - MIN_YEAR + 1) * 12;
    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private final ViewPager pager;
    private final int rowHeight;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private boolean weekOnly;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // attrs go only to LinearLayout, so the library's XML attributes, such as year range, week
        // start, row height and colours, are all ignored here.
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout weekBar = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = new TextView(context);
            t.setText(w);
            t.setGravity(Gravity.CENTER);
            weekBar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTH_COUNT;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LinearLayout month = new LinearLayout(getContext());
                month.setOrientation(VERTICAL);
                month.setTag(position);
                bindMonth(month);
                container.addView(month);
                return month;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        pager.setCurrentItem(index(selected.getYear(), selected.getMonth()), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                java.util.Calendar now = java.util.Calendar.getInstance();
                boolean current = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month;
                selected = day(year, month, current ? now.get(java.util.Calendar.DAY_OF_MONTH) : 1);
                refresh();
                if (monthListener != null) {
                    monthListener.onMonthChange(year, month);
                    monthListener.onMonthCalendarChange(selected);
                }
                if (selectListener != null) {
                    selectListener.onCalendarSelect(selected, false);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * 6));
    }

    private static int index(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    /** Fills a month page: six rows of seven days, Sunday first; in week mode only the selected day's row. */
    private void bindMonth(LinearLayout page) {
        page.removeAllViews();
        int position = (Integer) page.getTag();
        final int year = MIN_YEAR + position / 12;
        final int month = position % 12 + 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean selectedMonth = selected.getYear() == year && selected.getMonth() == month;
        int selectedRow = selectedMonth ? (offset + selected.getDay() - 1) / 7 : 0;
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                final int d = row * 7 + col - offset + 1;
                // Cells before the first and after the last day stay blank here, while the library
                // by default fills them with days of the neighbouring months.
                if (d >= 1 && d <= days) {
                    Calendar cal = day(year, month, d);
                    cell.setText(String.valueOf(d));
                    Calendar scheme = schemes.get(cal.toString());
                    boolean isSelected = selectedMonth && selected.getDay() == d;
                    if (isSelected || scheme != null) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setShape(GradientDrawable.OVAL);
                        // Fixed green and oval shapes stand in for drawing, where the library
                        // paints days through its month view class with colours set in XML.
                        bg.setColor(isSelected ? 0xFF4CAF50 : scheme.getSchemeColor() | 0xFF000000);
                        if (!isSelected) {
                            bg.setStroke(2, 0xFF4CAF50);
                        }
                        cell.setBackground(bg);
                    }
                    cell.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = day(year, month, d);
                            refresh();
                            if (selectListener != null) {
                                selectListener.onCalendarSelect(selected, true);
                            }
                        }
                    });
                }
                line.addView(cell, new LayoutParams(0, rowHeight, 1f));
            }
            line.setVisibility(!weekOnly || row == selectedRow ? VISIBLE : GONE);
            page.addView(line);
        }
    }

    private void refresh() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            bindMonth((LinearLayout) pager.getChildAt(i));
        }
    }

    /** Month view (false) or only the selected day's week (true); used by CalendarLayout. */
    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        pager.getLayoutParams().height = rowHeight * (weekOnly ? 1 : 6);
        pager.requestLayout();
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates != null ? mSchemeDates : new HashMap<String, Calendar>();
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }
}
