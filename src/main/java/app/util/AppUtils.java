/*
 * Static helpers around the Android Application and Activity: a lazily cached Application, package
 * version lookup, display width and aspect ratio, soft keyboard handling, a WeChat install check,
 * and entering or leaving fullscreen. The fullscreen helpers rely on getActivity to unwrap a
 * Context down to its Activity.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.cache.CacheConfig;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

import java.lang.ref.WeakReference;

public class AppUtils {

    /**
     * Public and unsynchronized; getApplication fills it on first use, and other code may also
     * assign it directly.
     */
    public static Application application;

    /**
     * Caches the first non-null result of ByLoveEnglishApplication.getInstance(). A null result is asked for again on the next
     * call.
     */
    public static Application getApplication() {

        if (application == null) {
            application = ByLoveEnglishApplication.getInstance();
        }

        return application;
    }

    /**
     * 获取程序 版本号
     */
    public static synchronized int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return versionCode;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * 隐藏软键盘
     */
    public static void toggleSoftInput(EditText editText, Context context) {

        // The keyboard is first forced open for the field and then hidden through the field's
        // window token, so the call ends with the keyboard closed.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    public static boolean isWeChatInstalled(WeakReference<Activity> activityWeakReference) {
        // The activity is read from the weak reference here; if it has already been collected,
        // get() returns null and null is passed to the factory.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activityWeakReference.get(), CacheConfig.appName);
        return iwxapi.isWXAppInstalled();
    }


    /**
     * Width over height of the default display.
     */
    @SuppressWarnings("deprecation")
    public static float getScreenRatio(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // The float cast avoids integer division: a 1080 by 2340 display gives about 0.46, where
        // int division would give 0.
        return (float) metrics.widthPixels / metrics.heightPixels;
    }

    /**
     * The activity a (possibly wrapped) context belongs to, or null.
     */
    public static Activity getActivity(Context context) {
        // Walks down the wrapper chain via getBaseContext until an Activity turns up; reaching a
        // context that is not a ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Hides the status and navigation bars of the context's activity until the user swipes.
     */
    public static void setFullScreenImmersive(Context context) {
        // Requires a Context that resolves to an Activity; a null from getActivity makes the next
        // line throw NullPointerException.
        Activity activity = getActivity(context);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void exitFullScreen(Activity activity) {
        // Only the window fullscreen flag is cleared; the system UI visibility flags set by
        // setFullScreenImmersive stay on the decor view.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean isDebugMode() {

        // Returns false unconditionally.
        return false;
    }
}
