// Stand-in for the JPush SDK's NotificationMessage: a pushed notification.
package cn.jpush.android.api;

/**
 * Carries only four of the SDK class's many fields.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + '}';
    }
}
