/*
 * Holds one preview record: ids, an online address, original, converted and thumbnail file URLs,
 * and a list of video variants each pairing a definition with a play_url. Fields are public and
 * mutable with getter/setter pairs, and setters store the given references, the videoInfo list
 * included, without copying or checks.
 */
package cn.com.beltalor.beltalor.bean;

import java.util.List;

public class PreviewInfoBean {

    /**
     * id and previewFileId are strings here, whereas PreviewInfoData holds the same names as ints,
     * so values cannot move between the two types without conversion.
     */
    public String id;
    public String meetingId;
    public String onlineAddress;
    public String previewFileConvertedUrl;
    public String previewFileId;
    public String previewFileThumbnailUrl;
    public String previewFileUrl;
    /**
     * Null until set; an empty list and null are distinct states the caller has to tell apart.
     */
    public List<VideoInfoBean> videoInfo;

    public String getId() {
        return id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getOnlineAddress() {
        return onlineAddress;
    }

    public String getPreviewFileConvertedUrl() {
        return previewFileConvertedUrl;
    }

    public String getPreviewFileId() {
        return previewFileId;
    }

    public String getPreviewFileThumbnailUrl() {
        return previewFileThumbnailUrl;
    }

    public String getPreviewFileUrl() {
        return previewFileUrl;
    }

    public List<VideoInfoBean> getVideoInfo() {
        return videoInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    public void setPreviewFileConvertedUrl(String previewFileConvertedUrl) {
        this.previewFileConvertedUrl = previewFileConvertedUrl;
    }

    public void setPreviewFileId(String previewFileId) {
        this.previewFileId = previewFileId;
    }

    public void setPreviewFileThumbnailUrl(String previewFileThumbnailUrl) {
        this.previewFileThumbnailUrl = previewFileThumbnailUrl;
    }

    public void setPreviewFileUrl(String previewFileUrl) {
        this.previewFileUrl = previewFileUrl;
    }

    public void setVideoInfo(List<VideoInfoBean> videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Separate from VideoResultBean.VideoInfoBean despite identical fields; this one does not
     * implement Serializable, so the two are not interchangeable.
     */
    public static class VideoInfoBean {

        public String definition;
        public String play_url;

        public String getDefinition() {
            return definition;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }
    }
}
