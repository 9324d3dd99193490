/*
 * Daily lesson presenter contract: navigation delayed according to login state, token refresh,
 * permission requests made through an Activity, and language loading by code.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import android.app.Activity;

/**
 * Binds BasePresenter to DailyLessonView.
 */
public interface DailyLessonPresenter extends BasePresenter<DailyLessonView> {
    void delayNavigate(boolean hasLogin);

    void refreshToken();

    void requestPermissions(Activity activity);

    void loadLanguage(String code);
}
