package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument SeriesDetailView ties this presenter to that view interface.
 */
public interface SeriesDetailPresenter extends BasePresenter<SeriesDetailView> {
}
