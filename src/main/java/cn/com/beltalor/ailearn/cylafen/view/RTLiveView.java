/*
 * Positions a group of video cells and keeps the remote cells in step with a list of VideoInfo
 * entries. setRemoteVideoInfos reconciles mRemoteVideoCells, which is inherited from
 * RTVideoCellGroup, with a new list by participant id: it drops cells with no matching entry,
 * refreshes matched ones and creates cells for new ids. On each layout pass, layoutThreeCells
 * gives the cell whose remote alias equals mainImage a centred 16:9 frame and gives every other
 * cell 320x180 layout params. mainImage must therefore be set through setMainImage before layout
 * for any cell to be treated as main. The constructor creates the local cell, which is not part of
 * the remote list.
 */
package cn.com.beltalor.ailearn.cylafen.view;

import android.content.Context;
import android.log.L;
import android.view.ViewGroup;

import com.valvirex.sdk.otf.VideoInfo;

import app.util.DisplayUtils;

import app.log.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class RTLiveView extends RTVideoCellGroup {

    public Context context;
    public String mainImage;

    public RTLiveView(Context context) {
        super(context);
        this.context = context;
        initLocalCell();
    }

    /**
     * Builds the local cell as a non-major cell.
     */
    private void initLocalCell() {
        createLocalCell(false);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        L.i("RTLiveView", "onLayout, left : " + left + ", top : " + top
                + ", right : " + right + ", bottom : " + bottom);
        // All child placement goes through layoutCells instead of the parent's own layout.
        layoutCells(left, top, right, bottom);
    }

    public final void layoutCells(int left, int top, int right, int bottom) {
        L.i("RTLiveView", "layoutCells, childCount : " + getChildCount() );
        System.out.println("-----00000-----"+ mainImage);
        layoutThreeCells(left, top, right, bottom);
    }

    /**
     * Resets full-screen, rectangle visibility and drag state before placing a cell, so a cell
     * that was full screen or dragged earlier is drawn as a normal framed cell.
     */
    public final void layoutCell(RTVideoCell cell, int left, int top, int right, int bottom){
        cell.setFullScreen(false);
        cell.setRectVisible(true);
        cell.setDraged(false);
        cell.layout(left, top, right, bottom);
    }

    /**
     * Lays out the cell whose alias matches the main image; the other cells get a fixed size.
     * @param left views's left
     * @param top views's top
     * @param right views's right
     * @param bottom views's bottom
     */
    public final void layoutThreeCells(int left, int top, int right, int bottom){
        LogUtil.logInfo( "RTLiveView", "layout cells" );
        // The row height takes five cell heights plus five margins and a 40-pixel bottom margin
        // out of the root height. With a root of 1080 and a margin of 10, this gives (1080 - 50 -
        // 40) / 5 = 198. The 1.8 factor then gives a logged width of 356.
        int bottomMargin = 40;
        int rootHeight = bottom - top;
        int height = (rootHeight - mCellMargin * 5 - bottomMargin) / 5;
        BigDecimal width = new BigDecimal(height * 1.8);

        L.i("RTLiveView", "layoutThreeCells, cellWidth : " + width.setScale(0, BigDecimal.ROUND_DOWN).intValue()
                + ", cellHeight : " + height );
        RTVideoCell currCell;
        for (int idx = 0; idx < mRemoteVideoCells.size(); idx++){
            currCell = mRemoteVideoCells.get( idx );
            // A null mainImage matches no alias, so in that case every cell gets the fixed 320x180
            // params.
            if (currCell.getLayoutInfo().getRemoteAlias().equals(mainImage)){
                int mainHeight = right - height - DisplayUtils.dpToPx( context, 50.0F );
                int l;
                // The main cell is 16:9 and centred on both axes. For mainHeight 450, right 1000
                // and rootHeight 1080, the width is 800, l = (1000 - 800) / 2 = 100 and t = (1080
                // - 450) / 2 = 315.
                l = (right - ((16 * mainHeight) / 9)) / 2;
                int t = (rootHeight - mainHeight) / 2;
                DisplayUtils.dpToPx( context, 30.0F );
                layoutCell(currCell, l, t, l + (16 * mainHeight) / 9, t + mainHeight);

            } else {
                currCell.setLayoutParams(new ViewGroup.LayoutParams(320, 180));
            }
        }
    }

    public final RTVideoCell createRemoteCell(final VideoInfo info, boolean isMajor){
        L.i("RTLiveView", "createRemoteCell, remoteVidoeInfo " + info );
        // Passes this group as the cell's parent argument; the local cell at createLocalCell
        // passes null instead.
        RTVideoCell cell = new RTVideoCell(isMajor, getContext(), this);
        cell.setLayoutInfo(info);
        return cell;
    }

    public void createLocalCell(boolean major) {
        mLocalVideoCell = new RTVideoCell(major, false, getContext(), null);
        mLocalVideoCell.setId( 99 );
        mLocalVideoCell.setLayoutInfo(mLocalVideoInfo);
    }

    /**
     * Synchronized so that two calls cannot interleave their edits to mRemoteVideoCells.
     */
    public synchronized void setRemoteVideoInfos(List<VideoInfo> remoteVideoInfos) {
        if(remoteVideoInfos != null) {
            mRemoteVideoInfos = remoteVideoInfos;
            L.i( "RTLiveView", "setRemoteVideoInfos, mRemoteVideoInfos.size : " + mRemoteVideoInfos.size()
                    + ", mRemoteVideoCells.size : " + mRemoteVideoCells.size());
            if(mRemoteVideoCells.size() > 0) {
                // cells whose participant is no longer in the new list
                List<RTVideoCell> toDel = new ArrayList<>();
                for (RTVideoCell currCell : mRemoteVideoCells) {
                    // A cell is marked for deletion only when the scan reaches the last entry
                    // without a matching participant id. For an empty new list this loop never
                    // runs, so the branch below clears every cell instead.
                    for(int i = 0; i < mRemoteVideoInfos.size(); i++) {
                        VideoInfo videoInfo = mRemoteVideoInfos.get( i );
                        if(currCell.getLayoutInfo().getParticipantId() == videoInfo.getParticipantId()) {
                            break;
                        } else if(i == (mRemoteVideoInfos.size() - 1)) {
                            toDel .add(currCell);
                        }
                    }
                }
                L.i( "RTLiveView", "setRemoteVideoInfos, toDel.size : " + toDel.size() );
                Iterator<RTVideoCell> iterator = toDel.iterator();
                while(iterator.hasNext()) {
                    RTVideoCell cell = iterator.next();
                    removeView( cell );
                    mRemoteVideoCells.remove(cell);
                }
                toDel.clear();
                if(mRemoteVideoInfos.size() == 0) {
                    for (RTVideoCell currCell : mRemoteVideoCells) {
                        removeView(currCell);
                    }
                    mRemoteVideoCells.clear();
                }
            }else {
                for(RTVideoCell currCell : mRemoteVideoCells) {
                    removeView(currCell);
                }
            }
            // For each entry, the cells are scanned by id. A match gets the new info. If no cell
            // matches, a new cell is appended at the last index, and the growing size lets the
            // loop reach that new cell, which matches and ends the scan.
            if (mRemoteVideoCells.size() > 0) {
                for (VideoInfo info : mRemoteVideoInfos) {
                    for (int i = 0; i < mRemoteVideoCells.size(); i++) {
                        RTVideoCell currCell = mRemoteVideoCells.get(i);
                        long participantId = info.getParticipantId();
                        long participantId1 = currCell.getLayoutInfo().getParticipantId();
                        if (participantId == participantId1) {
                            currCell.setLayoutInfo(info);
                            break;
                        } else if(i == mRemoteVideoCells.size() - 1) {
                            RTVideoCell cell = createRemoteCell(info, false);
                            mRemoteVideoCells.add(cell);
                        }
                    }
                }
            } else {
                // When no cells exist yet, each entry gets a fresh non-major cell in list order.
                for (VideoInfo currInfo : mRemoteVideoInfos) {
                    RTVideoCell cell = createRemoteCell(currInfo, false);
                    mRemoteVideoCells.add(cell);
                }
            }
            L.i( "RTLiveView", "setRemoteVideoInfos,  mRemoteVideoCells.size : " + mRemoteVideoCells.size());
            int added = mRemoteVideoCells.size();
        }else {
            // A null list removes every remote cell from the view and empties the list.
            for(RTVideoCell currCell : mRemoteVideoCells) {
                removeView(currCell);
            }
            mRemoteVideoCells.clear();
        }
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter the state this class
     * reconciles against.
     */
    public List<RTVideoCell> getRemoteCells(){
        return mRemoteVideoCells;
    }

    public RTVideoCell getLocalCell(){
        return mLocalVideoCell;
    }

}
