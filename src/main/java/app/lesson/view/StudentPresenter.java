/*
 * Presenter bound to StudentView; status updates and reviews take a student id, while the student
 * list takes none.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface StudentPresenter extends BasePresenter<StudentView> {
    void updateStatus(String studentId);

    void getStudents();

    void reviewStudent(String studentId);
}
