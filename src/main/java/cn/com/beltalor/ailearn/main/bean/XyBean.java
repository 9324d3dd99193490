/*
 * Wraps a VideoInfo and copies its participant id, as a string, and its remote name when
 * constructed.
 */
package cn.com.beltalor.ailearn.main.bean;

import com.valvirex.sdk.otf.VideoInfo;

public class XyBean {

    public String id;
    public String name;
    public VideoInfo videoInfo;

    /**
     * A null info throws NullPointerException; later setVideoInfo calls do not refresh id or name,
     * which keep their values from construction.
     */
    public XyBean(VideoInfo info) {
        videoInfo = info;
        id = info.getParticipantId()+"";
        name = info.getRemoteName();
    }
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

}
