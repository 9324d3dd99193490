/*
 * Models one row of a multi-type list. The int type code returned by getItemType lets a
 * BaseRecyclerViewAdapterHelper multi-item adapter pick a layout, and the other fields are payload
 * slots that stay null until their setter runs. Nothing in the class links a slot to a type code,
 * so callers decide which slot to fill for each type and readers must null-check the rest. The
 * class is Serializable, so Java serialization of an instance succeeds only if every non-null
 * payload, list elements included, is itself serializable.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import cn.com.beltalor.beltalor.bean.VideoResultBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable, MultiItemEntity {


    /**
     * Type codes run from 1 to 10, so the field default of 0 matches none of them.
     */
    public static final int TYPE_HEADER = 0X1;


    public static final int TYPE_COURSE = 0X2;


    public static final int TYPE_TASK = 0X3;


    public static final int TYPE_PICTUREBOOK = 0X4;

    public static final int TYPE_FAIRYLAND = 0X5;

    public static final int TYPE_SONG = 0X6;

    public static final int TYPE_WECHAT = 0X7;

    public static final int TYPE_GUIDE = 0X8;

    public static final int TYPE_TEACHING_BOOK = 0X9;

    public static final int TYPE_SINGLE_BANNER = 0xa;

    /**
     * The only constructor sets this, so every instance carries a type from creation; the field is
     * public, so it can still be reassigned later.
     */
    public int itemType = 0;

    public List<CurrentLearningResourceBean> learningResourceBeanList;
    /**
     * The banner, book and teaching-book slots share the element type
     * HomeContentBean.ContentDTOList, so the same item can be placed in any of them.
     */
    public List<HomeContentBean.ContentDTOList> bannerBeanList;
    public List<RebuildCourseBean> courseBeanList;
    /**
     * LearningLessonRecord and its nested record type implement Serializable, so this slot can
     * travel with a serialized entity.
     */
    public List<LearningLessonRecord> taskList;
    public List<HomeContentBean.ContentDTOList> bookBeanList;
    //爱听卡
    public List<VideoResultBean.VideoInfoBean> vodListBeanList;
    // 童话故事
    public List<FairylandBean> fairylandBeanList;
    // 童谣儿歌
    public HomeSongBean homeSongBean;
    // 教材点读
    public List<HomeContentBean.ContentDTOList> teachingBookBeanList;

    /**
     * Holds a whole HomeContentBean rather than a list of its entries.
     */
    public HomeContentBean specialBannerContentBean;

    public HomeEntity(int itemType) {
        this.itemType = itemType;
    }

    public void setLearningResourceBeanList(List<CurrentLearningResourceBean> learningResourceBeanList) {
        this.learningResourceBeanList = learningResourceBeanList;
    }

    public void setBannerBeanList(List<HomeContentBean.ContentDTOList> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }

    public void setCourseBeanList(List<RebuildCourseBean> courseBeanList) {
        this.courseBeanList = courseBeanList;
    }

    public void setTaskList(List<LearningLessonRecord> taskList) {
        this.taskList = taskList;
    }

    public void setBookBeanList(List<HomeContentBean.ContentDTOList> bookBeanList) {
        this.bookBeanList = bookBeanList;
    }

    public void setVodListBeanList(List<VideoResultBean.VideoInfoBean> vodListBeanList) {
        this.vodListBeanList = vodListBeanList;
    }

    public void setFairylandBeanList(List<FairylandBean> fairylandBeanList) {
        this.fairylandBeanList = fairylandBeanList;
    }

    public List<HomeContentBean.ContentDTOList> getBannerBeanList() {
        return bannerBeanList;
    }

    public List<RebuildCourseBean> getCourseBeanList() {
        return courseBeanList;
    }

    public List<HomeContentBean.ContentDTOList> getBookBeanList() {
        return bookBeanList;
    }

    public List<CurrentLearningResourceBean> getLearningResourceBeanList() {
        return learningResourceBeanList;
    }

    public HomeContentBean getSpecialBannerContentBean() {
        return specialBannerContentBean;
    }

    public List<LearningLessonRecord> getTaskList() {
        return taskList;
    }

    public void setSpecialBannerContentBean(HomeContentBean specialBannerContentBean) {
        this.specialBannerContentBean = specialBannerContentBean;
    }

    public List<VideoResultBean.VideoInfoBean> getVodListBeanList() {
        return vodListBeanList;
    }

    public List<FairylandBean> getFairylandBeanList() {
        return fairylandBeanList;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public void setHomeSongBean(HomeSongBean homeSongBean) {
        this.homeSongBean = homeSongBean;
    }

    public HomeSongBean getHomeSongBean() {
        return homeSongBean;
    }


    public void setTeachingBookBeanList(List<HomeContentBean.ContentDTOList> teachingBookBeanList) {
        this.teachingBookBeanList = teachingBookBeanList;
    }

    public List<HomeContentBean.ContentDTOList> getTeachingBookBeanList() {
        return teachingBookBeanList;
    }
}
