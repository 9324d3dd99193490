/*
 * Horizontal volume slider that pops in and hides itself. Its SeekBar is read on a 0–100 scale
 * mapped to 0..maxVolume. Only changes made by the user reach the VolumeListener, so setVolume
 * from code does not echo back. Visibility runs on one Handler and one hideRunnable. showInAnim,
 * drag end and touch release call scheduleHide, which replaces any pending hide with a new one 1.5
 * s later. Drag start and touch-down call showForLong, which cancels the hide so the bar stays
 * open while held.
 */
package cn.com.beltalor.ailearn.cylafen.ui;

import cn.com.beltalor.beltalor.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.log.LogUtil;

public class XyVolumeBar extends FrameLayout {

    /**
     * Every show and hide path posts or removes hideRunnable on this Handler, bound to the thread
     * that builds the view.
     */
    public Handler handler = new Handler();

    public static interface VolumeListener {
        void onVolumeChanged(int value);
    }

    /**
     * A single shared instance, so removeCallbacks(hideRunnable) cancels the pending hide no
     * matter which path scheduled it.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.logInfo("XyVolumeBar", "hideRunnable ===run==");
            hideInAnim();
        }
    };

    public SeekBar seekBar;
    public VolumeListener listener;
    public int maxVolume;

    public XyVolumeBar(Context context) {
        super(context);
        init(context, null);
    }

    public XyVolumeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XyVolumeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        bindViews(LayoutInflater.from(getContext()).inflate(R.layout.xy_volume_bar_layout, this, true));
    }

    public final void bindViews(View view) {
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for changes made by the user; setProgress called from setVolume
                // does not notify the listener.
                if (b) {
                    int progress = i;
                    // Clamps the position before conversion; the upper bound is the literal 100,
                    // the scale toVolume divides by.
                    if (progress > seekBar.getMax()) {
                        progress = 100;
                    } else if (progress < 0) {
                        progress = 0;
                    }
                    int volume = toVolume(progress);
                    if (listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.logInfo("XyVolumeBar", "start track");
                showForLong();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.logInfo("XyVolumeBar", "stop track");
                scheduleHide();
            }
        });
    }

    /**
     * Rounds progress / 100 × maxVolume and forces at least 1 for any positive progress. With
     * maxVolume 15, 50 gives 7.5, rounded to 8, and 3 gives 0.45, rounded to 0 and raised to 1.
     */
    public final int toVolume(int value) {
        int progress = (int) Math.round(1.0 * value / (100 * 1.0) * maxVolume);
        if (progress == 0 && value > 0) {
            progress = 1;
        }
        return progress;
    }

    /**
     * Float inverse of toVolume: volume 8 of 15 gives 53.33, rounded to 53.
     */
    public final int toProgress(int volume) {
        return Math.round((float) volume * 1.f / (float) maxVolume * (float) (100));
    }

    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void showInAnim() {
        // Clears a running scale and a pending hide, so a re-show starts fresh and is not cut
        // short by an older timer.
        clearAnimation();
        handler.removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);

        LogUtil.logInfo("XyVolumeBar", "showInAnim ====");

        // Grows the width from 20% to full while the height stays fixed, pivoting on the right and
        // bottom edges, so the bar unrolls leftward from its right side.
        ScaleAnimation animation = new ScaleAnimation(0.2f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dropping the finished animation removes its fill-after transform from the view.
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);

        // Even without any touch, a shown bar hides itself 1.5 s later.
        scheduleHide();
    }

    public final void hideInAnim() {
        // Cancels the pending hide so hideRunnable cannot run hideInAnim a second time.
        handler.removeCallbacks(hideRunnable);

        clearAnimation();
        setVisibility(GONE);
        LogUtil.logInfo("XyVolumeBar", "hideInAnim ====");
        // Reverse of the show animation: the width shrinks to 20% toward the right edge.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.2f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    public final void showForLong() {
        LogUtil.logInfo("XyVolumeBar", "showForLong ===");
        // No hide is scheduled here; the bar stays until scheduleHide runs on drag end or touch
        // release.
        handler.removeCallbacks(hideRunnable);

        clearAnimation();
        setVisibility(VISIBLE);
    }

    public final void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 1500);
    }

    public void toggle() {
        // Only VISIBLE counts as showing, so both INVISIBLE and GONE lead to showInAnim.
        if (!isShowing()) {
            showInAnim();
        } else {
            hideInAnim();
        }
    }

    public int getVolume() {
        return toVolume(seekBar.getProgress());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the bar outside the SeekBar keep it open while held and restart the 1.5 s
        // hide on release. ACTION_MOVE and ACTION_CANCEL trigger neither.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.logInfo("XyVolumeBar", "onTouchEvent====ACTION_DOWN");
            showForLong();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.logInfo("XyVolumeBar", "onTouchEvent====ACTION_UP");
            scheduleHide();
        }
        // Consuming every event keeps touches from reaching views behind the bar and lets the
        // matching ACTION_UP arrive.
        return true;
    }

    public void setEventListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setVolume(int volume) {
        LogUtil.logError("XyVolumeBar", "setVolume==" + volume);
        seekBar.setProgress(toProgress(volume));
    }
}
