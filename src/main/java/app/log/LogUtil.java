package app.log;

import android.util.Log;

/**
 * Two-argument calls bind to the plain overloads, so messages containing '%' are logged literally.
 */
public class LogUtil {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * The tag is the object itself when it is a String, else its class's simple name.
     */
    public static void logErrorByObject(Object object, String message) {
        Log.e(object instanceof String ? (String) object : object.getClass().getSimpleName(), message);
    }

    /**
     * String.format throws IllegalFormatException if the placeholders do not match args.
     */
    public static void logError(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public static void logInfo(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
