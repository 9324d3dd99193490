/*
 * A SwipeRefreshLayout that adds pull-up paging to a ListView. It takes the ListView from its
 * first child on layout, or from setListView, and becomes that list's scroll listener.
 * dispatchTouchEvent records the raw Y of press and move. On finger-up, and on scroll callbacks no
 * closer than 100 ms apart, shouldLoadMore checks four things: the list is at its last row, the
 * drag went up past the touch slop, no load is running and paging is enabled. loadMore then sets
 * loading, which shows the footer, and calls the LoadListener. The caller ends the load with
 * setLoading(false).
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    public ListView listView;
    public View footerView;
    /**
     * Down时Y的位置
     */
    public int downY;
    /**
     * 最后Y的位置
     */
    public int lastY;
    /**
     * True while a load runs. It blocks new loads and decides whether the footer is attached.
     */
    public boolean loading = false;
    public LoadListener loadListener;
    /**
     * System touch slop in pixels: the smallest upward drag that counts for a load.
     */
    public int touchSlop;
    public boolean loadMoreEnabled = false;
    /**
     * Static, so the scroll throttle is shared by all RefreshLayout instances.
     */
    public static long lastScrollTime;

    public interface LoadListener {
        void onLoad();
    }

    public void setOnLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(2131558592, null, false);
    }

    private void getListView() {
        // Only the child at index 0 is checked, and only if it is a ListView. Otherwise listView
        // stays null and paging stays off until setListView.
        if (getChildCount() > 1 && !isInEditMode()) {
            View view = getChildAt(0);
            if (view instanceof ListView) {
                listView = (ListView) view;
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * 判断是否需要加载
     */
    public final boolean shouldLoadMore() {
        // All four conditions must hold, so a disabled layout never loads whatever the gesture.
        return isAtListBottom() && !loading && isDragEnough() && loadMoreEnabled;
    }

    /**
     * 是否到了最后一项
     */
    public final boolean isAtListBottom() {
        return listView != null && listView.getAdapter() != null
                && listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
    }

    /**
     * 拖动超过一定的距离
     */
    public final boolean isDragEnough() {
        // Positive when the finger moved up. For example, downY 900 and lastY 860 give 40, which
        // passes when touchSlop is 40 or less.
        return downY - lastY >= touchSlop;
    }

    /**
     * 加载
     */
    public final void loadMore() {
        // Set before notifying the listener, so a listener that finishes at once can clear it. It
        // blocks further loads until setLoading(false).
        setLoading(true);
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw Y is screen-based, so list scrolling does not shift it. Every event still goes on to
        // super, so refresh and list scrolling keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (shouldLoadMore()) {
                    loadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public View getmListViewFooter() {
        return footerView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looked up after the first layout, when the children exist. Once found, it is not
        // searched again.
        if (listView == null) {
            getListView();
        }
    }

    /**
     * Returns true when the last unthrottled call was less than delay ms ago. A false result
     * records now as the new reference. With delay 100 and calls at 1000, 1050 and 1120 ms, the
     * 1050 call is throttled and the 1120 call passes.
     */
    public static boolean isThrottled(long delay) {
        long now = System.currentTimeMillis();
        long elapsedTime = now - lastScrollTime;
        if (0L < elapsedTime && elapsedTime < delay) {
            return true;
        }
        lastScrollTime = now;
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isThrottled(100)) {
            return;
        }
        if (shouldLoadMore()) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change stops the refresh spinner.
        setRefreshing(false);
    }

    /**
     * Marks loading at once, which adds the footer and blocks loads until setLoading(false). It
     * also replaces any scroll listener the list had.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        setLoading(true);
        this.listView.setOnScrollListener(this);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // footerView is removed whenever the list has any footer and re-added only while loading,
        // so it never appears twice.
        if (listView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
        if (this.loading) {
            if (listView != null && listView.getFooterViewsCount() <= 0) {
                listView.addFooterView(footerView);
            }
        } else {
            this.downY = 0;
            this.lastY = 0;
        }
    }

}
