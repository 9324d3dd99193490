// Stand-in for ViewPagerLayoutManager (com.leochuan.ViewPagerLayoutManager): a one-row LayoutManager that lays its pages out around
// the centre (side space of half the free room, so the first and last page can reach it) and reports the page at its centre.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This manager has no infinite looping and no per-item hook for subclasses, unlike the library's
 * manager, which has setInfinite and leaves each item's appearance to subclasses.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener onPageChangeListener;
    private int currentPosition = RecyclerView.NO_POSITION;
    private int itemSize;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** A page scrolled to lands at the centre. */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int size = getChildCount() == 0 ? 0 : getOrientation() == HORIZONTAL
                ? getDecoratedMeasuredWidth(getChildAt(0)) : getDecoratedMeasuredHeight(getChildAt(0));
        if (size != itemSize) { // the side space depends on the page size: lay out again with it
            itemSize = size;
            if (pendingPosition != RecyclerView.NO_POSITION) {
                super.scrollToPosition(pendingPosition);
            }
            super.onLayoutChildren(recycler, state);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        pendingPosition = RecyclerView.NO_POSITION;
    }

    private int side(int own, int total) {
        return itemSize <= 0 ? own : Math.max(own, (total - itemSize) / 2);
    }

    @Override
    public int getPaddingLeft() {
        return getOrientation() == HORIZONTAL ? side(super.getPaddingLeft(), getWidth()) : super.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return getOrientation() == HORIZONTAL ? side(super.getPaddingRight(), getWidth()) : super.getPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return getOrientation() == VERTICAL ? side(super.getPaddingTop(), getHeight()) : super.getPaddingTop();
    }

    @Override
    public int getPaddingBottom() {
        return getOrientation() == VERTICAL ? side(super.getPaddingBottom(), getHeight()) : super.getPaddingBottom();
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** The adapter position of the item nearest the centre, or NO_POSITION. */
    public int getCurrentPosition() {
        View center = findCenterView();
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    protected View findCenterView() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float middle = horizontal ? getWidth() / 2f : getHeight() / 2f;
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float c = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            if (Math.abs(c - middle) < bestDistance) {
                bestDistance = Math.abs(c - middle);
                best = child;
            }
        }
        return best;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                currentPosition = position;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        }
    }
}
