/*
 * Course screen callbacks: an error text and a loading toggle.
 */
package view.contract;

import app.base.view.BaseView;

public interface CourseView extends BaseView {

    void showCourseError(String error);

    void setCourseLoading(boolean loading);

}
