/*
 * Draws a bar as tall as the system status bar. Each constructor calls initView, which adds one
 * full-width child whose height comes from StatusBarUtils.getStatusBarHeight() and whose
 * background starts from a fixed color resource; setBgColor later recolors that child.
 */
package cn.com.beltalor.beltalor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ResourceUtils;
import app.util.StatusBarUtils;

/**
 * 状态栏View，背景色可自行设置
 */
public class StatusBarView extends FrameLayout {

    public View statusColorView;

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

    /**
     * Final because every constructor calls it; the height is read once here and is not updated
     * afterwards.
     */
    public final void initView() {
        statusColorView = new View(getContext());
        statusColorView.setBackgroundColor(ResourceUtils.getColor(2131100572));

        // 高度为状态栏高度
        LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight());
        statusColorView.setLayoutParams(layoutLayoutParams);

        addView(statusColorView);
    }

    public void setBgColor(@ColorInt int color) {
        if (statusColorView != null) {
            statusColorView.setBackgroundColor(color);
        }
    }
}
