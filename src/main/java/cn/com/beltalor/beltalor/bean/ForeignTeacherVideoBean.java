/*
 * Holds a title and a list of VideoBean entries, each pairing a definition string with a play url;
 * all accessors pass fields through unchanged.
 */
package cn.com.beltalor.beltalor.bean;

import java.util.List;

public class ForeignTeacherVideoBean {

    public String title;
    /**
     * Null until set; the getter returns this same list rather than a copy.
     */
    public List<VideoBean> video;

    public String getTitle() {
        return title;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * Static, so entries can be built without an outer bean.
     */
    public static class VideoBean {

        public String definition;
        public String playUrl;

        public String getDefinition() {
            return definition;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
