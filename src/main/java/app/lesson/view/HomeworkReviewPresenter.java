package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Typed on HomeworkReviewView; changing it changes every implementing presenter.
 */
public interface HomeworkReviewPresenter extends BasePresenter<HomeworkReviewView> {
}
