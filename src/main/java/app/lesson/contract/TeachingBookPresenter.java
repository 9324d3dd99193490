package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 教材接口
 * */
public interface TeachingBookPresenter extends BasePresenter<TeachingBookView> {

}
