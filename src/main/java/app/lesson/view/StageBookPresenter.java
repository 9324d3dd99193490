/*
 * Picture book stage presenter that loads stages by book id and saves records and scores;
 * saveScore takes an audio URL, stage and book ids, an int score and a duration string.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface StageBookPresenter extends BasePresenter<StageBookView> {
    void loadStages(long bookId);

    void saveLearningRecord(long targetId, long bookId);

    void loadPictureBookScore();

    void saveScore(String audioUrl, long stageId, long bookId, int score, String audioDuration);
}
