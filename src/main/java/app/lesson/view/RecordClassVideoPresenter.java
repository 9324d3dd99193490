/*
 * Presenter bound to RecordClassVideoView that loads class videos by class id and loads the
 * dictionary with no arguments.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface RecordClassVideoPresenter extends BasePresenter<RecordClassVideoView> {
    void loadRecordClassVideos(String classId);

    void loadDictionary();
}
