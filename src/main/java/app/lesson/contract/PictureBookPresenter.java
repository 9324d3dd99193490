/*
 * Loads themes by stage code, the level list, and book pages by theme, page index and level.
 */
package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 绘本接口类
 * */
public interface PictureBookPresenter extends BasePresenter<PictureBookHomeView> {
    void loadThemes(String stageCode);

    void loadLevels();

    void loadPictureBookPage(String themeCode, int pageIndex, String levelId);
}
