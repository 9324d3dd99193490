// Stand-in for CalendarView's CalendarLayout (the app's copy with an expand/shrink listener): holds a CalendarView and content; shrink shows only the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public interface CalendarExpandAndShrinkListener {
        void onShrink();

        void onExpand();
    }

    private CalendarExpandAndShrinkListener listener;

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCalendarExpandAndShrinkListener(CalendarExpandAndShrinkListener listener) {
        this.listener = listener;
    }

    public boolean expand() {
        return change(false);
    }

    public boolean shrink() {
        return change(true);
    }

    /**
     * Switches at once and tells the listener straight away; the library's CalendarLayout animates
     * the change and also follows drags of the content, which this stub lacks.
     */
    private boolean change(boolean weekOnly) {
        CalendarView view = find(this);
        if (view == null) {
            return false;
        }
        view.setWeekOnly(weekOnly);
        if (listener != null) {
            if (weekOnly) {
                listener.onShrink();
            } else {
                listener.onExpand();
            }
        }
        return true;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
