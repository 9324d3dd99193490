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
     * Size comes from the view's own width and height, so a clipped view keeps its full outline.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        // Coordinates are view-local. A view of 100x50 with inset 4 gives (4, 4, 96, 46).
        outline.setRoundRect(new Rect(inset, inset, rect.right - rect.left - inset, rect.bottom - rect.top - inset), radius);
    }
}
