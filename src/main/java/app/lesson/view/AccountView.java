/*
 * View contract that reports a boxed Boolean result, which may be null, and separately a text
 * message.
 */
package app.lesson.view;

import app.base.view.BaseView;

public interface AccountView extends BaseView {
    void showAccountResult(Boolean result);

    void showAccountMessage(String message);
}
