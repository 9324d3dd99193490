/*
 * Shows one video stream in a rounded frame. Setting a VideoInfo creates an RTVideoCell the first
 * time, passes the info to it, attaches it to the inflated container once, and starts a handler
 * loop that asks the cell to redraw every 66 ms, about fifteen times a second. Only the two- and
 * three-argument constructors run init, which inflates the layout and binds the container that
 * updateVideoCell attaches the cell to.
 */
package cn.com.beltalor.beltalor.nemolive.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.VideoInfo;

import app.util.DisplayUtils;
import app.ui.util.RoundedOutlineProvider;

public class CylaFenMainSmallView extends LinearLayout {

    public Context context;
    public RTVideoCell videoCell;
    public VideoInfo videoInfo;
    public FrameLayout videoContainer;

    public void setVideoInfo(VideoInfo videoInfo)
    {
        this.videoInfo = videoInfo;
        updateVideoCell();
    }

    public final void init(Context context, @Nullable AttributeSet attrs)
    {
        // Kept for creating the video cell and for dp-to-pixel conversions later.
        this.context = context;
        View root = LayoutInflater.from(getContext()).inflate(2131558988, this, true);
        // Rounds the inflated root with a 10 dp corner radius; clipping to the outline keeps the
        // video inside the rounded corners.
        root.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dpToPx(context, 10F), 0));
        root.setClipToOutline(true);
        bindViews(root);
    }

    public CylaFenMainSmallView(Context context)
    {
        super(context);
    }

    public CylaFenMainSmallView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CylaFenMainSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void bindViews(View root)
    {
        videoContainer = root.findViewById(R.id.videoContainer);
    }

    public final void updateVideoCell()
    {
        // A null info is ignored, and any existing cell and its refresh loop stay as they were.
        if(videoInfo == null)
        {
            return;
        }

        if(this.videoCell == null)
        {
            this.videoCell = new RTVideoCell(this.context);
        }
        // Runs on every call, so a new VideoInfo updates the same cell instead of creating
        // another.
        this.videoCell.setLayoutInfo(videoInfo);

        // Restarts the redraw loop; because scheduleRefresh removes the pending post first,
        // repeated calls never stack parallel loops.
        scheduleRefresh(true);

        // Once the cell has a parent, styling and attaching are skipped, so the cell is added to
        // the container only once.
        if(videoCell.getParent() != null)
        {
            return;
        }

        videoCell.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dpToPx(context, 10F), 0));
        videoCell.setClipToOutline(true);
        videoCell.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.addView(videoCell);
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that builds the view, so redraw
     * requests run on that thread.
     */
    public Handler refreshHandler = new Handler();
    // Redraws the video cell and reschedules itself every 66 ms.
    public Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(videoCell != null)
            {
                videoCell.requestRender();
            }
            scheduleRefresh(true);
        }
    };

    public final void scheduleRefresh(boolean needRefrech)
    {
        // Clearing first keeps at most one redraw pending; passing false just stops the loop.
        refreshHandler.removeCallbacks(refreshRunnable);
        if(needRefrech)
            refreshHandler.postDelayed(refreshRunnable, 66);
    }

}
