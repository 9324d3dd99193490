/*
 * Gathers the default display size, OS release and SDK level, model and manufacturer, and, when
 * READ_PHONE_STATE is granted, the telephony device id and SIM serial. Each value is passed to a
 * setter of one shared DeviceInfoBean created when the class loads.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class DeviceInfo {

    public static DeviceInfoBean deviceInfo;

    static {
        // Runs once at class initialization, so the shared bean exists before collectDeviceInfo is
        // first called.
        if(deviceInfo==null){

            deviceInfo=new DeviceInfoBean();
        }
    }

    public static void collectDeviceInfo(Context context) {
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // Uses the deprecated Display getWidth and getHeight of the default display.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            deviceInfo.setWidth(width);
            deviceInfo.setHeight(height);
            deviceInfo.setOsVersion(android.os.Build.VERSION.RELEASE);
            deviceInfo.setSdkInt(android.os.Build.VERSION.SDK_INT);
            deviceInfo.setModel(android.os.Build.MODEL);
            deviceInfo.setBrand(android.os.Build.MANUFACTURER);

            // The phone-state values are read only when READ_PHONE_STATE is granted; otherwise the
            // device id and SIM serial setters are not called.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                String deviceId = telephonyManager.getDeviceId();
                String simSerialNumber = telephonyManager.getSimSerialNumber();

                deviceInfo.setSimSerial(simSerialNumber);
                deviceInfo.setDeviceId(deviceId);
            }

        } catch (Exception e) {
            // Any exception above is printed and swallowed, so the method never throws, and
            // setters after the failing call are skipped.
            e.printStackTrace();
        }
    }


    public static class DeviceInfoBean {

        public void setSdkInt(int sdkInt) {

        }

        public void setDeviceId(String deviceId) {

        }

        public void setBrand(String manufacturer) {
        }

        public void setHeight(int height) {
        }

        public void setModel(String model) {
        }

        public void setWidth(int width) {
        }

        public void setOsVersion(String releaseVersion) {
        }

        public void setSimSerial(String simSerialNumber) {
        }
    }
}
