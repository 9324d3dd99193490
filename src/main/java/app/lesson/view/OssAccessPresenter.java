package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument OssAccessView ties this presenter to that view interface.
 */
public interface OssAccessPresenter extends BasePresenter<OssAccessView> {
}
