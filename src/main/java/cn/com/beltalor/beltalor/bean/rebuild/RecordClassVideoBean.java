/*
 * One recorded class video of the current user: thumbnail, extraData string and vodList, which
 * holds one file URL per definition. The class has no setters.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * A recorded class video of the current user.
 */
public class RecordClassVideoBean {
    public String id;
    public String name;
    public String thumbnailUrl;
    public String extraData;
    public List<VodListBean> vodList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getExtraData() {
        return extraData;
    }

    public List<VodListBean> getVodList() {
        return vodList;
    }

    /**
     * Separate from CurrentLearningResourceBean.VodListBean despite having the same two fields, so
     * a list of one can't be used as a list of the other.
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
