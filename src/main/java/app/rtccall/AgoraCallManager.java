/*
 * Holds one process-wide call session built on RtcEngine. Calls must come in order: init stores
 * the Activity and room config, createEngine builds the engine with eventHandler, and joinChannel
 * then enters the channel. The handler turns engine events into toasts on the Activity's UI thread
 * and forwards join, first-audio, remote-video and offline events to one AgoraCallback. It also
 * lifts the local mute that joinChannel may set. Ring, stay and invite tones share one MediaPlayer
 * and one saved music-stream volume, with vibration alongside, and stopAll stops both. release
 * drops the singleton, the engine reference and the static room config, so the next getInstance
 * starts fresh.
 */
package app.rtccall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;

import app.constants.ErrorMessages;

import app.analytics.EventPoster;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network.transform.LifecycleTransformer;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import app.util.LogUtil;

import io.reactivex.Observable;

public class AgoraCallManager {
    public static final String LOG_TAG = "AgoraManagerTag";
    /**
     * The single shared manager. getInstance creates it lazily and clearState sets it back to
     * null, so a released manager is not handed out again.
     */
    @SuppressLint("StaticFieldLeak")
    public static AgoraCallManager instance;

    /**
     * Null until createEngine succeeds, and null again after clearState. Every wrapper method
     * below checks it first, except enableVideoWithBeauty.
     */
    public RtcEngine engine;
    /**
     * Used for the engine, tones, vibration and toasts. playCallTone and the play methods use it
     * with no null check, so init must run first.
     */
    public Activity activity;
    /**
     * Static, so it outlives one manager instance until clearState nulls it. onUserOffline reads
     * it to decide whether to report the leave.
     */
    public static ChatRoomConfig roomConfig;
    /**
     * The music-stream level that stopRingtone restores. See playCallingStay for which play calls
     * overwrite it.
     */
    public int savedVolume;
    /**
     * The one tone player. Each play method stops and releases the previous player before
     * replacing it, and stopRingtone sets it to null.
     */
    public MediaPlayer ringPlayer;

    /**
     * Only the first non-null value passed to setCallback is kept.
     */
    public AgoraCallback callback;

    /**
     * Fixed path handed to setLogFile in createEngine.
     */
    public static String agoraLogPath = "/storage/emulated/0/Android/data/com.quanevan.qingshuo/agorasdk.log";
    /**
     * 声网信息
     */
    public AgoraBean agoraInfo;

    /**
     * Prepared listener set by playCallingRing. prepareAsync returns at once, so playback starts
     * only here.
     */
    private void startRingTone(MediaPlayer mediaPlayer) {
        ringPlayer.start();
    }

    public static ChatRoomConfig getCurrentRoomConfig() {
        return roomConfig;
    }

    /**
     * Double-checked lazy creation under the class lock. After clearState nulls instance, the next
     * call builds a new manager with no engine, callback or activity.
     */
    public static AgoraCallManager getInstance() {

        if (instance == null) {
            synchronized (AgoraCallManager.class) {
                if (instance == null) {
                    instance = new AgoraCallManager();
                }
            }
        }
        return instance;
    }

    private void showToastOnUi(String message){
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public RtcEngine getRtcEngine() {
        return engine;
    }

    /**
     * Must run before createEngine, which passes this Activity to RtcEngine.create. roomConfig is
     * static, so this also replaces the config every getCurrentRoomConfig caller sees.
     */
    public void init(Activity act, ChatRoomConfig config) {
        activity = act;
        roomConfig = config;
    }

    /**
     * Does nothing until createEngine has run. The uid goes through its string form, so a
     * non-numeric value throws NumberFormatException. When agoraInfo is set or mute is true,
     * local audio starts muted and is unmuted by the first remote audio or by remote video
     * reaching state 1.
     */
    public void joinChannel(String token, String channelName, boolean mute) {
        if (engine != null) {
            int uid = Integer.parseInt(String.valueOf(App.user.getUid()));
            engine.joinChannel(token, channelName, "Extra Optional Data", uid);
            if (agoraInfo != null || mute){
                engine.muteLocalAudioStream(true);
            }
        }
    }

    @SuppressLint("SdCardPath")
    public void createEngine() {
        // Any failure in this block, creation included, is logged with its stack trace and then
        // rethrown as a RuntimeException carrying that trace.
        try {
            // Passing eventHandler wires every handler method below to this manager, including
            // whatever callback is set when each event fires.
            engine = RtcEngine.create(activity, "YOUR_AGORA_APP_ID", eventHandler);
            // 设置频道模式为通信。
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);

            engine.setLogFile(agoraLogPath);
            engine.setLogFilter(Constants.LOG_FILTER_INFO | Constants.LOG_FILTER_WARNING | Constants.LOG_FILTER_ERROR | Constants.LOG_FILTER_CRITICAL);
            engine.setLogFileSize(1024); // 单位为 KB
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }




    public void release() {
        clearState();
    }

    /**
     * Only clears references: the static instance, the engine field and the static room config.
     * The tone player, callback and activity stay on this object.
     */
    public final void clearState() {
        if (instance != null) {
            instance = null;
        }
        if (engine != null) {
            engine = null;
        }
        if (roomConfig != null) {
            roomConfig = null;
        }
    }


    public void switchCamera() {
        if (engine != null) {
            engine.switchCamera();
        }
    }

    /**
     * Same effect as switchCamera.
     */
    public void flipCamera() {
        if (engine != null) {
            engine.switchCamera();
        }
    }

    public void muteMicrophone() {
        if (engine != null) {
            engine.muteLocalAudioStream(true);
        }
    }

    public void unmuteMicrophone() {
        if (engine != null) {
            engine.muteLocalAudioStream(false);
        }
    }

    /**
     * Takes both directions in one call; muteMicrophone and unmuteMicrophone are its fixed-value
     * forms.
     */
    public void setMicrophoneMuted(boolean mute) {
        if (engine != null) {
            engine.muteLocalAudioStream(mute);
        }
    }

    /**
     * Receives the events the handler forwards. It is set only through setCallback, and the
     * handler skips forwarding while it is null.
     */
    public interface AgoraCallback {
        void onFirstAudioDecoded(int uid);

        void onJoinSuccess(int uid);

        void onRemoteVideoState(int uid);

        void onUserOffline(int uid);
    }

    public IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        // Becomes 1 after the first connected message and is never reset, so only that first
        // message stays silent.
        private int connected = 0;
        // Counts every network-type change, whether or not it was shown.
        private int networkChangeCount = 0;

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // The message is trimmed before the comparisons, so padded text still matches the
            // connected case and the empty case.
            String message = ErrorMessages.getConnectionMessage(state, reason).trim();
            if (message.equals("网络已连接")) {
                // 首次连接成功不提示，重连成功才提示
                if (connected == 1) {
                    showError(AgoraCallManager.this, message);
                }
                connected = 1;
            } else if (!message.equals("")) {
                showError(AgoraCallManager.this, message);
            }

            // A ban by the server also posts an analytics tag, whether or not a toast was shown.
            if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                EventPoster.postTag("agora_close_process");
            }

        }

        @Override
        public void onError(int error) {
            // Code 0 is ignored. Other codes get the code appended, e.g. text T for code 17
            // becomes "T(17)".
            if (error != 0) {
                String message = ErrorMessages.getErrorMessage(error);
                message += "(" + error + ")";
                if (!message.equals("")) {
                    showError(AgoraCallManager.this, message);
                }
            }

        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            // Unmuting here needs a registered callback; it undoes the mute joinChannel applies.
            // Without a callback the local stream stays muted.
            if (callback != null) {
                engine.muteLocalAudioStream(false);
                callback.onFirstAudioDecoded(uid);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            //连接成功回调
            if (callback != null) {
                callback.onJoinSuccess(uid);
            }
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            // Any non-empty quality message for the local adaptation indicator is toasted. This
            // runs on each stats report, so the same text can repeat.
            if (!ErrorMessages.getQualityMessage(stats.qualityAdaptIndication).equals("")) {
                showError(AgoraCallManager.this, ErrorMessages.getQualityMessage(stats.qualityAdaptIndication));
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            // Counts 0, 1 and 2 pass silently, so the first three changes give no toast and later
            // ones can. For example, with networkChangeCount at 3, a change with a non-empty
            // message is shown and the count becomes 4.
            if (networkChangeCount > 2) {
                if (!ErrorMessages.getNetworkChangeMessage(type).equals("")) {
                    showError(AgoraCallManager.this, ErrorMessages.getNetworkChangeMessage(type));
                }
            }
            networkChangeCount++;
        }


        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            // Same rule as the local stats, applied to the remote audio quality value.
            if (!ErrorMessages.getQualityMessage(stats.quality).equals("")) {
                showError(AgoraCallManager.this, ErrorMessages.getQualityMessage(stats.quality));
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            if (state == 1) {
                // Needs both a callback and an engine. The unmute mirrors
                // onFirstRemoteAudioDecoded, so whichever event arrives first lifts the join-time
                // mute.
                if (callback != null && engine != null) {
                    engine.muteLocalAudioStream(false);
                    callback.onRemoteVideoState(uid);
                }
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The callback hears every offline event, whatever the reason, before the leave
            // handling below.
            if (callback != null) {
                callback.onUserOffline(uid);
            }
            // Only reason 1 reports the leave with leaveReason 5 and releases the manager. After a
            // release roomConfig is gone, and then nothing is reported.
            if (reason == 1 && roomConfig != null) {
                showError(AgoraCallManager.this, ErrorMessages.getDisconnectReason(reason));
                String channelId = roomConfig.getChannelId();
                Map<String, Object> room = new HashMap<>();
                room.put("channelName", channelId);
                room.put("leaveReason", 5);
                Observable<Object> mWhen = Observable.just(new Object());
                ApiManager.getVideoService().leaveAgoraChannel(room, App.token, App.headToken)
                        .compose(new LifecycleTransformer<>(mWhen)).subscribe(HttpCallbackCompat.createVoid());
                AgoraCallManager.this.release();
            }

        }

    };

    /**
     * Static relays used from the inner handler and the completion listener. They act on the
     * manager passed in, not on the instance field.
     */
    public static void showError(AgoraCallManager mCallManager, String message) {
        mCallManager.showToast(message);
    }

    public static void startRinging(AgoraCallManager manager) {
        manager.playCallingRing();
    }

    public final void showToast(String message) {
        LogUtil.error("showToast---->", message);
        // These exact strings are only logged, never toasted. onError output for codes 18 and 123
        // with empty text matches the bracketed forms.
        if (message.equals("18") || message.equals("(18)") || message.equals("(123)")) {
            return;
        }
        // With no activity nothing is shown. runOnUiThread lets the toast be requested from any
        // thread.
        if (activity != null) {

            activity.runOnUiThread(() -> showToastOnUi(message));
        }
    }

    public void setAgoraInfo(AgoraBean bean) {
        this.agoraInfo = bean;
    }
    //声网接口回调
    public void setCallback(AgoraCallback callback) {
        // Later calls are ignored while a callback is set; only a fresh manager after release
        // accepts a new one.
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    public void playBalanceLowEffect(){
        if (engine != null){
            // Plays effect id 998 from an asset path with loop count 0 and gain 80. publish is
            // false, so it plays only on this device.
            engine.getAudioEffectManager().playEffect(998,"/assets/balance_less.mp3",0,1,0,80,false);
        }
    }

    public void setSpeakerphoneEnabled(boolean enable){
        if (engine != null){
            engine.setEnableSpeakerphone(enable);
        }
    }

    /**
     * There is no engine check, so createEngine must have succeeded. Video is encoded at 640x360,
     * 15 fps, standard bitrate, fixed portrait.
     */
    public void enableVideoWithBeauty(){
        engine.enableVideo();
        engine.setBeautyEffectOptions(true, new BeautyOptions(2, 0.9f, 0.7f, 0.5f, 1.0f));
        engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    public void playCallTone() {
        // With no room config, no tone plays at all.
        if (roomConfig != null) {
            boolean isMaster = roomConfig.isMaster();
            if (isMaster) {
                // The master side gets the stay tone, which hands over to the looping ring when it
                // completes.
                playCallingStay();
            } else{
                AudioManager audioManager = (AudioManager) activity.
                        getSystemService(Context.AUDIO_SERVICE);
                int audioMode = audioManager.getRingerMode();
                // Only the vibrate and normal ringer modes are handled; silent mode gets neither
                // sound nor vibration.
                switch (audioMode) {
                    case AudioManager.RINGER_MODE_VIBRATE:
                        //震动模式下只震动
                        vibratePattern();
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        //响铃模式下播放铃声并循环震动
                        playInvitedRingtone();
                        vibratePattern();
                }
            }
        }
    }

    /**
     * Plays the stay tone once on the music stream. prepareAsync returns at once and startStayTone
     * starts playback when ready; on completion startRinging hands over to playCallingRing.
     */
    public final void playCallingStay() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is raised to maximum, and the previous level is kept for stopRingtone.
        // Every play method overwrites this, except that the ring keeps the level saved by a tone
        // still held, so stopRingtone restores the level from before the first tone.
        savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // The previous player, whatever tone it held, is stopped and released before a new one
        // takes the field.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        // openRawResourceFd gives an offset and a length inside the package, and the descriptor is
        // closed as soon as setDataSource has taken them. On IOException the method returns with
        // the new, unprepared player left in ringPlayer.
        fd = activity.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            ringPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(false);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1f, 1f);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(this::startStayTone);
        ringPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only fires for this non-looping stay tone. playCallingRing then finds
                // ringPlayer set and keeps the savedVolume taken here.
                startRinging(AgoraCallManager.this);
            }
        });
    }

    private void startStayTone(MediaPlayer mediaPlayer) {
        ringPlayer.start();
    }

    public final void playCallingRing() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Saves only when no tone is held, so when chained from the stay tone it keeps the earlier
        // level. For example, with music at 6 of 15, the stay tone saves 6 and raises to 15, the
        // ring keeps 6, and stopRingtone returns to 6.
        if (ringPlayer == null) {
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        fd = activity.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            ringPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Loops until stopRingtone.
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1f, 1f);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(this::startRingTone);
    }

    public final void playInvitedRingtone() {
        AudioManager mAudioManager;
        AssetFileDescriptor fd;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        fd = activity.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            ringPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1f, 1f);
        ringPlayer.prepareAsync();
        // Loops like the ring until stopRingtone; playCallTone pairs it with vibratePattern.
        ringPlayer.setOnPreparedListener(this::startInvitedTone);
    }

    private void startInvitedTone(MediaPlayer mediaPlayer) {
        ringPlayer.start();
    }

    public void stopRingtone() {
        // Restores the volume only when a player exists, so a second stopRingtone changes nothing.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
            AudioManager audioManager = (AudioManager) activity.
                    getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    /**
     * Length in milliseconds of the single buzz from vibrate().
     */
    private static final int ONE_TIME_LENGTH = 1000;

    /**
     * Stops both tone and vibration; stopRingtone alone leaves vibratePattern running.
     */
    public void stopAll() {
        stopRingtone();
        stopVibrate();
    }


    /*
    震动
     */
    public void vibrate() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // A missing vibrator service means no buzz.
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(ONE_TIME_LENGTH);
        }
    }


    public void stopVibrate() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }

    // 循环震动，直到取消
    public final void vibratePattern() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Repeat index 0 loops the pattern from its start: a 1500 ms wait, a 1500 ms buzz,
            // then again, until stopVibrate cancels it.
            long[] times = {1500L, 1500L};
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(times, 0);
        }
    }
}
