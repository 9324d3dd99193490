/*
 * One learning resource of the current user: name, url, type strings, two image paths, an
 * extraData string and vodList, which pairs each definition with a file URL. thumbnailUrl is the
 * only value with a setter, so a caller can replace the thumbnail after the object is filled.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * One learning resource of the current user (song, video, challenge, reading).
 */
public class CurrentLearningResourceBean {
    public String id;
    public String name;
    public String url;
    public String type;
    public String businessType;
    public String thumbnailUrl;
    public String coverPath;
    public String extraData;
    /**
     * getVodList returns this list itself, not a copy, so changes made through it show up here.
     */
    public List<VodListBean> vodList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getExtraData() {
        return extraData;
    }

    public List<VodListBean> getVodList() {
        return vodList;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Same two fields as RecordClassVideoBean.VodListBean but a separate type, so a list of one
     * can't be passed where the other is expected.
     */
    public static class VodListBean {
        public String definition;
        public String fileUrl;

        public String getDefinition() {
            return definition;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
