/*
 * A teacher's review as read back: the review text, the target's name, a modification time as a
 * String, the answer record's status, and any attached files grouped the same way as answer files.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

/**
 * A teacher's review of a homework answer.
 */
public class StudentWorkRecordReviewDTO {
    public String reviewContent;
    public String targetName;
    public String gmtModified;
    public String homeworkAnswerRecordstatus;
    /**
     * Reuses StudentWorkAnswerDTO.AllResourceList, so review files carry the same path, size and
     * seconds fields as answer files.
     */
    public List<StudentWorkAnswerDTO.AllResourceList> allResourceList;

    public String getReviewContent() {
        return reviewContent;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getHomeworkAnswerRecordstatus() {
        return homeworkAnswerRecordstatus;
    }

    public List<StudentWorkAnswerDTO.AllResourceList> getAllResourceList() {
        return allResourceList;
    }
}
