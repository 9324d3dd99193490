/*
 * Receives a student answer, a review record, a resource and upload access for the review screen,
 * plus comment and status text and argument-free retry, start, end and empty signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkRecordReviewDTO;
import app.base.view.BaseView;

public interface HomeworkReviewView extends BaseView {
    void showReviewAnswer(StudentWorkAnswerDTO data);

    void showReviewRecord(StudentWorkRecordReviewDTO data);

    void showReviewResource(HomeworkResourceBean data);

    void showReviewAccess(OssAccessBean data);

    void showReviewComment(String message);

    void showReviewStatus(String status);

    void onReviewRetry();

    void onReviewStart();

    void onReviewEnd();

    /**
     * setReviewPassed takes a boxed Boolean, so null is a possible value besides true and false.
     */
    void setReviewPassed(Boolean passed);

    void onReviewEmpty();
}
