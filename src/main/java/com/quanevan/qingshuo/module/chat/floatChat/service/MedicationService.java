/*
 * Keeps an ongoing notification for meditation playback and turns taps on its play and close
 * buttons into player calls. A bound client passes the item, the playing flag and a PlayerManager
 * to MedicationBinder.startPlayback, which stores them and calls showNotification.
 * showNotification builds custom RemoteViews through buildRemoteViews and posts them under
 * NOTIFICATION_ID. The buttons fire package-scoped FLAG_PLAY and FLAG_DEL broadcasts, which
 * RefreshBroadcastReceiver handles between its registration in onCreate and its removal in
 * onDestroy. The item, the flag and the NotificationManager are static and shared by every
 * instance, while the player is kept per instance.
 */
package com.quanevan.qingshuo.module.chat.floatChat.service;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import app.util.AppContextHolder;

import app.analytics.EventPoster;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.ui.activity.MainActivity;

import player.PlayerManager;
import com.bumptech.glide.Glide;

/**
 * 冥想播放的通知栏服务
 */
public class MedicationService extends Service {
    /**
     * Static so that the static buildRemoteViews can read it. showNotification does nothing while
     * it is null.
     */
    public static MeditationItem meditationItem;
    /**
     * Flipped by the receiver on each FLAG_PLAY tap and read when choosing the play button icon.
     */
    public static boolean isPlaying;
    /**
     * Set in onCreate. showNotification uses it without a null check, so it can only post after
     * onCreate has run.
     */
    public static NotificationManager notificationManager;
    public static final int NOTIFICATION_ID = 10003;
    /**
     * The notification posted last, which the cover-load callback posts again. onDestroy sets it
     * to null so a late callback posts nothing.
     */
    private static Notification currentNotification;
    public RefreshBroadcastReceiver refreshReceiver;
    public PlayerManager player;

    /**
     * Created in the constructor, before onCreate, so registration and unregistration both use
     * this same instance.
     */
    public MedicationService() {
        refreshReceiver = new RefreshBroadcastReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder refers to this service.
        return new MedicationBinder();
    }

    public class MedicationBinder extends Binder {
        public MedicationService getService() {
            return MedicationService.this;
        }

        /**
         * The item must be stored before showNotification, which returns early on a null item and
         * then reads it inside buildRemoteViews.
         */
        public void startPlayback(MeditationItem item, boolean isPlaying, PlayerManager player) {
            setMeditationItem(item);
            setPlaying(isPlaying);
            setPlayer(MedicationService.this, player);
            showNotification();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        registerPlaybackReceiver();
        //获取 NotificationManager 实例
        notificationManager = (NotificationManager) AppContextHolder.getAppContext().getSystemService(NOTIFICATION_SERVICE);
        // Posts only if an item is already stored in the static field; otherwise nothing appears
        // until startPlayback runs.
        showNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before cancelling so that the checks in a pending Glide callback fail and the
        // notification cannot come back after the service is gone.
        currentNotification = null;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static MeditationItem setMeditationItem(MeditationItem item) {
        meditationItem = item;
        return meditationItem;
    }

    public static boolean isPlaying() {
        return isPlaying;
    }

    public static boolean setPlaying(boolean playing) {
        isPlaying = playing;
        return isPlaying;
    }

    /**
     * The service is passed in explicitly because the player, unlike the item and the flag, is an
     * instance field.
     */
    public static PlayerManager getPlayer(MedicationService medicationService) {
        return medicationService.player;
    }

    public static PlayerManager setPlayer(MedicationService medicationService, PlayerManager player) {
        medicationService.player = player;
        return player;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void showNotification() {
        if (meditationItem == null) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.getAppContext(),
                MainActivity.class);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is always "channel_demo". Calling createNotificationChannel again
            // with an existing id can update its name and description, so the channel name follows
            // the item shown most recently.
            NotificationChannel notificationChannel = new NotificationChannel("channel_demo", meditationItem.getName(),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("通知栏");
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            //是否在通知到达时起振动
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(AppContextHolder.getAppContext(), "channel_demo")
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(PendingIntent.getActivity(AppContextHolder.getAppContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent
                            .FLAG_IMMUTABLE))
                    .setCustomContentView(buildRemoteViews())

                    .setPriority(2)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setChannelId(notificationChannel.getId())
                    .build();
        } else {
            notification = new NotificationCompat.Builder(AppContextHolder.getAppContext(), "channel_demo")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setContentIntent(PendingIntent.getActivity(AppContextHolder.getAppContext(), (int) SystemClock.uptimeMillis(), intent, PendingIntent
                            .FLAG_IMMUTABLE))
                    .setCustomContentView(buildRemoteViews())
                    .setPriority(2)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .build();
        }
        // Stored before notify so the cover callback can post this same object again.
        currentNotification = notification;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Requires meditationItem to be non-null, as getCover and getName are called on it. The views
     * are returned at once, while the cover loads asynchronously.
     */
    public static RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(AppContextHolder.getAppContext().getPackageName(), R.layout.view_notify_small);
        // This load only changes the views object. A RemoteViews change reaches the shade only
        // when a notification carrying it is posted, which the second load's callback does.
        Glide.with(AppContextHolder.getAppContext()).asBitmap().load(meditationItem.getCover())
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        remoteViews.setImageViewBitmap(R.id.custom_song_icon, resource);
                    }
                });
        remoteViews.setTextViewText(R.id.tv_custom_song_singer, "静听");
        remoteViews.setTextViewText(R.id.tv_custom_song_name, meditationItem.getName());
        //播放暂停按钮
        final Intent intent = new Intent();
        intent.setAction("FLAG_PLAY");//广播动作名称，我定义为FLAG_PLAY
        intent.setPackage(AppContextHolder.getAppContext().getPackageName());
        // Both broadcast PendingIntents use request code 0 but have different actions, so the
        // system keeps them apart. Setting the package matches the non-exported receiver.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(AppContextHolder.getAppContext(), 0, intent, PendingIntent
                        .FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_custom_play, pendingIntent);
        // While isPlaying is true the button shows ic_remote_play, otherwise ic_remote_pause. The
        // icon is fixed at build time.
        remoteViews.setImageViewResource(R.id.btn_custom_play, MedicationService.isPlaying() ? R.drawable.ic_remote_play : R.drawable.ic_remote_pause);

        //关闭
        final Intent deleteIntent = new Intent();
        deleteIntent.setAction("FLAG_DEL");//广播动作名称，我定义为FLAG_DEL
        deleteIntent.setPackage(AppContextHolder.getAppContext().getPackageName());
        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(AppContextHolder.getAppContext(), 0, deleteIntent, PendingIntent
                        .FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_custom_del, deletePendingIntent);
        Glide.with(AppContextHolder.getAppContext()).asBitmap().load(meditationItem.getCover())
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // If this fires after showNotification has stored currentNotification,
                        // posting it again pushes the loaded cover into the visible notification.
                        // Both null checks skip the post once onDestroy has cleared the fields.
                        remoteViews.setImageViewBitmap(R.id.custom_song_icon, resource);
                        if (notificationManager != null && currentNotification != null) {
                            notificationManager.notify(NOTIFICATION_ID, currentNotification);
                        }
                    }
                });
        return remoteViews;
    }


    /**
     * 注册播放广播
     */
    public final void registerPlaybackReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FLAG_PLAY");
        intentFilter.addAction("FLAG_DEL");
        // From TIRAMISU the export flag can be passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app, such as the package-scoped button intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(refreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * An inner class, so it reaches the service's player as well as the static fields.
     */
    public class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("FLAG_PLAY")) {//播放暂停动作
                // The static flag flips, a tag is logged, and pause or play runs only if a player
                // was set. The flag flips even when there is no player.
                if (isPlaying()) {
                    isPlaying = false;
                    EventPoster.postTag("meditation_play_pause");
                    if (player != null) {
                        player.pause();
                    }
                } else {
                    isPlaying = true;
                    EventPoster.postTag("meditation_play_start");
                    if (player != null) {
                        player.play();
                    }
                }
            } else if (action.equals("FLAG_DEL")) {//关闭
                // cancelAll removes every notification this app has posted, not only
                // NOTIFICATION_ID. The service, its receiver and the static fields stay as they
                // are.
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                if (player != null) {
                    player.stop();
                }
                EventPoster.postTag("meditation_finish");
            }
        }
    }
}
