/*
 * Shows a list of HomeworkLessonInfo, with onLessonEmpty as the separate no-data callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo;
import app.base.view.BaseView;

import java.util.List;

public interface HomeworkLessonView extends BaseView {
    void showHomeworkLessons(List<HomeworkLessonInfo> data);

    void onLessonEmpty();
}
