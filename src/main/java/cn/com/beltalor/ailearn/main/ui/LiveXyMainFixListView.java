/*
 * Lays out video tiles in a horizontally scrolling row, leaving a gap of the main view's width
 * before one tile. The container's children, videoInfos and liveViews stay index-aligned: addItem
 * and removeItemAt change all three together, and a lookup by participant id yields an index into
 * any of them. Call setItemWidth and setMainWidth before adding items, since addItem and
 * refreshMargins read those widths when they run.
 */
package cn.com.beltalor.ailearn.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogUtil;

import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.nemolive.view.CylaFenMainSmallView;

import com.valvirex.sdk.otf.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveXyMainFixListView extends HorizontalScrollView {
    public Context context;
    public List<VideoInfo> videoInfos;
    public List<CylaFenMainSmallView> liveViews;
    public LinearLayout container;
    public int maxCount = 4;
    public int itemWidth;
    public int mainWidth;
    /**
     * The child position that gets the main-view gap; it is fixed from maxCount when initView
     * runs, so changing maxCount later does not move it.
     */
    public int spacerIndex;

    public LiveXyMainFixListView(@NonNull Context context) {
        this(context, null, 0);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.live_xy_main_fix_list_bak, this);
        this.container = (LinearLayout) findViewById(R.id.horizontal_container);
        this.context = context;
        this.videoInfos = new ArrayList<>();
        this.liveViews = new ArrayList<>();
        this.spacerIndex = maxCount / 2;
    }

    public LiveXyMainFixListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveXyMainFixListView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public List<VideoInfo> getDataList() {
        return videoInfos;
    }

    public void setMainWidth(int mainWidth) {
        this.mainWidth = mainWidth;
    }

    public void addItem(VideoInfo videoInfo) {
        // Entries equal to one already stored, and null, are ignored before any view is built.
        if (videoInfos.contains(videoInfo) || videoInfo == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, -1);
        View view = inflate(context, R.layout.live_xy_main_fix_list_item, null);
        CylaFenMainSmallView liveView = view.findViewById(R.id.xy_live_view);
        liveView.setVideoInfo(videoInfo);
        // A child is added only while there are at most maxCount children, so with maxCount 4 the
        // row holds five tiles. When the row is full, the inflated view is dropped and nothing is
        // stored, but the scroll and the margin refresh below still run.
        if (container.getChildCount() < maxCount + 1) {
            view.setTag(videoInfo);
            container.addView(view, params);
            videoInfos.add(videoInfo);
            liveViews.add(liveView);
        }
        smoothScrollTo(container.getMeasuredWidth(), 0);
        refreshMargins();
    }

    /**
     * Scans in order and returns the first position whose participant id matches, or -1.
     */
    public final int indexOfParticipant(int participantId) {
        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).getParticipantId()==participantId) {
                return i;
            }
        }
        return -1;
    }

    public void removeVideo(VideoInfo videoInfo) {
        // An unknown participant gives -1, which removeItemAt rejects by returning null, so
        // nothing changes; videoInfo must not be null.
        int index =indexOfParticipant(videoInfo.getParticipantId());
        removeItemAt(index);
    }

    /**
     * The argument is a participant id that is resolved to a position; -1 or a position past the
     * last child gives null.
     */
    public CylaFenMainSmallView getLiveViewAt(int participantId) {
        int index = indexOfParticipant(participantId);
        if (index >= 0 && index < container.getChildCount()) {
            return liveViews.get(index);
        }
        return null;
    }

    public void updateItem(VideoInfo videoInfo) {
        CylaFenMainSmallView liveView = getLiveViewAt(videoInfo.getParticipantId());
        int index = indexOfParticipant(videoInfo.getParticipantId());
        LogUtil.logError("xytag","updateItem==index: " +index+ ", videoInfo==" + videoInfo);
        if (liveView!=null) {
            liveView.setVideoInfo(videoInfo);
        }
        // Replacing the stored entry means later equality checks in addItem compare against the
        // newest VideoInfo.
        if (index < 0 ||  index >= videoInfos.size()) {
            return;
        }
        videoInfos.set(index, videoInfo);
    }

    public VideoInfo removeItemAt(int index) {
        // Removes the same position from all three structures, then recomputes margins because
        // every later child shifts one place. For example, removing index 1 moves the old index 3
        // tile into spacerIndex 2, where it gains the mainWidth gap.
        if (index >= 0 && index <= container.getChildCount() - 1) {
            container.removeViewAt(index);
            VideoInfo videoInfo = videoInfos.remove(index);
            liveViews.remove(index);
            refreshMargins();
            return videoInfo;
        } else {
            return null;
        }
    }

    /**
     * Replaces by position rather than by participant id, and returns false, leaving videoInfos
     * unchanged, when the index is outside the children or the child has no live view.
     */
    public boolean updateEmptyItem(int index, VideoInfo data) {
        LogUtil.logError("xytag","updateEmptyItem==index: " +index+ ", videoInfo==" + data);
        if (index >= 0 && index < container.getChildCount()) {
            View view = container.getChildAt(index);
            CylaFenMainSmallView mainSurface = view.findViewById(R.id.xy_live_view);
            if (mainSurface != null) {
                mainSurface.setVideoInfo(data);
                videoInfos.set(index, data);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    // The first item has no margin, the item at spacerIndex leaves room for the main view
    public final void refreshMargins() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The cast holds for children added by addItem, whose LinearLayout.LayoutParams extend
            // MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                params.leftMargin = 0;
                params.rightMargin = 0;
            } else if (i == spacerIndex) {
                params.leftMargin = mainWidth;
                params.rightMargin = 0;
            } else {
                params.leftMargin = DisplayUtils.dpToPx(context, 10f);
                params.rightMargin = 0;
            }
            child.setLayoutParams(params);
        }
    }
}
