// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x and zxing-android-embedded 3.6 are built against it): hands on to AndroidX ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
