// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): plays its animation as timed loops (the .svga vector frames are not drawn; the view shows its image) and reports steps and the end.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Timing is fixed rather than taken from a loaded clip: each loop steps frames 0 to 59 over three
 * seconds, so onStep reports frame 29 as 0.5 whatever the image shows.
 */
public class SVGAImageView extends AppCompatImageView {
    /** Length of one loop: the .svga files are not read, so a typical clip length stands in. */
    private static final long LOOP_MILLIS = 3000;
    private static final int FRAMES = 60;

    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only loopCount is read; SVGAPlayer's other attributes, such as source and autoPlay, are
        // ignored in this stub.
        int loopCount = context.getResources().getIdentifier("loopCount", "attr", context.getPackageName());
        if (attrs != null && loopCount != 0) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{loopCount});
            loops = a.getInt(0, 0);
            a.recycle();
        }
    }

    /** How many times the animation plays; 0 plays until stopped. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }


    public void startAnimation() {
        stopAnimation();
        final ValueAnimator a = ValueAnimator.ofInt(0, FRAMES - 1);
        a.setDuration(LOOP_MILLIS);
        a.setInterpolator(new LinearInterpolator());
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(animation -> {
            if (callback != null) {
                int frame = (Integer) animation.getAnimatedValue();
                callback.onStep(frame, (frame + 1) / (double) FRAMES);
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = a;
        a.start();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
