/*
 * Runs audio playback in a bound, sticky Android service. onCreate builds a PlayerController and
 * attaches statusListener, which fans status and mode events out to every registered remote
 * PlayListener. It also attaches urlResolver, which swaps a remote url for a downloaded file path
 * when one exists. It then restores the saved play mode, turns auto-play on, and registers
 * receivers for noisy audio, the stop broadcast and phone calls. onDestroy unregisters those
 * receivers, stops the player and kills the callback list. Clients reach the player through
 * PlayerBinder, returned from onBind, which passes their calls on.
 */
package com.quanevan.qingshuo.module.media.play;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.ui.ResultCallback;
import app.media3.PlayStatusListener;
import app.media3.StringRequester;
import app.media2.PlayListener;
import app.util.AppContextHolder;
import app.util.LogUtil;
import app.util.SpUtils;

import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.utils.PhoneStateHelper;

import io.reactivex.functions.Consumer;

import zlc.season.rxdownload2.entity.DownloadRecord;

import java.io.File;
import java.util.List;

public class TPLayerService extends Service {

    public static final String TAG = "TPLayerService";

    /**
     * The same string is sent by sendStopBroadcast and matched by stopReceiver's filter, so both
     * must agree.
     */
    public static final String ACTION_STOP = "com.quanevan.qingshuo.module.media.play.TPLayerService.ACTION_STOP";

    /**
     * Assigned in onCreate. The receivers call it without their own setup, relying on onCreate
     * having run.
     */
    public Player player;

    public PlayerBinder binder;

    /**
     * Clients registered through PlayerBinder.registerCallback. RemoteCallbackList drops a client
     * whose process has died.
     */
    public RemoteCallbackList<PlayListener> callbacks = new RemoteCallbackList<>();

    public PlayStatusListener statusListener = new PlayStatusListener() {
        @Override
        public void onPlayStatusChanged(PlayStatus status) {
            // Every beginBroadcast must be paired with finishBroadcast, which is why it sits in
            // finally. A RemoteException from one listener is logged and the loop goes on to the
            // remaining listeners.
            int count = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onStatusChanged(status);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }

        @Override
        public void onPlayModeChanged(int event, boolean playNext) {
            // Uses the same begin/finish broadcast pattern as onPlayStatusChanged.
            int count = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onPlayEvent(event, playNext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
    };

    /**
     * Resolves a play url, preferring a local file. For example, save path "/a" and save name "b.mp3" give
     * "/a/b.mp3".
     */
    public StringRequester urlResolver = new StringRequester() {

        @Override
        @SuppressLint("CheckResult")
        public void requestData(String url, ResultCallback<String> callback) {
            // The result reaches the callback from inside the subscription, so callers get the url
            // through the callback, not a return value.
            DownloadManager.getMediaInstance().getDownloadRecord(url)
                    .subscribe(new Consumer<DownloadRecord>() {
                        @Override
                        public void accept(DownloadRecord data) {
                            // prefer the local copy once it has been downloaded
                            if (data.getFlag() == 9995) {
                                String path = data.getSavePath() + File.separator + data.getSaveName();
                                // Even when the flag matches, a file that no longer exists on disk
                                // falls back to the original url.
                                if (new File(path).exists()) {
                                    callback.onResult(path);
                                    return;
                                }
                            }
                            callback.onResult(url);
                        }
                    });
        }
    };

    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends ACTION_AUDIO_BECOMING_NOISY, for example when headphones are
            // unplugged, so playback pauses instead of moving to the speaker.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                player.pause();
            }
        }
    };

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_STOP.equals(intent.getAction())) {
                LogUtil.debug(TAG, "收到停止的广播");
                player.stop();
            }
        }
    };

    public static void sendStopBroadcast(){
        // Sent through the application context, so any component can stop playback without binding
        // to the service.
        AppContextHolder.getAppContext().sendBroadcast(new Intent(ACTION_STOP));
    }

    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onIncomingCallReceived(Context context, String phone, long callTime) {

        }

        @Override
        public void onMissedCall(Context context, String phone, long callTime) {

        }

        @Override
        public void onIncomingCallEnded(Context context, String phone, long callTime, long callEndTime) {

        }

        @Override
        public void onIncomingCallAnswered(Context context, String phone, long callStartTime) {
            // Playback pauses when an incoming call is answered or an outgoing call starts. All
            // other call events are ignored.
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onOutgoingCallEnded(Context context, String phone, long callStartTime, long callEndTime) {

        }

        @Override
        public void onOutgoingCallStarted(Context context, String phone, long callStartTime) {
            if (player != null) {
                player.pause();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlayerBinder();
        // The listener and resolver are attached before the mode and auto-play are set and before
        // any receiver can reach the player.
        player = new PlayerController();
        player.setStatusListener(statusListener);
        player.setUrlResolver(urlResolver);
        // Reads the stored mode, or uses MODE_SINGLE if nothing is saved under this key.
        int mode = SpUtils.getInt("media_play_mode", Player.PlayMode.MODE_SINGLE);
        player.setMode(mode);
        player.setAutoPlay(true);

        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));
        PhoneStateHelper.register(this, phoneStateReceiver);

        try {
            // Registers an in-process listener in the same list as remote clients. Whenever a play
            // event arrives with its second flag false, auto-play is switched back on.
            binder.registerCallback(new PlayListener.Stub() {
                @Override
                public void onPlayEvent(int i, boolean b) {
                    if (!b) {
                        binder.setAutoPlay(true);
                    }
                }

                @Override
                public void onStatusChanged(PlayStatus playStatus) {
                    // do nothing
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate, so the receivers cannot reach the player
        // after it stops.
        unregisterReceiver(noisyReceiver);
        unregisterReceiver(stopReceiver);
        PhoneStateHelper.unregister(this, phoneStateReceiver);
        player.stop();
        // kill unregisters every callback, and the list cannot be used again afterwards.
        callbacks.kill();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The intent is
        // ignored, so a null restart intent is harmless.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * AIDL stub handed out by onBind. Calls from other processes arrive on binder threads and go
     * straight to player or to the callback list.
     */
    public class PlayerBinder extends app.media2.Player.Stub {

        @Override
        public void play(List<PlayRecord> list, boolean isForced, int index, boolean isLooping, boolean isShuffle) {
            player.play(list, isForced, index, isLooping, isShuffle);
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            player.setAutoPlay(autoPlay);
        }

        @Override
        public void playAtIfUnlocked(int index) {
            player.setRepeatMode(index);
        }

        @Override
        public void playPrevious() {
            player.playPrevious();
        }

        @Override
        public void resume() {
            player.resume();
        }

        @Override
        public void playAt(int index) {
            player.playAt(index);
        }

        @Override
        public void seekBy(int offset) throws RemoteException {
            player.seekBy(offset);
        }

        @Override
        public void seekTo(int position) {
            player.seekTo(position);
        }

        @Override
        public void setMode(int mode) {
            player.setMode(mode);
        }

        @Override
        public void playNext() {
            player.playNext();
        }

        @Override
        public void registerCallback(PlayListener listener) throws RemoteException {
            // Adds the listener so that later statusListener broadcasts reach it.
            callbacks.register(listener);
        }

        @Override
        public void unregisterCallback(PlayListener listener) {
            callbacks.unregister(listener);
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void stop() {
            player.stop();
        }

        @Override
        public int getMode() {
            return player.getMode();
        }

        @Override
        public boolean isAutoPlay() {
            return player.isAutoPlay();
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public PlayStatus getStatus() {
            return player.getStatus();
        }
    }
}
