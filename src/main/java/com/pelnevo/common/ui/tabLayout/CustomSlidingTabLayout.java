/*
 * Tab strip that, after the superclass selects a tab, re-applies fake bold to the first tab's
 * title when index 0 is chosen and getTextBold() returns 1.
 */
package com.pelnevo.common.ui.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选中第一个选项卡时，按粗体设置补上粗体显示
 */
public class CustomSlidingTabLayout extends SlidingTabLayout {

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (currentTab == 0){
            TextView firstTab = getTitleView(0);

            // A missing title view or any other getTextBold() value leaves the paint untouched,
            // and bold is never cleared here.
            if (firstTab != null && getTextBold() == 1) {
                firstTab.getPaint().setFakeBoldText(true);
            }
        }
    }
}
