package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Presenter contract for LessonContractView. It adds nothing beyond BasePresenter.
 */
public interface LessonContract extends BasePresenter<LessonContractView> {
}
