/*
 * A HorizontalScrollView that reports each change of scroll position to one optional listener.
 * onScrollChanged first lets the base class run, then passes the new and old offsets to the
 * ScrollViewListener set through setScrollViewListener. With no listener set, it scrolls like a
 * plain HorizontalScrollView.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可观察的ScrollView
 */

public class ObservableScrollView extends HorizontalScrollView {

    public ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolled(ObservableScrollView scrollView,
                        int x, int y, int oldx, int oldy);
    }
}
