package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 绘本接口类
 * */
public interface PictureBookPresenter extends BasePresenter<PictureBookHomeView> {


}
