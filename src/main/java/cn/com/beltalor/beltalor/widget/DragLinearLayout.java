/*
 * A LinearLayout that the user can drag with one finger inside its parent, and that slides to the
 * nearer left or right side of the parent when released. On press, onTouchEvent records the raw
 * touch point and the parent's size. Each move shifts the view by the raw-coordinate change and
 * clamps it inside the parent, and release animates x to 0 or to the right edge. The moving flag
 * and isAtEdge decide whether an event is consumed here or passed to LinearLayout's own handling,
 * so a docked, idle view still gets normal taps.
 */
package cn.com.beltalor.beltalor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {
    /**
     * Raw screen coordinates of the last applied touch. Each move step is measured from here.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * True after a drag step has moved the view. Down events, zero-length steps and steps before
     * the parent size is known reset it, which lets isAtEdge report true again.
     */
    public boolean moving = true;
    /**
     * Parent size, sampled on each down event. It stays 0 before the first press, and that blocks
     * dragging on move.
     */
    public int parentWidth;
    public int parentHeight;
    /**
     * When false, every touch goes straight to LinearLayout's handling.
     */
    public boolean dragEnabled = true;

    public DragLinearLayout(Context context) {
        super(context);
    }

    public final boolean isAtEdge() {
        // Exact float comparison: the view counts as docked only when x is exactly 0 or exactly
        // parentWidth minus its width, as the release animations leave it, and only while not
        // moving.
        boolean isAtEdge = !moving && (getX() == 0 || getX() == (parentWidth - getWidth()));
        return isAtEdge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        int anX = (int) event.getRawX();
        int anY = (int) event.getRawY();
        int action = event.getAction();
        // Masking with 255 keeps the action code without the pointer index. 0, 1 and 2 below are
        // the MotionEvent DOWN, UP and MOVE codes.
        int actionMasked = action & 255;
        if (actionMasked == 0) {
            setPressed(true);
            moving = false;
            // Keeps the parent from intercepting the following move events, so a scrolling parent
            // does not take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastTouchX = anX;
            lastTouchY = anY;
            if (getParent() != null) {
                ViewGroup view = (ViewGroup) getParent();
                parentHeight = view.getHeight();
                parentWidth = view.getWidth();
            }

        } else if (actionMasked == 1) {
            if (!isAtEdge()) {
                setPressed(false);
                // The side is chosen by the raw finger x at release, not by the view's x. With
                // parentWidth 1080, a release at raw x 600 docks right and one at 500 docks left.
                if (anX >= parentWidth / 2) {
                    // xBy adds the remaining distance to the right edge. With parentWidth 1080,
                    // width 200 and x 500, it moves by 380 and lands at 880.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500L)
                            .xBy(parentWidth - getWidth() - getX()).start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0.0f);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(500L);
                    animator.start();
                }
            }

        } else if (actionMasked == 2) {
            if (parentHeight > 0 && parentWidth != 0) {
                moving = true;
                int offsetX = anX - lastTouchX;
                int offsetY = anY - lastTouchY;
                // The step's length is truncated to int, so a move under one pixel counts as no
                // move and leaves moving false.
                int distanceSquare = (int) Math.sqrt((double) (offsetX * offsetX + offsetY * offsetY));
                if (distanceSquare == 0) {
                    moving = false;
                } else {
                    float x = getX() + offsetX;
                    float y = getY() + offsetY;
                    // Keeps the whole view inside the parent. With parentWidth 1080 and width 200,
                    // x stays within 0 to 880.
                    if (x < 0.0f) {
                        x = 0.0f;
                    } else if (x > parentWidth - getWidth()) {
                        x = parentWidth - getWidth();
                    }

                    if (y < 0.0f) {
                        y = 0.0f;
                    } else if (y + getHeight() > parentHeight) {
                        y = parentHeight - getHeight();
                    }
                    setX(x);
                    setY(y);
                    // Updated only after an applied step, so sub-pixel movements add up until they
                    // reach a whole pixel.
                    lastTouchX = anX;
                    lastTouchY = anY;
                }
            } else {
                moving = false;
            }
        }

        // The event is consumed unless the view is docked and idle; in that case LinearLayout's
        // own click and pressed-state handling runs.
        return (isAtEdge()) ? super.onTouchEvent(event) : true;
    }
}
