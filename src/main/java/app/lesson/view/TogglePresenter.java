/*
 * Presenter bound to ToggleView that saves a language string and initializes with an Android
 * Context.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import android.content.Context;

public interface TogglePresenter extends BasePresenter<ToggleView> {
    void saveLanguage(String language);

    void initApp(Context context);
}
