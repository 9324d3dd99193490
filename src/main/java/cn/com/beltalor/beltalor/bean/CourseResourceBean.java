/*
 * Data holders for a group of course resources. A CourseResourceBean carries category, id, name, a
 * count kept as a String and a list of LessonCoursewareDetailsDTOListBean entries. Each entry
 * describes one item with its urls, format, type, status strings, sort value and a video info
 * list. Every accessor reads or writes its public field with no checks or defaults, so a field
 * never set is null, or 0 for sort.
 */
package cn.com.beltalor.beltalor.bean;

import java.io.Serializable;
import java.util.List;

public class CourseResourceBean {

    public String category;
    public String id;
    /**
     * Stored as text; nothing here parses it or compares it with the size of
     * lessonCoursewareDetailsDTOList.
     */
    public String lessonCouresewareCount;
    public String name;
    /**
     * Null when never set; the getter returns this same list, so changes made through it show in
     * the bean.
     */
    public List<LessonCoursewareDetailsDTOListBean> lessonCoursewareDetailsDTOList;

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getLessonCouresewareCount() {
        return lessonCouresewareCount;
    }

    public List<LessonCoursewareDetailsDTOListBean> getLessonCoursewareDetailsDTOList() {
        return lessonCoursewareDetailsDTOList;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonCouresewareCount(String lessonCouresewareCount) {
        this.lessonCouresewareCount = lessonCouresewareCount;
    }

    public void setLessonCoursewareDetailsDTOList(List<LessonCoursewareDetailsDTOListBean> lessonCoursewareDetailsDTOList) {
        this.lessonCoursewareDetailsDTOList = lessonCoursewareDetailsDTOList;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static, so items can exist without an outer bean. It is Serializable while
     * CourseResourceBean is not, and Java serialization of an item also writes videoInfo and its
     * elements, which must then be serializable too.
     */
    public static class LessonCoursewareDetailsDTOListBean implements Serializable {

        public String convertedUrl;
        public String format;
        public String homeworkStatus;
        public String id;
        /**
         * isCompleted and homeworkStatus are Strings, not booleans; any comparison of their values
         * is left to callers.
         */
        public String isCompleted;
        public String name;
        public String resourceId;
        /**
         * The only primitive field, it defaults to 0; nothing in this class orders items by it.
         */
        public int sort;
        public String sourceType;
        public String type;
        public String url;
        public List<VideoResultBean.VideoInfoBean> videoInfo;

        public String getConvertedUrl() {
            return convertedUrl;
        }

        public String getFormat() {
            return format;
        }

        public String getHomeworkStatus() {
            return homeworkStatus;
        }

        public String getId() {
            return id;
        }

        public String getIsCompleted() {
            return isCompleted;
        }

        public String getName() {
            return name;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getSort() {
            return sort;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTargetUsers() {
            return targetUsers;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public List<VideoResultBean.VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public void setConvertedUrl(String convertedUrl) {
            this.convertedUrl = convertedUrl;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHomeworkStatus(String homeworkStatus) {
            this.homeworkStatus = homeworkStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCompleted(String isCompleted) {
            this.isCompleted = isCompleted;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTargetUsers(String targetUsers) {
            this.targetUsers = targetUsers;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoInfo(List<VideoResultBean.VideoInfoBean> videoInfo) {
            this.videoInfo = videoInfo;
        }

        /**
         * Declared after the accessors that use them; in Java, field order does not affect access
         * from methods, so these behave like the other fields.
         */
        public String targetUsers;
        public String thumbnailUrl;

    }
}
