/*
 * Abstract ViewGroup that holds the local video's info and cell plus a list of remote infos and a
 * list of remote cells. Subclasses must implement onLayout to place the cells.
 */
package cn.com.beltalor.ailearn.cylafen.view;

import android.content.Context;
import android.view.ViewGroup;

import com.valvirex.sdk.otf.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频画面组：本地画面与远端画面的数据和格子，子类负责布局
 */
public abstract class RTVideoCellGroup extends ViewGroup {

    public int mCellMargin = 10;
    public VideoInfo mLocalVideoInfo;
    public RTVideoCell mLocalVideoCell;
    public List<VideoInfo> mRemoteVideoInfos = new ArrayList<>();
    public List<RTVideoCell> mRemoteVideoCells = new ArrayList<>();

    public RTVideoCellGroup(Context context) {
        super(context);
    }
}
