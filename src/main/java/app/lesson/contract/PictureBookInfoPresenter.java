/*
 * Loads a picture book's stages and its info, each by the book's long id.
 */
package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 绘本内容接口类
 * */
public interface PictureBookInfoPresenter extends BasePresenter<PictureBookInfoView> {
    void loadStages(long pictureBookigId);

    void loadPictureBookInfo(long pictureBookId);
}
