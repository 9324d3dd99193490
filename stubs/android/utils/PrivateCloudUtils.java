// Stand-in for the video-call SDK's android.utils.PrivateCloudUtils: no private cloud is configured here.
package android.utils;

public final class PrivateCloudUtils {
    private PrivateCloudUtils() {
    }

    public static boolean isPrivateCloudMode() {
        return false;
    }

    public static String getPrivateCloudAddress() {
        return null;
    }
}
