/*
 * Carries the same preview fields as PreviewInfoBean without the video list, and with id and
 * previewFileId as ints. Its single constructor requires all seven values in declaration order, so
 * there is no empty instance, though setters can replace any field afterward.
 */
package cn.com.beltalor.beltalor.bean;

public class PreviewInfoData {
    /**
     * As primitives, id and previewFileId are never null, so an absent value has no form distinct
     * from 0 or any other number the caller passes.
     */
    public int id;
    public String meetingId;
    public String onlineAddress;
    public String previewFileConvertedUrl;
    public int previewFileId;
    public String previewFileThumbnailUrl;
    public String previewFileUrl;

    /**
     * Arguments map by position: new PreviewInfoData(1, "m", addr, conv, 2, thumb, url) gives id 1
     * and previewFileId 2, and swapping the two int arguments still compiles.
     */
    public PreviewInfoData(int id, String meetingId, String onlineAddress, String previewFileConvertedUrl, int previewFileId, String previewFileThumbnailUrl, String previewFileUrl) {
        this.id = id;
        this.meetingId = meetingId;
        this.onlineAddress = onlineAddress;
        this.previewFileConvertedUrl = previewFileConvertedUrl;
        this.previewFileId = previewFileId;
        this.previewFileThumbnailUrl = previewFileThumbnailUrl;
        this.previewFileUrl = previewFileUrl;
    }

    public int getId() {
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

    public int getPreviewFileId() {
        return previewFileId;
    }

    public String getPreviewFileThumbnailUrl() {
        return previewFileThumbnailUrl;
    }

    public String getPreviewFileUrl() {
        return previewFileUrl;
    }

    public void setId(int id) {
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

    public void setPreviewFileId(int previewFileId) {
        this.previewFileId = previewFileId;
    }

    public void setPreviewFileThumbnailUrl(String previewFileThumbnailUrl) {
        this.previewFileThumbnailUrl = previewFileThumbnailUrl;
    }

    public void setPreviewFileUrl(String previewFileUrl) {
        this.previewFileUrl = previewFileUrl;
    }

}
