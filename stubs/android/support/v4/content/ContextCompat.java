// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): hands on to AndroidX ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
