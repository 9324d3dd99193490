/*
 * Callbacks that drive a single student's screen: live start, reconnecting, class end, exit,
 * showing the student and the raised-hand state.
 */
package app.live.room;

import cn.com.beltalor.beltalor.bean.rebuild.CylaFenStudentBean;

import app.base.view.BaseView;

public interface StudentView extends BaseView {
    void onLiveStarted();
    void onExit();
    void onClassEnd();
    void showStudent(CylaFenStudentBean stu);
    void onReconnecting();
    void setHandRaised(Boolean isRaised);

}
