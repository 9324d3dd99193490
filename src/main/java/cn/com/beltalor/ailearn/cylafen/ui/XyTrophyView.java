/*
 * Shows a trophy popup. showTrophy first cancels pending work and both timers. It then schedules
 * the ring timer, spins the trophy image, sets the caption, makes the view visible and starts the
 * hide timer. Every constructor runs init, which inflates the layout, binds the children and
 * builds both timers, then creates the Handler, so all of them exist before showTrophy can be
 * called.
 */
package cn.com.beltalor.ailearn.cylafen.ui;

import cn.com.beltalor.beltalor.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ext.base.app.view.timer.CountdownTimer;

public class XyTrophyView extends FrameLayout {
    public Context context;

    public ImageView trophyImage;
    public ImageView trophyRing;
    public ImageView trophyShadow;
    public TextView trophyText;

    /**
     * Both timers are built in bindViews and cancelled together at the start of each showTrophy,
     * so a repeated call restarts them instead of stacking them.
     */
    public CountdownTimer ringTimer;
    public CountdownTimer hideTimer;

    /**
     * Holds the animation now running on trophyImage so the next playAnimation can cancel it; it
     * is null when none is running.
     */
    public Animation currentAnimation;
    public Handler handler;

    public XyTrophyView(Context context) {
        super(context);
        init(context, null);
    }

    public XyTrophyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XyTrophyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        bindViews(LayoutInflater.from(getContext()).inflate(R.layout.xy_trophy_layout, this, true));
        // The no-argument Handler binds to the Looper of the thread that constructs the view.
        handler = new Handler();
    }

    public final void bindViews(View view) {
        trophyImage = findViewById(R.id.trophyImage);
        trophyRing = findViewById(R.id.trophyRing);
        trophyShadow = findViewById(R.id.trophyShadow);
        trophyText = findViewById(R.id.trophyText);

        ringTimer = new CountdownTimer(trophyRing, 0);
        hideTimer = new CountdownTimer(this, 5000);
    }

    public void showTrophy(String text) {
        trophyImage.setVisibility(VISIBLE);

        // Runnables posted with postDelayed carry message code 0, so this drops a ring start still
        // pending from an earlier call inside its 500 ms delay.
        handler.removeMessages(0);

        ringTimer.cancel();
        hideTimer.cancel();

        // The ring timer starts half a second after the trophy appears, not at the same moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ringTimer.start(false);
            }
        }, 500);

        playAnimation();

        trophyText.setText(text);

        setVisibility(VISIBLE);
        hideTimer.start(true);
    }

    public final void playAnimation() {
        // Cancelling first means only one rotation is tracked, and a re-show restarts the spin
        // from the beginning.
        if (currentAnimation != null) {
            cancelAnimation();
        }

        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.xy_rotate);
        currentAnimation = rotateAnimation;
        trophyImage.startAnimation(rotateAnimation);
    }

    public final void cancelAnimation() {
        if (currentAnimation != null) {
            currentAnimation.cancel();
            currentAnimation = null;
        }
    }
}
