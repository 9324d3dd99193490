/*
 * One video tile: it inflates its layout, rounds and clips the embedded RTVideoCell, and reports
 * taps with whatever VideoInfo was last bound. bindVideo, showEmpty and showPlaceholder each set
 * the overlay icons and text to their own state, so the last one called decides what the tile
 * shows.
 */
package cn.com.beltalor.beltalor.nemolive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.VideoInfo;

import app.util.DisplayUtils;
import app.ui.util.RoundedOutlineProvider;

public class CylaFenTopView extends ConstraintLayout {

    public interface VideoCellClickListener
    {
        void onVideoClick(VideoInfo videoInfo);
    }

    /**
     * Null until bindVideo runs; the click listener receives it as it is, null included.
     */
    public VideoInfo videoInfo;
    public VideoCellClickListener videoCellClickListener;
    public Context context;
    public View rootView;
    public RTVideoCell videoCell;

    public ImageView avatarIcon;
    public ImageView micIcon;
    public TextView nameText;
    public ImageView statusIcon;

    public ImageView speakingIcon;
    public TextView emptyText;

    public final void init(Context context)
    {
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(2131558989, this, true);
        videoCell = rootView.findViewById(R.id.videoCell);

        avatarIcon = rootView.findViewById(R.id.avatarIcon);
        micIcon = rootView.findViewById(R.id.micIcon);
        nameText = rootView.findViewById(R.id.name);
        speakingIcon = rootView.findViewById(R.id.speakingIcon);
        emptyText = rootView.findViewById(R.id.emptyText);

        statusIcon = rootView.findViewById(R.id.statusIcon);

        videoCell.setClipToOutline(true);
        // Corner radius of 5 dp; the second 2 dp value is passed to the outline provider alongside
        // it.
        videoCell.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dpToPx(context, 5), DisplayUtils.dpToPx(this.context, 2)));

        // The listener sits on the whole inflated root, so a tap anywhere on the tile reports it.
        rootView.setOnClickListener((view) -> {
            if(videoCellClickListener != null)
            {
                videoCellClickListener.onVideoClick(this.videoInfo);
            }
        });
    }

    public CylaFenTopView(Context context)
    {
        super(context);
        init(context);
    }

    public CylaFenTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CylaFenTopView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void showPlaceholder()
    {
        // Leaves the name text and the video cell as they were, showing the speaking icon and the
        // empty text over them.
        avatarIcon.setVisibility(GONE);
        micIcon.setVisibility(GONE);
        statusIcon.setVisibility(GONE);
        speakingIcon.setVisibility(VISIBLE);
        emptyText.setVisibility(VISIBLE);
    }

    public RTVideoCell getVideoCell()
    {
        return videoCell;
    }

    public VideoInfo getVideoInfo() { return videoInfo;}

    public void bindVideo(VideoInfo videoInfo, boolean shouldShowName, boolean forLocal)
    {
        this.videoInfo = videoInfo;

        // Hides the avatar, mic, speaking icon and empty text so that only the video, the name and
        // possibly the status icon remain.
        avatarIcon.setVisibility(GONE);
        micIcon.setVisibility(GONE);

        speakingIcon.setVisibility(GONE);
        emptyText.setVisibility(GONE);

        this.videoCell.setLayoutInfo(videoInfo);
        nameText.setText(videoInfo.getRemoteName());

        videoInfo.getParticipantId();
        // The status icon appears only for remote entries when names are requested; for the local
        // tile it stays hidden.
        if(shouldShowName && !forLocal)
            statusIcon.setVisibility(VISIBLE);
        else
            statusIcon.setVisibility(GONE);
    }

    public void showEmpty()
    {
        avatarIcon.setVisibility(VISIBLE);
        micIcon.setVisibility(VISIBLE);
        speakingIcon.setVisibility(GONE);
        emptyText.setVisibility(GONE);
        statusIcon.setVisibility(GONE);

        // Only the name is cleared; the video cell keeps the layout info it was last given.
        nameText.setText("");
    }

    public void setIsLocal(boolean isLocal)
    {
        // Picks one of two background drawables, one for the local tile and one for remote tiles.
        rootView.setBackgroundResource(isLocal ? 2131231314 : 2131231315);
    }

    public void setVideoCellClickListener(VideoCellClickListener listener)
    {
        videoCellClickListener = listener;
    }
}
