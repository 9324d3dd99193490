/*
 * Builds a reusable title bar by inflating view_titlebar into itself and caching its children: a
 * status bar spacer, left and right icon texts, the title text and the top bar layout. The getters
 * and setters act on those cached views, so initView must have run before any of them; every
 * constructor calls it first.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;

/**
 * 标题栏.
 */
public class TitleBar extends LinearLayout {
    public IconTextView leftTv;
    public TextView titleTv;
    public IconTextView rightTv;
    public RelativeLayout topBarRL;
    public StatusBarView statusBarView;

    public TitleBar(Context context) {
        super(context);
        initView();

    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public final void initView() {
        // With this as root and attachToRoot true, the layout's views are added to this
        // LinearLayout and the returned view is this bar itself, so the lookups below search its
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_titlebar, this, true);
        statusBarView = view.findViewById(R.id.statusBarView);
        // Each id must exist in view_titlebar; findViewById returns null for a missing id, and any
        // setter that uses that field would then throw NullPointerException.
        leftTv = view.findViewById(R.id.left_iv);
        titleTv = view.findViewById(R.id.title_tv);
        rightTv = view.findViewById(R.id.end_iiv);
        topBarRL = view.findViewById(R.id.top_bar_rl);
    }

    public IconTextView getLeftTv() {
        return leftTv;
    }

    public IconTextView getRightTv() {
        return rightTv;
    }

    public StatusBarView getStatusBarView() {
        return statusBarView;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public RelativeLayout getTopBarRL() {
        return topBarRL;
    }

    /**
     * The handler is set on the left icon text only; this class provides no default back action.
     */
    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        leftTv.setOnClickListener(onBackClickListener);

    }

    /**
     * Passes the color to the status bar spacer, which ignores it until its strip exists.
     */
    public void setStatusBarColor(@ColorInt int color) {
        statusBarView.setBgColor(color);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }
}
