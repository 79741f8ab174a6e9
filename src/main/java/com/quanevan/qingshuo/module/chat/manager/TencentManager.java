/*
 * Runs one real-time audio/video room session through a single process-wide instance, and plays
 * the ring and alert sounds around it. Callers get the instance with getInstance and call initSdk
 * with a room id before any room, mic, camera or speed-test call. They then enter through
 * userEnterRoom or memberEnterRoom and finish with destroyRoom, which exits the room, stops the
 * live player and drops the instance, so the next getInstance builds a fresh one. Room events
 * reach this class through the TRTCLantaRenDelegate callbacks and go on to one registered
 * listener, some of them filtered or turned into messages. The sound methods share one MediaPlayer
 * and one saved music-stream volume, so starting any sound stops the previous one, and cancelRing
 * restores the saved level.
 */
package com.quanevan.qingshuo.module.chat.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.heart.model.TRTCLantaRen;
import com.quanevan.qingshuo.module.heart.model.TRTCLantaRenCallback;
import com.quanevan.qingshuo.module.heart.model.TRTCLantaRenDelegate;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.util.ArrayList;

public class TencentManager implements TRTCLantaRenDelegate {

    // 腾讯云 SDKAppID（占位值）
    private static final int SDK_APP_ID = 0;

    /**
     * Held statically, so the instance and the Context it stores live until destroyRoom drops the
     * reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static TencentManager manager;
    private TRTCLantaRen mTRTCLantaRen;
    private HeartLiveHouseOnClickLister onClickLister;
    /**
     * Static, so it outlives the instance: initSdk sets it, destroyRoom resets it to empty, and
     * getRoomId reads it without an instance.
     */
    private static String mRoomId = "";
    /**
     * Set only inside the enter-room callbacks and never reset here. destroyRoom checks it to
     * decide whether to exit the room, and a new instance starts false.
     */
    private boolean isJoinRoom = false;
    public static final int RTC_VIDEO_BITRATE = 550;
    public static final int VIDEO_FPS = 15;
    private boolean isVideo = false;

    /**
     * Creates the instance lazily with a check, a lock and a second check, so concurrent first
     * callers share one object. After destroyRoom sets manager to null, the next call creates an
     * instance with no listener, room or player.
     */
    public static TencentManager getInstance() {
        if (null == manager) {
            synchronized (TencentManager.class) {
                if (null == manager) {
                    manager = new TencentManager();
                }
            }
        }
        return manager;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void initSpeedTest() {
        // Uses the logged-in user's IM account and signature, so App.user must be set. The helper
        // is used without a null check, so initSdk must run first.
        mTRTCLantaRen.initSpeedTest(App.user.getImAccount(), App.user.getImSig());
    }

    public void stopSpeedTest() {
        mTRTCLantaRen.stopSpeedTest();
    }

    public void initSdk(Context context, String roomId) {
        this.context = context;
        mTRTCLantaRen = TRTCLantaRen.sharedInstance(context);
        // Registers this instance as the delegate, so SDK room events reach the overridden
        // callbacks below.
        mTRTCLantaRen.setDelegate(this);
        mTRTCLantaRen.enableAudioEvaluation(true);
        mRoomId = roomId;
        // The speed test starts as soon as the SDK is set up and runs until destroyRoom stops it.
        initSpeedTest();
    }

    public void setupVideoConfig() {
        mTRTCLantaRen.setBeautyInfo();
        //设置视频编码参数
        TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
        // Encodes 640x360 in portrait mode at 15 fps and 550 kbps. The helper must already exist,
        // so call this after initSdk.
        encParams.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParams.videoFps = VIDEO_FPS;
        encParams.videoBitrate = RTC_VIDEO_BITRATE;
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCLantaRen.getTRTCCloud().setVideoEncoderParam(encParams);

    }

    private TXLivePlayer txLivePlayer;

    public void initTXLiveSdk(Context context) {
        this.context = context;
        txLivePlayer = new TXLivePlayer(context);
        TXLivePlayConfig config = new TXLivePlayConfig();
        // The player adjusts its buffer between 1 and 5 seconds instead of using a fixed cache.
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1);
        config.setMaxAutoAdjustCacheTime(5);
        txLivePlayer.setConfig(config);
    }

    public void userEnterRoom(final String roomId, int linkRole) {
        // Passes both the room id stored by initSdk and the roomId argument. The callback marks
        // the room as joined whatever code it gets, and opens the mic only when linkRole is 20;
        // for any other role this method does not touch the mic.
        mTRTCLantaRen.userEnterRoom(SDK_APP_ID, mRoomId, roomId
                , App.user.getImAccount(), App.user.getImSig(), linkRole, (code, message) -> {
                    isJoinRoom = true;
                    // 角色为20时进房后打开麦克风
                    if (linkRole == 20) {
                        openMic();
                    }
                });

    }


    public void memberEnterRoom() {
        mTRTCLantaRen.setSelfProfile(App.user.getNickname(), App.user.getAvatar(), null);
        // This path sets isJoinRoom and opens the mic on callback for any code, so
        // destroyRoom exits a room joined this way.
        mTRTCLantaRen.memberEnterRoom(SDK_APP_ID, mRoomId, App.user.getImAccount()
                , App.user.getImSig(), new TRTCLantaRenCallback.ActionCallback() {

                    @Override
                    public void onCallback(int code, String msg) {
                        isJoinRoom = true;
                        openMic();
                    }
                });
    }


    public TRTCCloud getTRTCCloud() {
        return mTRTCLantaRen.getTRTCCloud();
    }

    public static String getRoomId() {
        return mRoomId;
    }


    public boolean isJoinRoom() {
        return isJoinRoom;
    }

    public void openMic() {
        // Does nothing before initSdk or after destroyRoom, when the helper is null.
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.startMicrophone();
        }


    }

    public void closeMic() {
        // Same null guard as openMic, so destroyRoom can call it even if no room was set up.
        if (mTRTCLantaRen != null) {
            mTRTCLantaRen.stopMicrophone();
        }

    }

    public void setSwitchCamera() {
        // Uses the helper without a null check, so it is valid only between initSdk and
        // destroyRoom.
        mTRTCLantaRen.getTRTCCloud().switchCamera();
    }

    public void userLeaveRoom() {
        if (mTRTCLantaRen != null) {
            // Passes no completion callback, so the result of the exit is not observed here.
            mTRTCLantaRen.exitRoom(null);

        }
    }

    /**
     * Order matters: the ring and mic are stopped and the room exited while mTRTCLantaRen is
     * still set, and stopSpeedTest dereferences it without a check, so initSdk must have run
     * first.
     */
    public void destroyRoom() {
        cancelRing();
        cancelVibrator();
        closeMic();
        if (isJoinRoom()) {
            userLeaveRoom();
        }
        stopSpeedTest();
        // Once the helper, room id and instance are cleared, openMic, closeMic and userLeaveRoom
        // on the old object do nothing, while getInstance hands out a new object.
        mTRTCLantaRen = null;
        mRoomId = "";
        manager = null;
        // The live player exists only if initTXLiveSdk ran.
        if (txLivePlayer != null) {
            txLivePlayer.stopPlay(true);
        }

        txLivePlayer = null;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Logger.e("heart onError----->" + errorMsg + "----code---->" + errorCode);
        // Code 0 is only logged and not treated as an error. Any other code goes to the listener,
        // which must be registered by then.
        if (errorCode == 0) {
            return;
        }
        onClickLister.onSDKError(errorCode, errorMsg);
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        onClickLister.onUserVolumeUpdate(userId, volume);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        // Reports a remote user's audio becoming available or unavailable as micAdjust.
        onClickLister.micAdjust(userId, available);
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        // Only the first quality object is checked, and the list in the second argument is
        // ignored. Grades 4 and 5 send the unstable or weak-signal text, grade 6 sends the
        // unavailable or abnormal-signal text, and any other grade sends nothing. Comparing userId
        // with the own IM account picks the wording: for example, grade 6 for another user sends
        // the other-party text.
        switch (trtcQuality.quality) {
            case 5:
            case 4:
                if (trtcQuality.userId.equals(App.user.getImAccount())) {
                    onClickLister.netQuality("检测到您的网络不稳定，\n请确认网络连接是否正常");
                } else {
                    onClickLister.netQuality("对方网络信号弱");
                }
                break;
            case 6:
                if (trtcQuality.userId.equals(App.user.getImAccount())) {
                    onClickLister.netQuality("检测到您的网络不可用，\n请确认网络连接是否正常");
                } else {
                    onClickLister.netQuality("对方网络信号异常");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRemoteUserLeaveRoom(String userId) {
        onClickLister.userLeaveRoom(userId);

    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        onClickLister.userEnterRoom(userId);

    }


    public void setHeartLiveHouseOnClickLister(HeartLiveHouseOnClickLister onClickLister) {
        // Only the first listener is kept, and later calls on the same instance are ignored. A
        // different listener takes effect only after destroyRoom, when getInstance returns a fresh
        // instance.
        if (this.onClickLister == null) {
            this.onClickLister = onClickLister;
        }
    }

    public interface HeartLiveHouseOnClickLister {
        void micAdjust(String userId, boolean isAdjust);

        void userEnterRoom(String userId);

        void userLeaveRoom(String userId);

        void onSDKError(int errorCode, String errorDesc);

        void onUserVolumeUpdate(String userId, int volume);

        void netQuality(String desc);
    }

    // 音视频铃声的MediaPlayer
    private MediaPlayer ringPlayer;
    /**
     * The music-stream volume saved just before a sound raises it to the maximum; cancelRing
     * writes it back.
     */
    private int currentVolume;
    /**
     * Set by initSdk or initTXLiveSdk, whichever ran last. The sound methods dereference it
     * directly; only cancelVibrator and receiveVibrator check it for null.
     */
    private Context context;

    /**
     * 播放音视频邀请铃声
     */
    public void startRing() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone with normal mode plays the invite ring through the loudspeaker, while the
        // other sounds use the in-communication mode.
        am.setSpeakerphoneOn(true);
        am.setMode(AudioManager.MODE_NORMAL); // 设置成普通模式
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); // 调到音量最大
        // Any sound already playing from the shared player is stopped and released first, so only
        // one sound plays at a time.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            ringPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor is closed once the data source is set. On an IOException the method
            // returns before preparing, so nothing plays; cancelRing still releases the player and
            // restores the volume.
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1f, 1f);
        // Preparation runs in the background and the prepared listener starts playback. Looping
        // keeps the ring going until cancelRing.
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }


    public void startRingTip() {
        // Delegates to playCallStay, which plays the stay tone once and then the looping calling
        // ring.
        playCallStay();
    }


    public void playCallStay() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(true);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); // 调到音量最大
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            ringPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Not looped, so the completion listener fires after one play and hands over to the
        // looping calling ring.
        ringPlayer.setLooping(false);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1f, 1f);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
        ringPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs when the stay tone ends. If cancelRing released the player before then,
                // this hand-over does not happen.
                startVoipRing();
            }
        });
    }


    private void startVoipRing() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(true);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // After the stay tone the saved level is the user's, and the volume is already raised.
        if (ringPlayer == null) currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); // 调到音量最大
        // Here the player is the finished stay tone, which is released before the ring replaces
        // it.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.voip_calling_ring);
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
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }

    /**
     * 停止播放
     */
    public void cancelRing() {

        // The volume is restored only when a player exists, so a second call, or a call with no
        // sound started, leaves the volume alone. Vibration is cancelled either way.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;

            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }

        cancelVibrator();
    }

    /**
     * 停止震动
     */
    public void cancelVibrator() {

        // Skipped until an init method has stored a context.
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }


    public void setEnableSpeakerphone(boolean isSpeaker) {
        if (mTRTCLantaRen != null) {
            // Null-guarded like the mic methods, so it does nothing outside initSdk and
            // destroyRoom.
            mTRTCLantaRen.setSpeaker(isSpeaker);
        }
    }


    /**
     * 打开倾诉聊天室页面
     */
    public static void startPourChatRoomTencent(Context context) {
        // The activity opens only while an instance exists, that is after getInstance and before
        // destroyRoom.
        if (manager != null) {
            context.startActivity(new Intent(context, PourChatRoomTRTCActivity.class));
        }
    }

    /**
     * 开启震动
     */
    public void receiveVibrator() {

        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            // Vibrates once for 1000 ms. The method returns quietly when no vibrator service is
            // available.
            vibrator.vibrate(1000);
        }
    }


    public void playEffect() {
        // Plays the balance_less clip once through the shared player and replaces any ring in
        // progress. There is no completion hand-over, so the player stays set until the next sound
        // or cancelRing.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(true);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0); // 调到音量最大
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.balance_less);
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
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }
}
