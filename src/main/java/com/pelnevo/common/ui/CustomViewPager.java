/*
 * A ViewPager where finger paging can be switched off, and where the one-argument setCurrentItem
 * uses a smooth-scroll setting you can change. Both flags are read on every call, so a change
 * takes effect on the next touch or selection.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean scrollBySlide = true;
    public boolean smoothScrollBySelect = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is off, the pager neither takes touches from its children nor consumes its
        // own, so a swipe never changes the page.
        if(!scrollBySlide) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!scrollBySlide) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x,y);
    }

    @Override
    public void setCurrentItem(int item) {
        // The animation choice comes from smoothScrollBySelect, not from ViewPager's own default.
        super.setCurrentItem(item,smoothScrollBySelect);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollBySlide(boolean scrollBySlide) {
        this.scrollBySlide = scrollBySlide;
    }

    public void setSmoothScrollBySelect(boolean smoothScrollBySelect) {
        this.smoothScrollBySelect = smoothScrollBySelect;
    }
}
