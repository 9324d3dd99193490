/*
 * A GridView that swallows every move event, so dragging cannot scroll it, while down and up
 * events still reach the grid for item clicks.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不可滑动的GrideView
 */

public class NoSlideGrideView extends GridView {

    public NoSlideGrideView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);//可以滚动

    }


}
