package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to ResourceView.
 */
public interface ResourcePresenter extends BasePresenter<ResourceView> {


}
