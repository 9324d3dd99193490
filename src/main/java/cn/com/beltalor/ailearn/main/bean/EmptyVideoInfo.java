/*
 * A placeholder VideoInfo that records an index and a maximum count alongside the inherited video
 * fields.
 */
package cn.com.beltalor.ailearn.main.bean;

import com.valvirex.sdk.otf.VideoInfo;

/**
 * 占位用的视频信息
 */
public class EmptyVideoInfo extends VideoInfo {

    public int maxCount;
    public int index;

    public EmptyVideoInfo() {
        // Every placeholder gets participant id -2.
        setParticipantId(-2);
    }

    public int getIndex() {
        return index;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
