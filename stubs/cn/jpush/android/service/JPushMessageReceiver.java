// Stand-in for the JPush SDK's JPushMessageReceiver: turns the push broadcasts (action + extras below) into the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Builds each message from the intent extras and dispatches only these seven actions, ignoring any
 * other or a missing action; the SDK's tag, alias and mobile-number result callbacks, such as
 * onAliasOperatorResult, do not exist here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "cn.jpush.android.intent.REGISTRATION":
                onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
                break;
            case "cn.jpush.android.intent.CONNECTION":
                onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
                break;
            case "cn.jpush.android.intent.MESSAGE_RECEIVED": {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
                m.title = intent.getStringExtra("cn.jpush.android.TITLE");
                m.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
                m.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
                onMessage(context, m);
                break;
            }
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                onNotifyMessageOpened(context, notification(intent));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_DISMISSED":
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION":
                onMultiActionClicked(context, intent);
                break;
            case "cn.jpush.android.intent.COMMAND_RESULT": {
                CmdMessage m = new CmdMessage();
                m.cmd = intent.getIntExtra("cn.jpush.android.CMD", 0);
                m.errorCode = intent.getIntExtra("cn.jpush.android.ERROR_CODE", 0);
                m.msg = intent.getStringExtra("cn.jpush.android.MESSAGE");
                onCommandResult(context, m);
                break;
            }
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        m.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        m.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        m.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return m;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
