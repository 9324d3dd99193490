/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setViewPager reads the current
 * page, registers a page listener and builds one tab per adapter page. After that, a tab click and
 * a page change both go through setCurrentTab, which moves the pager if needed and recolours the
 * tabs.
 */
package com.pelnevo.common.ui.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.beltalor.beltalor.R;

/**
 * A row of title tabs for a ViewPager: one tab per page title, the current one highlighted.
 * Tapping a tab turns the pager; turning the pager moves the highlight.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public LinearLayout tabsContainer;
    public ViewPager viewPager;
    /**
     * Index of the highlighted tab. It is not checked against the tab count, so an index with no
     * tab leaves every tab unhighlighted.
     */
    public int currentTab;
    /**
     * 1: the selected title is bold.
     */
    public int textBold = 1;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With fill viewport on, and each tab at width 0 and weight 1, tabs that fit share the
        // full width equally; for example, three tabs on 900 px get 300 px each.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter must be set on the pager first, because tabs are built from it only here and in
     * later updateTabs calls.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.currentTab = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        updateTabs();
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void updateTabs() {
        tabsContainer.removeAllViews();
        // No pager or no adapter gives zero tabs rather than an error.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page changes, this also fires onPageSelected, so setCurrentTab runs
                    // twice for the same index; the second run changes nothing visible.
                    viewPager.setCurrentItem(position);
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // The check stops a call coming from onPageSelected from setting the same item again.
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public final void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(getResources().getColor(selected ? R.color.color_theme_accent : R.color.color_text_primary));
            tab.getPaint().setFakeBoldText(selected && textBold == 1);
            // Fake bold is only a paint flag, so the view is redrawn explicitly.
            tab.invalidate();
        }
    }

    public TextView getTitleView(int tab) {
        View view = tabsContainer.getChildAt(tab);
        // For an index out of range getChildAt returns null, and so does this method.
        return view instanceof TextView ? (TextView) view : null;
    }

    public int getTextBold() {
        return textBold;
    }
}
