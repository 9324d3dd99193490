/*
 * Scroller that ignores any requested duration and always animates for the duration field, 800 ms
 * by default.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    //控制viewpager切换速度变量
    public int duration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy,int duration) {
        super.startScroll(startX,startY,dx,dy,this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
