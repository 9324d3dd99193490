// Stand-in for the JPush SDK's JPushInterface: records the notification-open reports the app makes.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        Log.i("JPushInterface", "notification opened: msgId=" + msgId + ", platform=" + platform);
    }
}
