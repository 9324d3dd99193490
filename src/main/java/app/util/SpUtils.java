/*
 * Type-dispatched reads and writes to private SharedPreferences files, defaulting to one app-wide
 * file. Writes go through ApplyCompat, which uses Editor.apply found by reflection and falls back
 * to commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    private static final String DEFAULT_PREFERENCES_NAME = "com_beltalor_beltalor";

    public static Object getValue(String key, Object defaultValue) {
        return getValue(DEFAULT_PREFERENCES_NAME, key, defaultValue);
    }

    public static SharedPreferences getPreferences(String preferencesName) {
        // Opened from the Application obtained through AppUtils, in private mode.
        return AppUtils.getApplication().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static Object getValue(String preferencesName, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = getPreferences(preferencesName);
        // The type of defaultValue picks the getter: getValue("count", 0) reads an int. A null
        // default, or any other type such as Double, returns null without reading; a stored value
        // of another type makes the SharedPreferences getter throw ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }

    public static void putValue(String key, Object object) {
        putValue(DEFAULT_PREFERENCES_NAME, key, object);
    }

    public static void putValue(String preferencesName, String key, Object object) {
        SharedPreferences sp = getPreferences(preferencesName);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types without a matching putter are stored as their toString() text, which getValue
            // reads back only with a String default; a null object throws NullPointerException
            // here.
            editor.putString(key, object.toString());
        }
        ApplyCompat.commitEditor(editor);
    }

    public static void clearAll() {
        clearPreferences(DEFAULT_PREFERENCES_NAME);
    }

    public static void clearPreferences(String preferencesName) {
        SharedPreferences pres = getPreferences(preferencesName);
        SharedPreferences.Editor editor = pres.edit();
        // Removes every key in the named file.
        editor.clear();
        ApplyCompat.commitEditor(editor);
    }

    // Uses apply() when available, otherwise falls back to commit()
    public static class ApplyCompat {
        /**
         * Looked up once when ApplyCompat is initialized; null if Editor has no apply method.
         */
        public static final Method applyMethod = lookupApplyMethod();

        public static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void commitEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background; if
                    // reflection throws, control falls through to the synchronous commit below.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }
}
