package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to SupplierView.
 */
public interface SupplierPresenter extends BasePresenter<SupplierView> {

}
