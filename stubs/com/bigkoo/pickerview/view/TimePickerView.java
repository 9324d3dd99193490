// Stand-in for Android-PickerView's view.TimePickerView: a date (and, when asked for, time) picker dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Only type[3] and type[4] are read: the date always shows and seconds never do, unlike the
 * library, which shows just the flagged wheels; with type[4] false the minute starts at 0 but can
 * still be changed.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    /** year, month, day, hours, minutes, seconds shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        Calendar c = date != null ? date : Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        if (type.length > 3 && type[3]) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(type.length > 4 && type[4] ? c.get(Calendar.MINUTE) : 0);
            content.addView(timePicker);
        }
        return content;
    }

    @Override
    protected void returnData(View content) {
        LinearLayout layout = (LinearLayout) content;
        DatePicker datePicker = (DatePicker) layout.getChildAt(0);
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (layout.getChildCount() > 1) {
            TimePicker timePicker = (TimePicker) layout.getChildAt(1);
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        date = picked;
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), content);
        }
    }
}
