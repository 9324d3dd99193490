// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): hands on to AndroidX ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
