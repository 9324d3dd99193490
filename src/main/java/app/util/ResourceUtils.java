/*
 * Resolves colour resources through the application context, so a caller gets a colour int without
 * holding a Context.
 */
package app.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

public class ResourceUtils {

    public static Context getContext() {
        return ByLoveEnglishApplication.getAppContext();
    }

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }
}
