/*
 * ViewPager whose swipe paging is off until setScrollable(true); page changes made in code do not
 * depend on this flag.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {

    public boolean scrollable = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When scrolling is disabled, the short-circuit skips ViewPager's handling entirely, so
        // touches reach the pages.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    /**
     * 设置是否可以滚动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
