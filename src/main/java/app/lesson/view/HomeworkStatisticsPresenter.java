/*
 * Presenter bound to HomeworkStatisticsView; statistics are keyed by homework and student id, and
 * answer status by a HomeworkAnswerRecordQueryParams object.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerRecordQueryParams;

public interface HomeworkStatisticsPresenter extends BasePresenter<HomeworkStatisticsView> {
    void getStatistics(String homeworkId,String studentId);

    void getAnswerStatus(HomeworkAnswerRecordQueryParams params);
}
