/*
 * Review presenter bound to HomeworkReviewView, covering resource queries, answer and review
 * lookups per question, upload access, audio recording and review submission.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.TeacherReviewSubmitParams;

public interface HomeworkReviewPresenter extends BasePresenter<HomeworkReviewView> {
    void getResources(HomeworkResourceQueryParams params);

    /**
     * getReview and getAnswer take the same work, student and question id triple, so one question
     * is addressed the same way in both.
     */
    void getReview(String workId, String studentId, String questionId);

    void stopRecording();

    void getAnswer(String workId, String studentId, String questionId);

    void getOssAccess();

    void startRecording(String path);

    void submitReview(TeacherReviewSubmitParams params);
}
