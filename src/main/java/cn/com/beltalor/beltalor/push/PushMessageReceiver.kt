/*
 * Receives JPush callbacks for registration, command results, custom messages, connection changes
 * and notification events. Each override only writes a debug log line under TAG and returns, so no
 * app state changes and no screen opens from here.
 */
package cn.com.beltalor.beltalor.push

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class PushMessageReceiver :JPushMessageReceiver(){

    companion object {
        const val TAG = "PushMessageReceiver"
    }

    /**
     * The registration ID is logged, but this class does not store or send it.
     */
    override fun onRegister(context: Context?, registrationId: String) {
        Log.d(TAG, "[onRegister] $registrationId")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.d(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        Log.d(TAG, "[onMessage] = $customMessage")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Log.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        Log.d(TAG, "[onConnected] $connected")
    }

    /**
     * Opening a notification is only logged here; this callback starts no activity.
     */
    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        Log.d(TAG, "[onNotifyMessageOpened] = $notificationMessage")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        Log.d(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        Log.d(TAG, "[onNotifyMessageArrived] = $notificationMessage")
    }

}
