/*
 * Presenter contract for the course screen, declaring one operation that updates the nickname.
 */
package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Binds BasePresenter to CourseView.
 */
public interface CoursePresenter extends BasePresenter<CourseView> {
    void updateNickname(String nickname);
}
