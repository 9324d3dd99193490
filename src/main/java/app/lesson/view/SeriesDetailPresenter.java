/*
 * Presenter bound to SeriesDetailView; series contents are addressed by series, special and
 * special item ids together.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface SeriesDetailPresenter extends BasePresenter<SeriesDetailView> {
    void loadSeriesAlbums(String id);

    void loadSeriesDetail(String id);

    void loadContentUrl(String contentId);

    void loadSeriesContents(String seriesId, String specialId, String specialItemId);
}
