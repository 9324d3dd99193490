/*
 * Presenter bound to SeriesView that loads column content, series content and content URLs, each
 * by one id string.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface SeriesPresenter extends BasePresenter<SeriesView> {
    void loadColumnContent(String columnId);

    void loadContentUrl(String contentId);

    void loadSeriesContent(String seriesId);
}
