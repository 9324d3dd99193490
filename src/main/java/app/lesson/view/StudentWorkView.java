/*
 * Receives a StudentWorkAnswerDTO, an OssAccessBean and message text, plus submitted, empty and
 * refresh signals; visibility is a primitive boolean and cannot be null.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;
import app.base.view.BaseView;

public interface StudentWorkView extends BaseView {
    void showStudentAnswer(StudentWorkAnswerDTO data);

    void showWorkAccess(OssAccessBean data);

    void onWorkSubmitted();

    void showWorkMessage(String message);

    void onWorkEmpty();

    void onWorkRefresh();

    void setWorkVisible(boolean visible);
}
