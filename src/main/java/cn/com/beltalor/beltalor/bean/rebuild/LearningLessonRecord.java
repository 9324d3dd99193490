/*
 * Groups lesson records under one task: a task type, completed and total lesson counts, and a list
 * of per-lesson entries held in the nested record type. The outer class and the nested one both
 * implement Serializable and expose plain getters and setters, so they only carry values. Nothing
 * keeps the counts consistent with the list or with each entry's completion flag.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.io.Serializable;
import java.util.List;

public class LearningLessonRecord implements Serializable {
    /**
     * The counts are primitive ints, so they read 0 when unset. A ratio built from them, such as 3
     * / 8 = 0.375, must handle a totalLessonCount of 0 before dividing.
     */
    public int completedLessonCount;
    /**
     * Serializing this object also serializes the list, so it succeeds only if the list
     * implementation is serializable, as ArrayList is.
     */
    public List<LearningLessonRecordDTOList> learningLessonRecordDTOList;
    /**
     * The outer taskType and each entry's taskType are separate fields, and nothing here keeps
     * them in step.
     */
    public String taskType;
    public int totalLessonCount;

    /**
     * As a static nested class it holds no reference to an enclosing record, so it can be created,
     * serialized and deserialized on its own.
     */
    public static class LearningLessonRecordDTOList implements Serializable{
        public String convertedUrl;
        public String courseLessonId;
        public String endTime;
        public String foreignTeacherId;
        public String foreignTeacherName;
        /**
         * Completion is a String rather than a boolean, so checks must compare its text with
         * equals and treat null as a separate case.
         */
        public String isCompleted;
        public String lessonId;
        public String meetingId;
        public String name;
        public String startTime;
        public String taskType;
        /**
         * thumbnailUrl, url and convertedUrl are independent strings, and none is computed from
         * another here.
         */
        public String thumbnailUrl;
        public String type;
        public String url;

        /**
         * Explicit empty constructor, so all fields start null.
         */
        public LearningLessonRecordDTOList() {
        }

        public String getConvertedUrl() {
            return this.convertedUrl;
        }

        public String getCourseLessonId() {
            return this.courseLessonId;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public String getForeignTeacherId() {
            return this.foreignTeacherId;
        }

        public String getForeignTeacherName() {
            return this.foreignTeacherName;
        }

        public String getIsCompleted() {
            return this.isCompleted;
        }

        public String getLessonId() {
            return this.lessonId;
        }

        public String getMeetingId() {
            return this.meetingId;
        }

        public String getName() {
            return this.name;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public String getTaskType() {
            return this.taskType;
        }

        public String getThumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setConvertedUrl(String convertedUrl) {
            this.convertedUrl = convertedUrl;
        }

        public void setCourseLessonId(String courseLessonId) {
            this.courseLessonId = courseLessonId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setForeignTeacherId(String foreignTeacherId) {
            this.foreignTeacherId = foreignTeacherId;
        }

        public void setForeignTeacherName(String foreignTeacherName) {
            this.foreignTeacherName = foreignTeacherName;
        }

        public void setIsCompleted(String isCompleted) {
            this.isCompleted = isCompleted;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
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
    }

    /**
     * Empty constructor, so the counts start at 0 and the list and taskType start null.
     */
    public LearningLessonRecord() {
    }

    public int getCompletedLessonCount() {
        return this.completedLessonCount;
    }

    public List<LearningLessonRecordDTOList> getLearningLessonRecordDTOList() {
        return this.learningLessonRecordDTOList;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public int getTotalLessonCount() {
        return this.totalLessonCount;
    }

    public void setCompletedLessonCount(int completedLessonCount) {
        this.completedLessonCount = completedLessonCount;
    }

    public void setLearningLessonRecordDTOList(List<LearningLessonRecordDTOList> learningLessonRecordDTOList) {
        this.learningLessonRecordDTOList = learningLessonRecordDTOList;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTotalLessonCount(int totalLessonCount) {
        this.totalLessonCount = totalLessonCount;
    }
}
