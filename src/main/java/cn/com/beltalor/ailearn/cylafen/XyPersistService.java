/*
 * Runs an unbound service whose job is to hold a persistent foreground notification. Callers start
 * it through start, which uses startForegroundService on Android O and later, and end it through
 * stop. onCreate builds the notification and promotes the service to the foreground, and onDestroy
 * takes the notification down again. Tapping the notification opens CylaFenActivity.
 */
package cn.com.beltalor.ailearn.cylafen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.com.beltalor.beltalor.R;

import cn.com.beltalor.beltalor.ByLoveEnglishApplication;
import cn.com.beltalor.beltalor.nemolive.ui.CylaFenActivity;

/**
 * 常驻通知中心
 */
public class XyPersistService extends Service {
    //channelId and channelName
    private static final String channelId="channel_id_xy";
    public static final CharSequence channelName="channel_name_xy";

    /**
     * On O and later the system requires a service started this way to call startForeground soon
     * after, which onCreate does; the Intent uses the application context, so only the start call
     * itself goes through the activity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(ByLoveEnglishApplication.getInstance(),XyPersistService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Activity context) {
        Intent intent = new Intent(ByLoveEnglishApplication.getInstance(),XyPersistService.class);
        context.stopService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed; the intent is
        // never read, so a null intent on restart changes nothing.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            Notification notification = buildNotification();
            // Id 1 must stay non-zero, because startForeground rejects 0.
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 结束通知
        stopForeground(true);
    }

    public final Notification buildNotification() {
        Intent intent = new Intent(this, CylaFenActivity.class);
        // FLAG_IMMUTABLE only exists from API 23, and newer platforms demand an explicit
        // mutability flag; FLAG_UPDATE_CURRENT makes a later call with request code 0 refresh the
        // existing PendingIntent rather than add another.
        PendingIntent contentIntent = PendingIntent.getActivity(this,0 ,intent,PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        NotificationCompat.Builder builder =  new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(cn.com.beltalor.beltalor.R.mipmap.app_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(cn.com.beltalor.beltalor.R.string.do_not_exit))
                .setAutoCancel(true).setOngoing(true)
                .setContentIntent(contentIntent);

        // On O and later a notification only posts to an existing channel, so the channel is
        // created before build returns; repeating the call with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel =  new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("live_channel");
            notificationManager.createNotificationChannel(channel);
        }

        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 不用绑定
        return null;
    }

}
