// Stand-in for Android-PickerView's builder.TimePickerBuilder: sets up a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Only these setters exist here, whereas the library's builder also sets date ranges, labels, text
 * sizes and more.
 */
public class TimePickerBuilder {
    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    /** Which of year, month, day, hours, minutes, seconds are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        view.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        view.date = date;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        view.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        view.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        view.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        view.textColorCancel = textColorCancel;
        return this;
    }

    /** The picker always shows as a dialog here. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerView build() {
        return view;
    }
}
