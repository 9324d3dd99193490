/*
 * Presenter contract whose one extra operation loads current learning resources.
 */
package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 学习内容接口
 * */
public interface LearningResourcePresenter extends BasePresenter<LearningResourceView> {
    void loadCurrentLearning();
}
