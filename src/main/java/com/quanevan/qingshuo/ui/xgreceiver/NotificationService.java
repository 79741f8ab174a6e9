/*
 * Foreground service that keeps a high-importance ongoing-call notification showing while it runs;
 * tapping the notification opens the app's launch activity. startSelf starts it in foreground mode
 * on Android 8.0 and later, where onCreate builds the channel and calls startForeground; on older
 * versions it starts as a plain service and posts no notification.
 */
package com.quanevan.qingshuo.ui.xgreceiver;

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

public class NotificationService extends Service {

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        // From Android 8.0 a service started this way must call startForeground soon after
        // starting, which onCreate does.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }

    /**
     * startForeground requires a non-zero notification id.
     */
    private static final int notifyId = 1;
    private static final String notificationId = "channelId";
    private static final String notificationName = "channelName";
    private NotificationManager notificationManager;
    private Notification notification;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        setForegroundNotification();
    }


    private void setForegroundNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // An explicit mutability flag is required for pending intents on recent Android
            // versions.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            // Creating a channel whose id already exists does not duplicate it, so repeated
            // service starts are harmless.
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, notificationId)
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setTicker("正在通话")
                    .setContentTitle(this.getString(R.string.app_name))
                    .setContentText("正在通话中")
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_HIGH);
            notification = builder.build();
            startForeground(notifyId, notification);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification as the service leaves the foreground.
        stopForeground(true);
        super.onDestroy();
        if(notificationManager!=null){
            notificationManager = null;
        }
        if(notification!=null){
            notification = null;
        }
    }
}
