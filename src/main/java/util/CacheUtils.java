package util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal and the external cache folders.
 */
public class CacheUtils {

    /**
     * The size of both cache folders, e.g. "0.0KB", "12.3MB".
     */
    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    /**
     * Deletes what is inside both cache folders; the folders stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
