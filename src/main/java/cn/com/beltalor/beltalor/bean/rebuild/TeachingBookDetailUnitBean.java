/*
 * Gathers one unit's content: its id and name, its free-trial subtypes, three lists of
 * TeachingBookDetailBean.VideoListBean items, a list of StarrySky SongInfo entries and a checked
 * flag. The fields mirror ResourceListBeanX, but the plain video list is named videoListBeanList
 * here. Filling it from that type therefore takes an explicit copy rather than a direct parse of
 * the same JSON.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

public class TeachingBookDetailUnitBean {

    public String unitId;
    public String unitName;
    public List<String> freeTrialSubtypes;
    /**
     * This flag has no counterpart in ResourceListBeanX. It starts false and changes only through
     * setChecked or a direct field write.
     */
    public boolean isChecked;

    public List<TeachingBookDetailBean.VideoListBean> videoListBeanList;
    public List<TeachingBookDetailBean.VideoListBean> videoCourseList;
    public List<TeachingBookDetailBean.VideoListBean> ebookList;

    /**
     * SongInfo comes from the StarrySky player library. Nothing in this class builds these entries
     * from the video lists, so they are filled separately.
     */
    public List<SongInfo> songInfoList;


    public List<TeachingBookDetailBean.VideoListBean> getEbookList() {
        return ebookList;
    }

    public List<String> getFreeTrialSubtypes() {
        return freeTrialSubtypes;
    }

    public List<SongInfo> getSongInfoList() {
        return songInfoList;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<TeachingBookDetailBean.VideoListBean> getVideoCourseList() {
        return videoCourseList;
    }

    public List<TeachingBookDetailBean.VideoListBean> getVideoListBeanList() {
        return videoListBeanList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEbookList(List<TeachingBookDetailBean.VideoListBean> ebookList) {
        this.ebookList = ebookList;
    }

    public void setFreeTrialSubtypes(List<String> freeTrialSubtypes) {
        this.freeTrialSubtypes = freeTrialSubtypes;
    }

    public void setSongInfoList(List<SongInfo> songInfoList) {
        this.songInfoList = songInfoList;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVideoCourseList(List<TeachingBookDetailBean.VideoListBean> videoCourseList) {
        this.videoCourseList = videoCourseList;
    }

    public void setVideoListBeanList(List<TeachingBookDetailBean.VideoListBean> videoListBeanList) {
        this.videoListBeanList = videoListBeanList;
    }


}
