/*
 * Holds a list of video variants, each a definition and play_url pair.
 */
package cn.com.beltalor.beltalor.bean;

import java.io.Serializable;
import java.util.List;

public class VideoResultBean {

    public List<VideoInfoBean> videoInfo;

    public List<VideoInfoBean> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(List<VideoInfoBean> videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Only this inner type implements Serializable; the outer VideoResultBean does not, so Java
     * serialization of a whole VideoResultBean throws NotSerializableException while single
     * entries serialize.
     */
    public static class VideoInfoBean implements Serializable {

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
