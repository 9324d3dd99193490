/*
 * Lays out a row of small video tiles: a local tile from the layout plus remote tiles added by
 * layoutVideoViews, with previous and next arrows that forward to a callback. setVideoList copies
 * a VideoInfo list, optionally puts the local preview entry first, binds the leading entries to
 * the remote tiles and records their participant IDs in the same order, so a tile can be found by
 * ID. A self-rescheduling runnable asks every tile to redraw every 66 ms while the view is
 * visible. refreshVideos rebuilds the row from the stored list, moving the local entry either into
 * the separate local tile or back into the row.
 */
package cn.com.beltalor.beltalor.nemolive.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.beltalor.beltalor.R;

import com.valvirex.sdk.otf.VideoInfo;

import app.glide.UserSession;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CylaFenTopScrollView extends RelativeLayout {

    public interface TopScrollCallback
    {
        void onVideoCellClick(VideoInfo videoInfo);
        void onPreviousClick();
        void onNextClick();
    }

    public Context context;
    public CylaFenTopView localVideoView;
    public LinearLayout videoContainer;

    public ImageView previousButton;
    public ImageView nextButton;
    /**
     * Used by both arrow buttons and every tile's click listener; while it is null, clicks are
     * ignored.
     */
    public TopScrollCallback changeVideoCallback;

    /**
     * Kept parallel to participantIds: entry i of participantIds is the participant bound to
     * videoViews entry i.
     */
    public List<CylaFenTopView> videoViews = new ArrayList<>();
    public List<VideoInfo> videoInfos = new ArrayList<>();
    public List<Integer> participantIds = new ArrayList<>();

    public VideoInfo localVideoInfo;
    /**
     * Remembered so updateLocalView and refreshVideos reuse the flag from the last setVideoList.
     */
    public boolean showVideoName = false;


    public final void init(Context context)
    {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(2131558990, this, true);
        this.localVideoView = root.findViewById(R.id.localVideoView);
        this.videoContainer = root.findViewById(R.id.videoContainer);
        previousButton = root.findViewById(R.id.iv_previous);
        nextButton = root.findViewById(R.id.iv_next);

        previousButton.setOnClickListener(view -> {
            if (changeVideoCallback != null)
            {
                changeVideoCallback.onPreviousClick();
            }
        });
        nextButton.setOnClickListener(view -> {
            if (changeVideoCallback != null)
            {
                changeVideoCallback.onNextClick();
            }
        });
    }

    public CylaFenTopScrollView(Context context)
    {
        super(context);
        init(context);
    }

    public CylaFenTopScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CylaFenTopScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // Redraws all video cells and reschedules itself every 66 ms while visible.
    public Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The local tile is redrawn on each pass even when nothing has been bound to it.
            localVideoView.getVideoCell().requestRender();
            for(CylaFenTopView view : videoViews)
            {
                view.getVideoCell().requestRender();
            }
            scheduleRefresh(true);
        }
    };

    public final void scheduleRefresh(boolean needRefrech)
    {
        removeCallbacks(refreshRunnable);
        // The loop stops itself once the view is not VISIBLE, because the next post is skipped; a
        // later setVideoList or updateLocalView starts it again.
        if(needRefrech && getVisibility() == View.VISIBLE)
            postDelayed(refreshRunnable, 66);
    }

    public void setNextIvStatus(boolean isShow) {
        if (isShow) {
            nextButton.setVisibility(VISIBLE);
        }else {
            nextButton.setVisibility(INVISIBLE);
        }
    }

    public void layoutVideoViews()
    {
        // Sizes come from getWidth(), so the view must already be laid out. Example at 1080 px
        // wide and density 3: 66 dp is 198 px, videoWidth = (1080 - 198) / 4 = 220, videoHeight =
        // 220 / 16 * 9 = 13 * 9 = 117, as the division truncates before the multiply. The 66 dp
        // taken off equals the three 22 dp start margins, so the four tiles and their gaps fill
        // the width.
        int showCount = 4;
        int spaceWidth = DisplayUtils.dpToPx(getContext(), 22);
        int videoWidth = (getWidth() - DisplayUtils.dpToPx(getContext(), 66)) / showCount;
        int videoHeight = videoWidth / 16 * 9;

        LayoutParams params = new LayoutParams(videoWidth, videoHeight);
        localVideoView.setLayoutParams(params);
        localVideoView.setIsLocal(true);

        // Each call appends three more remote tiles to the container and to videoViews; each
        // starts in the empty state.
        for(int i = 0; i < showCount - 1; ++i)
        {
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
            CylaFenTopView videoView = new CylaFenTopView(getContext());
            videoView.setLayoutParams(cellParams);
            // This is the params object just set on the tile, so the start margin applies when the
            // tile is added.
            cellParams.setMarginStart(spaceWidth);
            videoView.setIsLocal(false);
            videoView.showEmpty();

            videoContainer.addView(videoView);
            videoViews.add(videoView);

            videoView.setVideoCellClickListener((videoInfo) -> {
                if(changeVideoCallback != null)
                {
                    changeVideoCallback.onVideoCellClick(videoInfo);
                }
            });
        }
    }

    public final void hideLocalControls()
    {
        localVideoView.showPlaceholder();
    }

    public void setVideoList(List<VideoInfo> srcList, int startIndex, boolean useDisplayName)
    {
        showVideoName = useDisplayName;

        videoInfos.clear();
        participantIds.clear();

        videoInfos.addAll(srcList);

        // Any startIndex of 0 or more just prepends the local entry and switches the local tile to
        // its placeholder; the value is not used otherwise.
        if(startIndex > -1)
        {
            videoInfos.add(0, getLocalVideoInfo());
            hideLocalControls();
        }

        // With 5 entries and 3 tiles, the first 3 are bound and given IDs; the rest stay in
        // videoInfos without a tile.
        int displayCount = Math.min(videoViews.size(), videoInfos.size());
        for(int i = 0; i < displayCount; ++i)
        {
            participantIds.add(videoInfos.get(i).getParticipantId());
            videoViews.get(i).bindVideo(videoInfos.get(i), useDisplayName, false);
        }

        if(videoInfos.size() < 3)
        {
            // Empties tiles that have no entry: with 1 entry the loop runs for i = 2 and 1, while
            // tile 0 keeps its binding.
            for(int i = 2; i > videoInfos.size() - 1; --i)
            {
                CylaFenTopView view = videoViews.get(i);
                view.showEmpty();
            }
        }

        scheduleRefresh(true);
    }

    public List<Integer> getVideoParticipantIdList() {
        for (int i = 0; i < participantIds.size(); i++) {
            Log.d("CylaFenTopScrollView", "videoParticipantId = " + participantIds.get(i));
        }
        // Returns the stored list itself, which the next setVideoList clears and refills.
        return participantIds;
    }

    public void updateLocalView()
    {
        localVideoView.bindVideo(getLocalVideoInfo(), this.showVideoName, true);
        scheduleRefresh(true);
    }

    // Builds the local preview entry once; -1000 marks it as the local participant.
    public final VideoInfo getLocalVideoInfo()
    {
        if(localVideoInfo == null)
        {
            localVideoInfo = new VideoInfo();
            localVideoInfo.setLayoutVideoState("kLayoutStateReceived");
            localVideoInfo.setDataSourceID("LocalPreviewID");
            localVideoInfo.setParticipantId(-1000);

            // The name falls back from nickname to user name to account, each used only when the
            // one before it is empty.
            String nickName = UserSession.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                if (!TextUtils.isEmpty(UserSession.getUserName())) {
                    nickName = UserSession.getUserName();
                } else {
                    nickName = UserSession.getUserAccount();
                }
            }
            localVideoInfo.setRemoteName(nickName);
        }
        return localVideoInfo;
    }

    public void setChangeVideoCallback(TopScrollCallback changeVideoCallback)
    {
        this.changeVideoCallback = changeVideoCallback;
    }

    public CylaFenTopView getLocalVideoView()
    {
        return localVideoView;
    }

    public CylaFenTopView findVideoViewByParticipantId(Integer participantId)
    {
        // Linear scan with Integer.equals, so values are compared; returns the tile at the
        // matching index, or null when the ID is not shown.
        for(int i = 0; i < participantIds.size(); ++i)
        {
            Integer id = participantIds.get(i);
            if(id.equals(participantId))
            {
                return videoViews.get(i);
            }
        }

        return null;
    }

    /**
     * With true, the local preview is rebound and the row is rebuilt without a leading local
     * entry. With false, a leading local entry is dropped from the copied list and the local
     * entry is prepended again, so the row holds it once.
     */
    public void refreshVideos(boolean includeLocal)
    {
        List<VideoInfo> list = new ArrayList(videoInfos);
        if(includeLocal)
        {
            updateLocalView();
            if(list.size() > 0 && list.get(0).getParticipantId() == -1000)
            {
                list.remove(0);
            }

            setVideoList(list, -1, showVideoName);
        }
        else
        {
            if(list.size() > 0 && list.get(0).getParticipantId() == -1000)
            {
                list.remove(0);
            }
            setVideoList(list, 0, showVideoName);
        }
    }

    public void setLocalMicWhenFront(boolean isFront) {
        // Acts on the first row tile, which holds the local entry when setVideoList prepended it.
        videoViews.get(0).getVideoCell().setMuteAudio(isFront);
    }
}
