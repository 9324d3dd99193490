package app.ui.util;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 给View设置圆角矩形轮廓, 使用轮廓的方式实现view圆角
 */

public class RoundedOutlineProvider extends ViewOutlineProvider {
    public float radius;
    public int inset;

    public RoundedOutlineProvider(float radius,int inset) {
        this.radius = radius;
        this.inset = inset;
    }

    /**
     * Size comes from the visible part of the view, so a clipped view gets a smaller outline.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Coordinates are view-local. A visible area of 100x50 with inset 4 gives (4, 4, 96, 46).
        outline.setRoundRect(new Rect(inset, inset, rect.right - rect.left - inset, rect.bottom - rect.top - inset), radius);
    }
}
