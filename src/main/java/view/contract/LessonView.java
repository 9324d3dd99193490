/*
 * Lesson screen callbacks, each showing an error or a message text.
 */
package view.contract;

import app.base.view.BaseView;

public interface LessonView extends BaseView {

    void showLessonError(String error);

    void showLessonMessage(String message);
}
