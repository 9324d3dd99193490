/*
 * Clickable frame overlay that hides itself, first sliding and fading its top and bottom child
 * groups when they are set. hideRunnable wraps hideAnimated so it can be posted and later removed
 * by identity; hide and detach both remove it. topView and bottomView are public and start null,
 * so the owner or a subclass must assign them to get the animated path.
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

public class LiveControllerBaseView extends FrameLayout {

    public ViewGroup topView;
    public ViewGroup bottomView;

    public Runnable hideRunnable;

    public LiveControllerBaseView(@NonNull Context context) {
        this(context, null, 0);
    }

    public LiveControllerBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    public final void initView(Context context) {

        // A clickable view consumes the touches it receives, so taps on the overlay do not fall
        // through to the views beneath it.
        setClickable(true);

        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideAnimated();
            }
        };
    }

    public void hide() {
        if (isVisibleState()) {
            setVisibility(GONE);
            removeCallbacks(hideRunnable);
        }
    }

    public void hideAnimated() {
        // With neither group set there is nothing to animate, so the view hides at once.
        if (null == topView && null == bottomView) {
            hide();
        } else {
            ViewAnimations.animateSlideFade(bottomView, true).start();
            // Both animations start together, but only the top one has a listener, so the hide
            // follows topView's animation.
            ViewAnimations.animateSlideFade(topView, false).setListener(
                    new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // Only onAnimationEnd hides the view; a cancelled animation leaves it
                            // visible.
                            if (view != null) {
                                hide();
                            }
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    }).start();
        }

    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    public final boolean isVisibleState() {
        return (getVisibility() == VISIBLE);
    }

    public final void cancelAnimations() {
        if (topView != null && topView.animate() != null) {
            topView.animate().cancel();
        }
        if (bottomView != null && bottomView.animate() != null) {
            bottomView.animate().cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the pending hide and running animations keeps them from acting on the view
        // after it leaves the window.
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
        cancelAnimations();
    }

    public void setIsHideAfterTimeout(boolean isHideAfterTimeout) {

        removeCallbacks(hideRunnable);
    }

}
