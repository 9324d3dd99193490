/*
 * A ListView that asks a listener for the next page when scrolling settles on its last row, and
 * that shows a loading or finished footer. It is its own scroll listener. onScroll records whether
 * every item fits on screen, and onScrollStateChanged uses that flag and loadingOrComplete to add
 * the loading footer and to fire LoadMoreListener once per load. Callers end each load with
 * setLoadCompleted, which either swaps in the finished footer or clears the flag so the next
 * bottom reach loads again.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可以显示加载更多的listView
 */
public class ExListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both footers are inflated once in init and reused. The footer add and remove calls below
     * work on these same instances.
     */
    public View loadingFooter;
    public View completeFooter;

    public boolean loadingOrComplete;        // 正在加载和所有数据已经加载完毕的标志
    public boolean allVisible;        // 每页数据不满一屏的标志

    public LoadMoreListener loadMoreListener;

    public ExListView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {

        loadingFooter = LayoutInflater.from(context).inflate(2131558610, null);
        completeFooter = LayoutInflater.from(context).inflate(2131558609, null);
        this.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when nothing is hidden, for example 5 items with 5 visible. In that case no loading
        // footer is added.
        allVisible = (totalItemCount == visibleItemCount) ? true : false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int lastVisiblePosition = view.getLastVisiblePosition();
        // Once a footer is added, getAdapter() returns the wrapping adapter, whose count includes
        // the footer, so the last position is then the footer row.
        int i = getAdapter().getCount() - 1;
        System.out.println("----lastVisiblePosition---" + lastVisiblePosition);
        System.out.println("----lastVisiblePosition01---" + i);
        System.out.println("----scrollState---" + scrollState);
        System.out.println("----SCROLL_STATE_IDLE---" + SCROLL_STATE_IDLE);
        System.out.println("----mIsLoadingOrComplete---" + !loadingOrComplete);
        System.out.println("----mIsAllVisible---" + !allVisible);

        // On each scroll state change, reaching the last adapter position asks the listener for
        // more, unless a load is running or all data has loaded. Without a listener nothing is requested.
        if (view.getLastVisiblePosition() == getAdapter().getCount() - 1) {
            if (loadMoreListener != null && !loadingOrComplete) {
                loadingOrComplete = true;
                loadMoreListener.onLoadMore();
            }
        }
        // The loading footer is added only when the list has no footer yet and its items overflow
        // the screen. It stays until setLoadCompleted(true) removes it.
        if (getFooterViewsCount() == 0 && !allVisible) {
            addFooterView(loadingFooter);
        }

    }

    /**
     * With true and a footer present, it replaces the footer with the completed one and leaves
     * loadingOrComplete true, which stops further requests. With false, or with no footer yet, it
     * only clears the flag.
     */
    public void setLoadCompleted(boolean isAllDataLoaded) {
        if (isAllDataLoaded && getFooterViewsCount() != 0) {
            removeFooterView(loadingFooter);
            // Removing completeFooter first keeps repeated calls from adding it twice.
            removeFooterView(completeFooter);
            addFooterView(completeFooter);
        } else {
            loadingOrComplete = false;
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
