package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.cache.CacheConfig;

import app.context.a;

import java.lang.ref.WeakReference;

public class AppUtils {

    public static Application application;

    /**
     * Caches the first non-null result of a.b(). A null result is asked for again on the next
     * call.
     */
    public static Application getApplication() {

        if (application == null) {
            application = a.b();
        }

        return application;
    }

    /**
     * 获取程序 版本号
     */
    public static synchronized int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup throws, so 0 also means unknown.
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

        // The soft input is shown with SHOW_FORCED and then hidden by window token, so it always
        // ends hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**
     * The referent is passed as is, so it is null once the activity has been collected.
     */
    public static boolean isWeChatInstalled(WeakReference<Activity> activityWeakReference) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activityWeakReference.get(), CacheConfig.appName);
        return iwxapi.isWXAppInstalled();
    }


    /**
     * Always returns false.
     */
    public static boolean isDebugMode() {

        return false;
    }
}
