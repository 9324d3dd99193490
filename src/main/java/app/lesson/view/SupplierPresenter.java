/*
 * Presenter bound to SupplierView with one argument-free supplier load.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface SupplierPresenter extends BasePresenter<SupplierView> {
    void getSuppliers();
}
