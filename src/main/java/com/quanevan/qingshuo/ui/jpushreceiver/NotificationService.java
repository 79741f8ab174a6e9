/*
 * Runs a foreground service with an ongoing "on a call" notification, so that Android 8.0 and
 * later accept the service that start() launches. start uses startForegroundService on O and above
 * and startService on older releases. On O and above, onCreate calls startForegroundNotification,
 * which creates a high-importance channel and builds a notification that opens the app's launch
 * activity. It then promotes the service with startForeground. The service cannot be bound, and
 * onDestroy removes the notification and drops both references.
 */
package com.quanevan.qingshuo.ui.jpushreceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanevan.qingshuo.R;

/**
 * 适配android8.0及以上版本消息管理器
 */
public class NotificationService extends Service {

    /**
     * The channel id is fixed, so each onCreate registers the same channel again;
     * createNotificationChannel with an existing id does not add a second channel.
     */
    public final static String CHANNEL_ID = "channelId";
    public final static String CHANNEL_NAME = "channelName";
    public final static int NOTIFICATION_ID = 1;
    public Notification notification;
    public NotificationManager notificationManager;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // A service launched by startForegroundService must call startForeground soon after it
        // starts, or the system stops the app. This call meets that rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android8.0开启通道
            startForegroundNotification();
        }

    }

    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Android 12 and later need an explicit mutability flag on a PendingIntent;
            // FLAG_MUTABLE is given here.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setTicker("正在通话")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在通话中")
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build();
            // NOTIFICATION_ID is constant, so a repeated call replaces the same notification
            // instead of adding another.
            startForeground(NOTIFICATION_ID, notification);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification from the status bar.
        stopForeground(true);
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager = null;
        }
        if (notification != null) {
            notification = null;
        }
    }
}
