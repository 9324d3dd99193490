/*
 * Carries a playable content address: a single url plus a list of VodList entries, each with a
 * definition label, a file URL, a height and a width. It only stores these values and picks no
 * entry itself.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class ContentUrlBean {


    public String url;
    public List<VodList> vodList;

    public String getUrl() {
        return url;
    }

    public List<VodList> getVodList() {
        return vodList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVodList(List<VodList> vodList) {
        this.vodList = vodList;
    }

    public static class VodList {
        public String definition;
        public String fileUrl;
        /**
         * Height and width are strings, so they must be parsed before any size calculation, and
         * parsing fails on null or non-numeric text.
         */
        public String height;
        public String width;

        public String getDefinition() {
            return definition;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
