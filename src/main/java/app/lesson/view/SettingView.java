/*
 * Updates settings from a value string and a message string, plus two boxed enable flags that may
 * be null.
 */
package app.lesson.view;

import app.base.view.BaseView;

public interface SettingView extends BaseView {
    void showSettingValue(String value);

    void setSoundEnabled(Boolean enabled);

    void setNotificationEnabled(Boolean enabled);

    void showSettingMessage(String message);
}
