/*
 * Student screen contract with one callback each for name, remark and id, two boxed flags that may
 * be null, and a StudentUserBean list.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import app.base.view.BaseView;

import java.util.List;

public interface StudentView extends BaseView {
    void showStudentName(String name);

    void showStudentRemark(String remark);

    void setStudentActive(Boolean active);

    void showStudentId(String studentId);

    void setStudentSelected(Boolean selected);

    void showStudents(List<StudentUserBean> data);
}
