package cn.com.beltalor.beltalor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import app.update.UpdateManager;
import app.util.AppManager;
import cn.com.beltalor.beltalor.utils.CrashHandler;
import app.util2.LanguageUtils;

/**
 * The app's Application. The instance is set in attachBaseContext, before any class whose static
 * fields read the context (ApiUrls, CacheConfig) is loaded.
 */
public class ByLoveEnglishApplication extends Application {

    public static ByLoveEnglishApplication instance;

    public static ByLoveEnglishApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // an uncaught exception is logged to the trace file before the process ends
        new CrashHandler(this);
        // 多语言：应用保存的语言
        LanguageUtils.refreshAppLocale();
        ARouter.init(this);
        // AppManager keeps every open screen, so push taps and logout can see and close them.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
        UpdateManager.init(this);
    }
}
