/*
 * Reserves room for the system status bar by adding one child view at construction that fills the
 * width, is as tall as StatusBarUtils.getStatusBarHeight() and is painted with the status_bg color
 * resource. Callers can recolor that strip later through setBgColor.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StatusBarUtils;
import cn.com.beltalor.beltalor.R;

public class StatusBarView extends FrameLayout {
    /**
     * The strip created by initView; it is null only until initView has run.
     */
    public View bar;

    public StatusBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setBgColor(@ColorInt int color) {
        // The null check makes calls that arrive before initView has created the strip do nothing.
        if (bar!=null)
        bar.setBackgroundColor(color);
    }

    /**
     * Every constructor calls this once, so each instance holds exactly one strip.
     */
    public final void initView() {
        //自动处理状态栏空出来
        bar = new View(getContext());
        bar.setBackgroundColor(this.getResources().getColor(R.color.status_bg));
        // The strip's height comes from the utility class, so the reserved space tracks the
        // device's status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight());
        bar.setLayoutParams(layoutParams);
        Log.i("StatusBarView", "init: "+StatusBarUtils.getStatusBarHeight());
        addView(bar);

    }

}
