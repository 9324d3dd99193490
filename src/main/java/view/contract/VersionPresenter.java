package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to VersionView.
 */
public interface VersionPresenter extends BasePresenter<VersionView> {
}
