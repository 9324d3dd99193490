/*
 * Presenter bound to HomeworkLessonView; a lesson query is passed as one
 * HomeworkLessonInfoQueryParams object rather than as loose arguments.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfoQueryParams;

public interface HomeworkLessonPresenter extends BasePresenter<HomeworkLessonView> {
    void loadHomeworkLessons(HomeworkLessonInfoQueryParams params);
}
