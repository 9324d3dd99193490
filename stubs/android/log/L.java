// Stand-in for the video-call SDK's logger android.log.L (not an Android class): hands on to android.util.Log.
package android.log;

import android.util.Log;

public final class L {
    private static final String TAG = "NemoSDK";

    private L() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
