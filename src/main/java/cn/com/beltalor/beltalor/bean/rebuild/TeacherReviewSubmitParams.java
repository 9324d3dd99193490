/*
 * Body a teacher sends to review an answer record: the record id, the review text and the review's
 * attached files, each filled in through a setter.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * A teacher's review of an answer record.
 */
public class TeacherReviewSubmitParams {
    /**
     * A String here, while StudentWorkAnswerDTO keeps homeworkAnswerRecordId as a Long. A value
     * copied across therefore needs converting, and String.valueOf turns a null Long into the text
     * "null".
     */
    public String homeworkAnswerRecordId;
    public String reviewContent;
    public List<StudentWorkAnswerDTO.AllResourceList> allResourceList;

    public String getHomeworkAnswerRecordId() {
        return homeworkAnswerRecordId;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public List<StudentWorkAnswerDTO.AllResourceList> getAllResourceList() {
        return allResourceList;
    }

    public void setHomeworkAnswerRecordId(String homeworkAnswerRecordId) {
        this.homeworkAnswerRecordId = homeworkAnswerRecordId;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public void setAllResourceList(List<StudentWorkAnswerDTO.AllResourceList> allResourceList) {
        this.allResourceList = allResourceList;
    }
}
