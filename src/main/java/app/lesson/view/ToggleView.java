/*
 * View contract with two argument-free callbacks, onToggleOn and onToggleOff.
 */
package app.lesson.view;

import app.base.view.BaseView;

public interface ToggleView extends BaseView {
    void onToggleOn();

    void onToggleOff();
}
