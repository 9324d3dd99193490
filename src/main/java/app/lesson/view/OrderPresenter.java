package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument OrderView ties this presenter to that view interface.
 */
public interface OrderPresenter extends BasePresenter<OrderView> {
}
