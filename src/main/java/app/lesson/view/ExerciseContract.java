/*
 * Declares the requests a presenter bound to SeriesContentView must serve: saving a learning
 * record, fetching one content's URL and fetching a series' contents.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;

/**
 * Presenter contract for SeriesContentView.
 */
public interface ExerciseContract extends BasePresenter<SeriesContentView> {
    void saveLearningRecord(SaveLearningRecordParam param);

    void loadContentUrl(String contentId);

    void loadSeriesContents(String seriesId);
}
