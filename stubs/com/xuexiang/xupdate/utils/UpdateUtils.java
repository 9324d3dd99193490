// Stand-in for XUpdate's UpdateUtils: the update text shown in a prompt and the version the user chose to ignore.
package com.xuexiang.xupdate.utils;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {
    private static final String PREFS = "xupdate_prefs";
    private static final String IGNORE = "xupdate_ignore_version";

    private UpdateUtils() {
    }

    /**
     * Gives the version name, then the content; XUpdate's text gives the new version's size, then
     * the update content.
     */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        String content = updateEntity.getUpdateContent();
        return updateEntity.getVersionName() + (content == null || content.isEmpty() ? "" : "\n" + content);
    }

    public static void saveIgnoreVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(IGNORE, versionName).apply();
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(IGNORE, "");
        return !ignored.isEmpty() && ignored.equals(versionName);
    }
}
