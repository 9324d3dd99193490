package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

public class DisplayUtils {

    /**
     * Is huawei idea hub boolean.
     *
     * @return the boolean
     */
    public static boolean isHuaweiIdeaHub() {
        // Both manufacturer and model must match exactly, ignoring case.
        return "Huawei".equalsIgnoreCase(Build.MANUFACTURER) && "IdeaHub".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Dip to px int.
     *
     * @param dip the dip
     * @return the int
     */
    public static int dipToPx(float dip) {
        // Truncates rather than rounds, unlike dpToPx: 10 dp at density 2.75 gives 27 here and 28
        // there.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, ByLoveEnglishApplication.getAppContext().getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Gets screen width.
     *
     * @return the screen width
     */
    public static int getScreenWidth() {
        // Reads the default display through the application context, not through an activity.
        WindowManager wm = (WindowManager) ByLoveEnglishApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Gets screen height.
     *
     * @return the screen height
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) ByLoveEnglishApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Dp to px int.
     *
     * @param context the context
     * @param dpValue the dp value
     * @return the int
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density; // 获取手机 的分辨率
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 是否是大屏模式
     */
    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;

        // Size buckets are ordered, so XLARGE also counts as large.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    /**
     * 是否是横屏
     */
    public static boolean isLandscape() {

        // Reads the application's configuration, not a particular activity's.
        Configuration configuration = AppUtils.getApplication().getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

}
