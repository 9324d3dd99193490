/*
 * Holds the text fields that describe one video: name, duration, cover, age, level, course level,
 * course system and a URL string. There is no constructor, so every field starts null until its
 * setter runs or the public field is written directly.
 */
package cn.com.beltalor.beltalor.pad.bean;

public class PadGiftConvertVideoBean {

    /**
     * Each value, duration and age included, is kept as a String, so callers parse or format it
     * themselves and nothing here checks it.
     */
    public String videoName;
    public String videoDuration;
    public String videoCover;
    public String videoCourseAge;
    public String videoLevel;
    public String videoCourseLevel;
    public String videoCourseSystem;
    /**
     * Stored as plain text rather than a parsed URL, so a malformed value is not rejected here.
     */
    public String videoUrlString;

    public String getVideoCourseAge() {
        return videoCourseAge;
    }

    public String getVideoCourseLevel() {
        return videoCourseLevel;
    }

    public String getVideoCourseSystem() {
        return videoCourseSystem;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoLevel() {
        return videoLevel;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrlString() {
        return videoUrlString;
    }

    public void setVideoCourseAge(String videoCourseAge) {
        this.videoCourseAge = videoCourseAge;
    }

    public void setVideoCourseLevel(String videoCourseLevel) {
        this.videoCourseLevel = videoCourseLevel;
    }

    public void setVideoCourseSystem(String videoCourseSystem) {
        this.videoCourseSystem = videoCourseSystem;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoLevel(String videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrlString(String videoUrlString) {
        this.videoUrlString = videoUrlString;
    }

}
