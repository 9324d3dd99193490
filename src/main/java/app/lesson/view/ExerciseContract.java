package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Presenter contract for ExerciseContractView. It adds nothing beyond BasePresenter.
 */
public interface ExerciseContract extends BasePresenter<ExerciseContractView> {
}
