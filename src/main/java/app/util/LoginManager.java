package app.util;

import com.umeng.analytics.MobclickAgent;

import app.glide.UserSession;

/**
 * Signs the user out the way the settings screens do: analytics, stored values, session, and
 * every open screen.
 */
public class LoginManager {

    public static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logout() {
        MobclickAgent.onProfileSignOff();
        AnalyticsUtils.resetAnalytics();
        SpUtils.clearAll();
        UserSession.clearSession();
        AppManager.getInstance().finishAll();
    }
}
