/*
 * Keeps one horizontal LinearLayout whose child 0 is the local cell and whose child i+1 is
 * remoteCells[i], so the two indexes always differ by one. Cell sizes come from cellParams, which
 * is applied on every add and again by setLocalCellWidth, and scrollNext steps by that same width
 * plus the margin. Missing names are filled from the stored roster copy, so updateRosters must run
 * before updateVideoInfos for new names to resolve. mainAlias and hasContent are only stored here.
 */
package cn.com.beltalor.ailearn.main.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

import com.valvirex.sdk.otf.Roster;
import com.valvirex.sdk.otf.VideoInfo;

import app.glide.UserSession;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom strip of the legacy live room (RTLiveActivity): the local video cell first, then one cell
 * for each remote video not shown in the main view, each localCellWidth wide at 16:9. A video
 * without a name takes its device alias from the roster. scrollNext moves one cell on and wraps.
 */
public class LiveXyMainFixScrollView extends HorizontalScrollView {
    public LinearLayout container;
    public RTVideoCell localCell;
    public List<RTVideoCell> remoteCells = new ArrayList<>();
    public List<Roster> rosters = new ArrayList<>();
    /**
     * 0 until setLocalCellWidth is called; while it is 0, cells wrap their content's width and
     * fill the strip's height.
     */
    public int localCellWidth;
    public String mainAlias;
    public boolean hasContent;

    public LiveXyMainFixScrollView(Context context) {
        this(context, null);
    }

    public LiveXyMainFixScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        localCell = new RTVideoCell(false, false, context, null);
        VideoInfo local = new VideoInfo();
        local.setParticipantId(-1000);
        // Read once at construction, so a later nickname change does not reach the local cell.
        local.setRemoteName(TextUtils.isEmpty(UserSession.getNickName()) ? UserSession.getUserName() : UserSession.getNickName());
        localCell.setLayoutInfo(local);
        container.addView(localCell, cellParams(0));
    }

    private LinearLayout.LayoutParams cellParams(int index) {
        int width = localCellWidth > 0 ? localCellWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
        // Integer division: width 320 gives height 180, and width 100 gives 56 (56.25 truncated).
        int height = localCellWidth > 0 ? localCellWidth * 9 / 16 : LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The first child gets no left margin and every later one gets 10dp, so gaps appear only
        // between cells.
        params.leftMargin = index == 0 ? 0 : DisplayUtils.dpToPx(getContext(), 10f);
        return params;
    }

    public void setLocalCellWidth(int width) {
        localCellWidth = width;
        // Re-applied to every existing child, because cells added before the width was known got
        // wrap-content params.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setLayoutParams(cellParams(i));
        }
    }

    public void setMainVideoInfo(String mainAlias) {
        this.mainAlias = mainAlias;
    }

    public void setRemoteAlias(String mainAlias) {
        this.mainAlias = mainAlias;
    }

    public RTVideoCell getLocalCell() {
        return localCell;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    /** One cell for each video, reusing the cells there are. */
    public void updateVideoInfos(List<VideoInfo> videoInfos) {
        // Surplus cells are trimmed from the end. For example, 3 cells with 1 info removes the
        // last two and keeps the first.
        while (remoteCells.size() > videoInfos.size()) {
            container.removeView(remoteCells.remove(remoteCells.size() - 1));
        }
        for (int i = 0; i < videoInfos.size(); i++) {
            // Cells are created in order, so the list is at most one short here, and only when i
            // equals its size.
            if (i == remoteCells.size()) {
                RTVideoCell cell = new RTVideoCell(false, getContext(), null);
                remoteCells.add(cell);
                // i + 1 because the local cell holds container index 0.
                container.addView(cell, cellParams(i + 1));
            }
            VideoInfo info = videoInfos.get(i);
            // Writes the alias into the caller's VideoInfo. When no roster matches, the name is
            // set to null and the cell shows an empty label.
            if (TextUtils.isEmpty(info.getRemoteName())) {
                info.setRemoteName(aliasOf(info.getParticipantId()));
            }
            remoteCells.get(i).setLayoutInfo(info);
        }
    }

    public void updateRosters(List<Roster> rosters) {
        // A copy, so later changes to the caller's list do not affect alias lookups.
        this.rosters = new ArrayList<>(rosters);
    }

    private String aliasOf(int participantId) {
        for (Roster roster : rosters) {
            // The first roster with a matching participant id wins.
            if (roster.getParticipantId() == participantId) {
                return roster.getDeviceAlias();
            }
        }
        return null;
    }

    public void scrollNext() {
        // One cell width plus the 10dp gap; while localCellWidth is 0, the step is just the gap.
        int step = localCellWidth + DisplayUtils.dpToPx(getContext(), 10f);
        int next = getScrollX() + step;
        // Wraps to 0 once the next position's right edge reaches a step past the content's end.
        // With step 330, a view 600 wide and content 1320 wide, scrollX 330 moves to 660
        // (660+600=1260 < 1650), and scrollX 990 goes back to 0 (1320+600=1920 ≥ 1650).
        smoothScrollTo(next + getWidth() >= container.getWidth() + step ? 0 : next, 0);
    }
}
