package app.base.view;

/**
 * What every screen offers its presenter: an error, a short message and the empty state.
 */
public interface BaseView {

    void showError(String msg);

    void showToastMessage(String msg);

    void showEmpty();
}
