/*
 * Presenter bound to MemberView that declares no methods of its own.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface MemberPresenter extends BasePresenter<MemberView> {
}
