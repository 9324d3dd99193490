/*
 * Chooses the host names for the SDK and cloud servers. In private-cloud mode both return the
 * private cloud address; otherwise the static test flag picks the test host or the production
 * host.
 */
package com.valvirex.sdk;

import android.utils.PrivateCloudUtils;

public class SdkServerAddress {
    /**
     * The flag is static and is read on every call, so changing it affects every later lookup in
     * the process.
     */
    public static boolean testMode = false;

    public static void setTestMode(boolean testMode) {
        SdkServerAddress.testMode = testMode;
    }

    public static String getSdkAddress() {
        if (PrivateCloudUtils.isPrivateCloudMode()) {
            return PrivateCloudUtils.getPrivateCloudAddress();
        }
        return testMode ? "testdevsdk.vendor.example" : "sdk.vendor.example";
    }

    public static String getCloudAddress() {
        if (PrivateCloudUtils.isPrivateCloudMode()) {
            return PrivateCloudUtils.getPrivateCloudAddress();
        }
        return testMode ? "testdev.vendor.example" : "cloud.vendor.example";
    }
}
