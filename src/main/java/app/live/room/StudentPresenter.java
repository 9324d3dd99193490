/*
 * Presenter contract for the student screen. It is typed to StudentView and adds no methods.
 */
package app.live.room;

import app.base.presenter.BasePresenter;

public interface StudentPresenter extends BasePresenter<StudentView> {

}
