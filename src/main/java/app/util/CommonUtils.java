/*
 * Small helpers: dp-to-pixel conversion and a network check through the Application context, mm:ss
 * formatting, Logan log upload and writing, and an unchecked generic cast.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dianping.logan.Logan;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {


    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(float dp) {
        float density = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isNetworkAvailable() {
        Context context = AppUtils.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network is reported; its connected state is not checked.
        return activeNetworkInfo != null;
    }

    public static String formatDuration(int totalSeconds) {
        // The argument is divided by 1000, so it is read as milliseconds: 125000 becomes 125 s and
        // formats as "02:05"; minutes are not capped, so 6000000 gives "100:00".
        totalSeconds /= 1000;
        String minValue = String.valueOf(totalSeconds / 60);
        String secondValue = String.valueOf(totalSeconds % 60);

        if (minValue.length() == 1) {
            minValue = "0" + minValue;
        }

        if (secondValue.length() == 1) {
            secondValue = "0" + secondValue;
        }

        return minValue + ":" + secondValue;
    }

    public static void trackDaily(ResultHolder.ResultListener listener) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd is the only day passed to Logan.s, whose result reaches the
        // listener through the ResultHolder.
        String date = sdf.format(new Date(System.currentTimeMillis()));
        String[] times = {date};
        ResultHolder resultHolder = new ResultHolder();
        resultHolder.setListener(listener);
        Logan.s(times, resultHolder);
    }

    public static void logWithTag(String alias) {
        Logan.w(alias, 1);
        Logan.f();
    }


    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        // Unchecked: a wrong T is not caught here but surfaces as ClassCastException where the
        // result is used.
        return (T) object;
    }

}
