/*
 * Item decoration that gives grid items equal gaps by splitting spacing across the columns;
 * spanCount must be positive, since every offset divides by it.
 */
package com.pelnevo.common.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean reverse;

    //已知列数
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if(!reverse) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 0/20, 10/10 and
            // 20/0, so each inner gap totals 30 and the outer edges get none.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount)
                outRect.top = spacing;
        }else{
            // Reverse mode also pads the outer edges: the same example gives 30/10, 20/20 and
            // 10/30, with top on the first row and bottom on every item.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount)
                outRect.top = spacing;

            outRect.bottom = spacing;
        }
    }
}
