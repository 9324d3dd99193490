package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument WeChatBindView ties this presenter to that view interface.
 */
public interface WeChatBindPresenter extends BasePresenter<WeChatBindView> {
}
