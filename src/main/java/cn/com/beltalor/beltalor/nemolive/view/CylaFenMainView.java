/*
 * Shows the main video stream with an overlay label, a timed hint and a full-screen placeholder.
 * Setting a VideoInfo creates an RTVideoCell the first time, attaches it to the container once and
 * starts a redraw loop on one handler; showPlaceholder detaches the cell and shows the full-screen
 * icon and text instead. Taps on the container toggle the label with a 500 ms fade unless the
 * screen is locked, and then go to the click callback. A second handler times the automatic hiding
 * of the label and the hint after 2 seconds.
 */
package cn.com.beltalor.beltalor.nemolive.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.VideoInfo;
import com.noober.background.view.BLTextView;

import app.util.DisplayUtils;
import app.ui.util.RoundedOutlineProvider;

public class CylaFenMainView extends LinearLayout {

    /**
     * Starts true, so the first tap fades the label out.
     */
    public boolean labelVisible = true;
    /**
     * While true, taps no longer toggle the label but still reach the click callback.
     */
    public boolean screenLocked = false;

    public interface MainVideoClickCallback
    {
        void onMainVideoClick();
    }

    public BLTextView hintView;

    public LinearLayout labelLayout;
    public TextView classNameView;
    public VideoInfo videoInfo;
    public RTVideoCell mainVideoCell;
    public FrameLayout mainVideoContainer;
    public ImageView fullScreenIcon;
    public TextView fullScreenText;
    public Context context;
    public MainVideoClickCallback mainVideoClickCallback;

    public void setMainVideoClickCallback(MainVideoClickCallback callback)
    {
        mainVideoClickCallback = callback;
    }

    public void setMainVideoInfo(VideoInfo videoInfo)
    {
        this.videoInfo = videoInfo;
        updateMainVideo();
    }

    public void setScreenLock(boolean isLock)
    {
        this.screenLocked = isLock;
    }

    public final void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        View root = LayoutInflater.from(getContext()).inflate(2131558987, this, true);
        root.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dpToPx(context, 10F), 0));
        root.setClipToOutline(true);
        bindViews(root);
    }

    public CylaFenMainView(Context context)
    {
        super(context);
    }

    public CylaFenMainView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CylaFenMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void bindViews(View root)
    {
        this.labelLayout = root.findViewById(R.id.labelLayout);
        this.classNameView = root.findViewById(R.id.className);

        mainVideoContainer = root.findViewById(R.id.mainVideoContainer);

        this.fullScreenIcon = root.findViewById(R.id.fullScreenIcon);
        this.fullScreenText = root.findViewById(R.id.fullScreenText);

        this.mainVideoContainer.setOnClickListener(view -> {
            if (!screenLocked) {
                toggleLabel();
            }
            mainVideoClickCallback.onMainVideoClick();
        });

        this.hintView = root.findViewById(R.id.hint);
    }

    /**
     * Only cancels a pending automatic hide; the label's current visibility is left unchanged.
     */
    public void hideLabel()
    {
        labelHandler.removeCallbacks(hideLabelRunnable);
    }

    public final void toggleLabel()
    {
        labelVisible = !labelVisible;
        setLabelVisibleInAnim(labelVisible);
    }

    private void setLabelVisibleInAnim(boolean visible)
    {
        // Hiding fades alpha from 1 to 0 over 500 ms, with fillAfter holding the transparent end
        // state, sets GONE at once, and cancels the automatic hide because the label is already
        // hidden.
        if (!visible)
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            labelLayout.startAnimation(alphaAnimation);
            labelLayout.setVisibility(GONE);
            labelHandler.removeCallbacks(hideLabelRunnable);
        }
        else
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            labelLayout.startAnimation(alphaAnimation);
            labelLayout.setVisibility(VISIBLE);
            // Showing schedules hideLabelRunnable 2000 ms later, so a shown label fades out again
            // on its own unless a tap or hideLabel cancels it first.
            labelHandler.postDelayed(hideLabelRunnable, 2 * 1000);
        }
    }

    public void setFullScreen(boolean isFullScreen)
    {
        // Only entering full screen does anything: the label is forced hidden. Passing false
        // leaves the label as it is.
        if (isFullScreen)
        {
            labelVisible = false;
            setLabelVisibleInAnim(labelVisible);
        }
    }

    public void setClassName(String className)
    {
        this.classNameView.setText(className);
    }

    // Redraws the main video cell and reschedules itself every 66 ms.
    public Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(mainVideoCell != null)
            {
                mainVideoCell.requestRender();
            }
            scheduleRefresh(true);
        }
    };

    public final void scheduleRefresh(boolean needRefrech)
    {
        // Clearing first keeps one pending redraw at most; passing false stops the loop.
        handler.removeCallbacks(refreshRunnable);
        if(needRefrech)
            handler.postDelayed(refreshRunnable, 66);
    }

    public final void updateMainVideo()
    {
        if(videoInfo == null)
        {
            return;
        }

        // The cell is created once and reused for every later VideoInfo.
        if(this.mainVideoCell == null)
        {
            this.mainVideoCell = new RTVideoCell(this.context);
        }
        this.mainVideoCell.setLayoutInfo(videoInfo);

        // Restarts the redraw loop on every update, even when the cell is already attached.
        scheduleRefresh(true);

        // An attached cell needs no styling or adding again, so the remaining steps run only when
        // the cell has no parent.
        if(mainVideoCell.getParent() != null)
        {
            return;
        }

        mainVideoCell.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dpToPx(context, 10F), 0));
        mainVideoCell.setClipToOutline(true);
        mainVideoCell.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainVideoContainer.addView(mainVideoCell);

        // On attach, the container background changes and the full-screen icon and text that
        // showPlaceholder shows are hidden.
        mainVideoContainer.setBackgroundColor(getResources().getColor(2131100522));
        fullScreenIcon.setVisibility(GONE);
        fullScreenText.setVisibility(GONE);
    }

    public void showPlaceholder()
    {
        if(this.mainVideoCell != null)
        {
            // Removing the cell clears its parent, so the next updateMainVideo adds the same cell
            // back and hides the icon and text again; the redraw loop is not stopped here.
            mainVideoContainer.removeView(mainVideoCell);
        }
        mainVideoContainer.setBackgroundColor(getResources().getColor(2131100172));
        fullScreenIcon.setVisibility(VISIBLE);
        fullScreenText.setVisibility(VISIBLE);
    }

    /**
     * Drives only the redraw loop; the label and hint timers run on labelHandler.
     */
    public Handler handler = new Handler();

    public final Runnable hideHintRunnable = () -> hintView.setVisibility(GONE);

    public void showHint()
    {
        // Cancelling first restarts the countdown, so repeated calls keep the hint up until 2
        // seconds after the last one.
        labelHandler.removeCallbacks(hideHintRunnable);
        hintView.setVisibility(VISIBLE);
        labelHandler.postDelayed(hideHintRunnable, 2 * 1000);
    }

    public Handler labelHandler = new Handler();

    /**
     * Posted when the label is shown, and cancelled when the label is hidden by a tap, by full
     * screen or by hideLabel.
     */
    public final Runnable hideLabelRunnable = () ->
    {
        labelVisible = false;
        setLabelVisibleInAnim(labelVisible);
    };


    public RTVideoCell getMainVideoCell()
    {
        return mainVideoCell;
    }

    public FrameLayout getMainVideoContainer()
    {
        return mainVideoContainer;
    }
}
