/*
 * Student homework presenter that records audio to a path, fetches upload access, submits a
 * StudentWorkAnswerDTO and loads answers by work, student and question id.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

public interface StudentWorkPresenter extends BasePresenter<StudentWorkView> {
    void startRecording(String path);

    void getOssAccess();

    void stopRecording();

    void submitAnswer(StudentWorkAnswerDTO studentWorkAnswerDTO);

    void getAnswer(String workId, String studentId, String questionId);
}
