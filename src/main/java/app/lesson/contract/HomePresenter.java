package app.lesson.contract;

import app.base.presenter.BasePresenter;

/**
 * 主页接口类
 * */
public interface HomePresenter extends BasePresenter<HomeView> {

}
