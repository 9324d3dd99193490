// Stand-in for Android-PickerView's view.OptionsPickerView: a one-wheel option picker dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single wheel, so options2 and options3 always arrive as 0, unlike the library's three
 * linked wheels; an empty list shows one blank row and reports nothing on submit.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems != null ? optionsItems : new ArrayList<T>();
        selected = 0;
    }

    @Override
    protected View createContentView() {
        NumberPicker wheel = new NumberPicker(context);
        String[] labels = new String[Math.max(1, options.size())];
        for (int i = 0; i < options.size(); i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        if (options.isEmpty()) {
            labels[0] = "";
        }
        wheel.setDisplayedValues(labels);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setValue(Math.min(selected, labels.length - 1));
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    @Override
    protected void returnData(View content) {
        selected = ((NumberPicker) content).getValue();
        if (listener != null && selected < options.size()) {
            listener.onOptionsSelect(selected, 0, 0, content);
        }
    }
}
