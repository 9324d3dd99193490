/*
 * Updates a preference screen from a value, title and message string, plus three boxed Boolean
 * flags that may each be null.
 */
package app.lesson.view;

import app.base.view.BaseView;

public interface PreferenceView extends BaseView {
    void showPreferenceValue(String data);

    void setPreferenceChecked(Boolean checked);

    void setPreferenceEnabled(Boolean enabled);

    void setPreferenceVisible(Boolean visible);

    void showPreferenceMessage(String message);

    void showPreferenceTitle(String title);
}
