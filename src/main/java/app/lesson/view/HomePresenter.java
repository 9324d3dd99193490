package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * 首页模块 Presenter 接口。
 */
public interface HomePresenter extends BasePresenter<HomeView> {
}
