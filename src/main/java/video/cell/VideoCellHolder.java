/*
 * Declares bind, release and reset operations for holding an RTVideoCell.
 */
package video.cell;

import cn.com.beltalor.ailearn.cylafen.view.RTVideoCell;

/**
 * Description : 视频的容器类
 */

public class VideoCellHolder {

    public void bindVideo(RTVideoCell videoCell) {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void reset() {
        throw null;
    }
}
