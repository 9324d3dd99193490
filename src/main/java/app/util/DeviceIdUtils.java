/*
 * Static getters for the device's manufacturer, model and Android release string from Build, and
 * its ANDROID_ID read through the application context.
 */
package app.util;

import android.os.Build;
import android.provider.Settings;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;

public class DeviceIdUtils {

    public static String getBrand() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId() {
        // getAppContext is null until the Application's attachBaseContext runs.
        return Settings.Secure.getString(ByLoveEnglishApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
