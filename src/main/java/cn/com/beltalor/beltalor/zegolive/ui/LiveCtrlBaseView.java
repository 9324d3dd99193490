/*
 * Base for live control overlays that have a top and a bottom bar which slide in and hide again
 * after a delay. showAnimated makes the view visible and slides both bars in; when the top bar's
 * animation ends it makes them visible and calls scheduleHide, which posts hideRunnable after
 * hideDelay ms. That runnable calls hideAnimated, which slides the bars out and then calls
 * hideBars to set them GONE. The attached flag, set on window attach and detach, gates scheduling,
 * and hideTitleEnabled turns off both the auto-hide and the animated hide. Subclasses assign
 * topBar and bottomBar after they inflate their layout.
 */
package cn.com.beltalor.beltalor.zegolive.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewPropertyAnimatorListener;

import util.ViewAnimations;

/**
 * 描述 ：直播控制条基础view 单播每个控制条只需要继承该view即可
 */
public class LiveCtrlBaseView extends FrameLayout {
    /**
     * Kept for subclasses, which cast it to Activity.
     */
    public Context context;
    public ViewGroup topBar;
    public ViewGroup bottomBar;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; scheduleHide posts nothing
     * while it is false.
     */
    public boolean attached;
    public Runnable hideRunnable;
    /**
     * In milliseconds; initView sets 5000, and a value of zero or less turns off the auto-hide.
     */
    public int hideDelay;
    /**
     * 如果子类的topBar 不需要显示和影藏，则可以设置false
     */
    public boolean hideTitleEnabled = true;

    public LiveCtrlBaseView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCtrlBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCtrlBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Runs from the base constructor, before any subclass has inflated its layout or set the bars.
     */
    public final void initView(Context context) {
        this.context = context;
        hideDelay = 5000;
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideAnimated();
            }
        };
    }

    /**
     * Hides the whole overlay, unlike hideBars, which hides only the two bars.
     */
    public void hide() {
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
    }

    public void hideBars() {
        // The pending hide is removed first, so a queued run does not start again on bars that are
        // already gone.
        removeCallbacks(hideRunnable);
        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (topBar != null) {
            topBar.setVisibility(GONE);
        }
    }

    public void scheduleHide() {
        // Removing before posting keeps at most one hide pending, so each call restarts the full
        // countdown.
        removeCallbacks(hideRunnable);
        if (hideDelay > 0 && attached) {
            postDelayed(hideRunnable, hideDelay);
        }
    }

    public void hideAnimated() {
        // With hideTitleEnabled false nothing is animated or hidden, so the bars stay as they are.
        if (!hideTitleEnabled) {
            return;
        }
        // Only the top bar's animation has a listener, so hideBars runs when that animation ends.
        if (topBar != null || bottomBar != null) {
            ViewAnimations.animateSlideFade(bottomBar, true).start();
            ViewAnimations.animateSlideFade(topBar, false).setListener(
                    new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // A cancelled animation never reaches hideBars, so the bars stay
                            // visible.
                            if (view != null) {
                                hideBars();
                            }
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    }).start();
        }

    }

    /**
     * topBar decides when it exists; bottomBar is checked only when topBar is null, and with
     * neither set the result is false.
     */
    public boolean isBarVisible() {
        if (topBar != null) {
            return topBar.getVisibility() == VISIBLE;
        }
        if (bottomBar != null) {
            return bottomBar.getVisibility() == VISIBLE;
        }
        return false;
    }

    public final void cancelBarAnimations() {
        if (topBar != null && topBar.animate() != null) {
            topBar.animate().cancel();
        }
        if (bottomBar != null && bottomBar.animate() != null) {
            bottomBar.animate().cancel();
        }
    }

    /**
     * Shows the overlay itself; the bars keep their own visibility.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void showBars() {
        if (bottomBar != null) {
            bottomBar.setVisibility(VISIBLE);
        }
        if (topBar != null) {
            topBar.setVisibility(VISIBLE);
        }
    }

    public void showAnimated() {
        show();
        // Both bars are needed; if either is missing, only the overlay becomes visible and nothing
        // slides in.
        if (bottomBar != null && topBar != null) {
            // Stops any running slide-out and any pending hide so they cannot hide the bars while
            // they slide in.
            cancelBarAnimations();
            removeCallbacks(hideRunnable);
            ViewAnimations.animateSlideIn(topBar).setListener(
                    new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            if (view != null) {
                                showBars();
                                // The countdown starts only when enabled and only after the bars
                                // are fully shown.
                                if (hideTitleEnabled) {
                                    scheduleHide();
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    }).start();
            ViewAnimations.animateSlideIn(bottomBar).start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        removeCallbacks(hideRunnable);
        cancelBarAnimations();
    }

    public void setIsHideTitleEnable(boolean isEnable) {
        // Clearing the flag also makes later hideAnimated calls return early; the pending hide is
        // removed either way.
        this.hideTitleEnabled = isEnable;
        removeCallbacks(hideRunnable);
    }
}
