/*
 * Carries one student's answer to a lesson's homework: the ids of the lesson, stage, courseware
 * and answer record, a status, the last page reached, a message, plus the answer files. The files
 * sit two levels deep: allResourceList holds one AllResourceList per resource type, and each of
 * those holds its ResourceList items. HomeworkResourceBean, StudentWorkRecordReviewDTO and
 * TeacherReviewSubmitParams reuse the nested types, so a change to their fields reaches all four
 * classes.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * A student's homework answer: the answer resources grouped by type (picture, audio).
 */
public class StudentWorkAnswerDTO {
    public List<AllResourceList> allResourceList;
    /**
     * The ids are boxed Long, so they can be null; unboxing a null one into a long throws
     * NullPointerException.
     */
    public Long lessonCoursewareId;
    public Long lessonId;
    public Long lessonStageId;
    public Long homeworkAnswerRecordId;
    public String status;
    /**
     * Boxed Integer, so it is null when unset; using it where an int is expected unboxes it and
     * throws NullPointerException on null.
     */
    public Integer lastPageNum;
    public String message;
    /**
     * studentName and gmtModified have getters but no setters, unlike the fields above them.
     * gmtModified stays a String and is not parsed here.
     */
    public String studentName;
    public String gmtModified;

    public List<AllResourceList> getAllResourceList() {
        return allResourceList;
    }

    public Long getLessonCoursewareId() {
        return lessonCoursewareId;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public Long getLessonStageId() {
        return lessonStageId;
    }

    public Long getHomeworkAnswerRecordId() {
        return homeworkAnswerRecordId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getLastPageNum() {
        return lastPageNum;
    }

    public String getMessage() {
        return message;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list are seen through
     * getAllResourceList.
     */
    public void setAllResourceList(List<AllResourceList> allResourceList) {
        this.allResourceList = allResourceList;
    }

    public void setLessonCoursewareId(Long lessonCoursewareId) {
        this.lessonCoursewareId = lessonCoursewareId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonStageId(Long lessonStageId) {
        this.lessonStageId = lessonStageId;
    }

    public void setHomeworkAnswerRecordId(Long homeworkAnswerRecordId) {
        this.homeworkAnswerRecordId = homeworkAnswerRecordId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLastPageNum(Integer lastPageNum) {
        this.lastPageNum = lastPageNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One group of answer files sharing a resourceType. The review bean and the submit bean use
     * the same group type.
     */
    public static class AllResourceList {
        public String resourceType;
        public List<ResourceList> resourceList;

        public String getResourceType() {
            return resourceType;
        }

        public List<ResourceList> getResourceList() {
            return resourceList;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setResourceList(List<ResourceList> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * One answer file: path and name, size and seconds as nullable Long, a playing flag, a
         * compressed path, a song id and a record id.
         */
        public static class ResourceList {
            public String resourcePath;
            public String resourceName;
            public Long resourceSize;
            public Long resourceSeconds;
            /**
             * Primitive and changed through setPlaying; it starts false. Nothing here clears the
             * flag on other items, so keeping only one item playing is up to the caller.
             */
            public boolean isPlaying;
            public String compressPath;
            public String songId;
            public Long recordId;

            public String getResourcePath() {
                return resourcePath;
            }

            public String getResourceName() {
                return resourceName;
            }

            public Long getResourceSize() {
                return resourceSize;
            }

            public Long getResourceSeconds() {
                return resourceSeconds;
            }

            public boolean isPlaying() {
                return isPlaying;
            }

            public String getCompressPath() {
                return compressPath;
            }

            public String getSongId() {
                return songId;
            }

            public Long getRecordId() {
                return recordId;
            }

            public void setResourcePath(String resourcePath) {
                this.resourcePath = resourcePath;
            }

            public void setResourceName(String resourceName) {
                this.resourceName = resourceName;
            }

            public void setResourceSize(Long resourceSize) {
                this.resourceSize = resourceSize;
            }

            public void setResourceSeconds(Long resourceSeconds) {
                this.resourceSeconds = resourceSeconds;
            }

            public void setPlaying(boolean isPlaying) {
                this.isPlaying = isPlaying;
            }

            public void setCompressPath(String compressPath) {
                this.compressPath = compressPath;
            }

            public void setSongId(String songId) {
                this.songId = songId;
            }

            public void setRecordId(Long recordId) {
                this.recordId = recordId;
            }
        }
    }
}
