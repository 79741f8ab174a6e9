/*
 * Wraps one Agora RTC engine for a one-to-one call screen and plays the local ring, waiting tone
 * and vibration around it. A caller gets the shared instance and calls init with the activity and
 * room config, then initializeEngine, optionally setupVideoConfig, and then
 * initEngineAndJoinChannel. Engine events go to the inner handler, which shows tips as toasts and
 * forwards join, remote-stream and offline events to the registered AgoraController. leaveChannel
 * destroys the engine and clears the shared instance and the static config. The ring and vibration
 * methods need the context from init, and cancelRing restores the music volume that the ring
 * methods raised.
 */
package com.quanevan.qingshuo.module.chat.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.UploadFileUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.IOException;

public class AgoraManager implements UploadFileUtils.OnLoadStatusListener {
    private static final String TAG = "AgoraManagerTag";

    @SuppressLint("StaticFieldLeak")
    private static AgoraManager agoraManager;
    private RtcEngine mRtcEngine;
    private AgoraController agoraController;
    private Activity context;
    /**
     * Static so that getChatConfig works without an instance; it outlives a replaced instance
     * until clearManager sets it to null.
     */
    private static ChatRoomConfig chatConfig;
    private MediaPlayer ringPlayer;
    /**
     * Music-stream volume saved before a ring raises the stream to its maximum; cancelRing writes
     * it back.
     */
    private int currentVolume;
    private UploadFileUtils uploadFileUtils = null;
    /**
     * Path under the external storage root; it stays empty until initializeEngine sets it, so
     * onLoadSuccess deletes nothing before then.
     */
    private String logUrl = "";
    private QCloudCredentialBean tencentBean;
    /**
     * Only whether this is null is read here: a non-null value makes initEngineAndJoinChannel join
     * with the microphone muted.
     */
    private AgoraBean agoraBean;

    /**
     * One handler per manager, so its two counters live as long as this instance and start over
     * when leaveChannel makes getInstance build a new one.
     */
    private IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        // Stays 0 until the first connected tip arrives and is 1 after that, so the first
        // connection passes silently while later reconnects show the tip.
        private int onConnectionStateHandlerStatus = 0;
        private int netShowCount = 0;

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // The tip is trimmed, so a tip made only of whitespace counts as empty and is not
            // shown.
            String tips = AgoraConstants.onConnectionStateHandler(state, reason).trim();
            // Example: the first connect, with the status at 0, shows nothing and sets the status
            // to 1; a reconnect after a drop then shows the tip.
            if ("网络已连接".equals(tips)) {
                if (onConnectionStateHandlerStatus == 1) {
                    showToast(tips);
                }
                onConnectionStateHandlerStatus = 1;
            } else if (!"".equals(tips)) {
                showToast(tips);
            }
            // A server ban posts a close event by tag so that listeners elsewhere can end the
            // call; the tip for this change may already have been shown above.
            if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                EventHelper.postByTag("agora_close_process");
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            if (null != agoraController) {
                agoraController.onJoinChannelSuccess(uid);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            // Only remote video state 1 triggers any work; it unmutes the local microphone that
            // initEngineAndJoinChannel may have muted, then tells the controller.
            if (state == 1
                    && null != agoraController) {
                AgoraManager.this.muteLocalAudioStream(false);
                agoraController.onRemoteVideoStateChanged(uid);
            }
        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            // Unmutes even when no controller is set, so the first decoded remote audio ends a
            // muted start in every case.
            AgoraManager.this.muteLocalAudioStream(false);
            if (null != agoraController) {
                agoraController.onFirstRemoteAudioDecoded(uid);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (null != agoraController) {
                agoraController.onUserOffline(uid);
            }
            // For reason 1 the call also ends on this side, after the controller has been told: a
            // tip is shown, and leaveChannel destroys the engine and clears the shared instance.
            if (reason == 1) {
                showToast(AgoraConstants.onUserOffline(reason));
                leaveChannel();
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            // netShowCount starts at 0, so calls 1 to 3 (count 0, 1, 2) stay silent and only the
            // fourth and later changes show a non-empty tip; the count rises on every call.
            if (netShowCount > 2) {
                if (!AgoraConstants.onNetworkTypeChanged(type).equals("")) {
                    showToast(AgoraConstants.onNetworkTypeChanged(type));
                }
            }
            netShowCount++;

        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            // Shows a tip only for indications that the lookup maps to non-empty text.
            if (!AgoraConstants.onLocalVideoStats(stats.qualityAdaptIndication).equals("")) {
                showToast(AgoraConstants.onLocalVideoStats(stats.qualityAdaptIndication));
            }

        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            if (!AgoraConstants.onLocalVideoStats(stats.quality).equals("")) {
                showToast(AgoraConstants.onLocalVideoStats(stats.quality));
            }
        }

        @Override
        public void onError(int errorCode) {
            // Code 0 is ignored; any other code is shown as its looked-up text followed by the
            // code in brackets. For example, code 18 with an empty lookup gives "(18)", which
            // showToast then drops.
            if (errorCode != 0) {
                String tip = AgoraConstants.onError(errorCode) + "(" + errorCode + ")";
                if (!tip.equals("")) {
                    showToast(tip);
                }
            }
        }
    };

    public static AgoraManager getInstance() {
        if (agoraManager == null) {
            synchronized (AgoraManager.class) {
                // Checked again under the class lock so that threads which passed the first check
                // together do not each create an instance.
                if (agoraManager == null)
                    agoraManager = new AgoraManager();
            }
        }
        return agoraManager;
    }

    public void setAgoraControllerOnClickListener(AgoraController agoraController) {
        // The first controller wins: later calls are ignored while one is set, and nothing here
        // clears it, so a new controller needs the fresh instance that follows leaveChannel.
        if (null == this.agoraController) {
            this.agoraController = agoraController;
        }
    }

    public void init(Activity context, ChatRoomConfig config) {
        // Must run before initializeEngine and before any ring or vibration method, since they all
        // read this context; it also makes this manager the upload listener for onLoadSuccess.
        this.context = context;
        AgoraManager.chatConfig = config;
        uploadFileUtils = new UploadFileUtils();
        uploadFileUtils.setOnLoadStatusListener(this);
    }

    public void setTencentBean(QCloudCredentialBean tencentBean) {
        this.tencentBean = tencentBean;
    }

    public void setAgoraBean(AgoraBean agoraBean) {
        this.agoraBean = agoraBean;
    }

    /**
     * 获取声网的引擎对象
     *
     * @return 声网的引擎对象
     */
    public RtcEngine getRtcEngine() {
        return this.mRtcEngine;
    }

    /**
     * 获取聊天相关的配置
     *
     * @return 聊天相关的配置
     */
    public static ChatRoomConfig getChatConfig() {
        return AgoraManager.chatConfig;
    }

    @SuppressLint("SdCardPath")
    public void initializeEngine() {
        try {
            // Registers iRtcEngineEventHandler so that all engine callbacks reach the handler
            // above; the SDK log then goes to logUrl under external storage, filtered at info
            // level.
            this.mRtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", iRtcEngineEventHandler);
            this.mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            logUrl = "/com.quanevan.qingshuomentor/agorasdk.log";
            this.mRtcEngine.setLogFile(Environment.getExternalStorageDirectory().getAbsolutePath() + logUrl);
            this.mRtcEngine.setLogFilter(Constants.LOG_FILTER_INFO);
            this.mRtcEngine.setLogFileSize(1024);
        } catch (Exception e) {
            Logger.e(TAG, Log.getStackTraceString(e));
            // Any setup failure is logged and rethrown unchecked, so the caller fails at once
            // rather than going on with a null engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n"
                    + Log.getStackTraceString(e));
        }
    }

    public void setupVideoConfig() {
        // Calls the engine without a null check, so initializeEngine must have run first.
        mRtcEngine.enableVideo();
        mRtcEngine.setBeautyEffectOptions(true, new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_HIGH, 0.9f, 0.7f, 0.5f));
        // Encodes 640x360 at 15 fps with the standard bitrate, fixed to portrait orientation.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * 初始化声利并加入频道
     *
     * @param token       token
     * @param channelName 频道名称
     */
    public void initEngineAndJoinChannel(String token, String channelName) {
        if (this.mRtcEngine != null) {
            // The uid is the user's id parsed as an int, so id 1024 joins as uid 1024; an id
            // outside the int range makes parseInt throw.
            this.mRtcEngine.joinChannel(
                    token, channelName, "Extra Optional Data", Integer.parseInt(String.valueOf(App.user.getId())));
            // With an AgoraBean set, the call starts muted; the handler unmutes on the first
            // decoded remote audio or when the remote video reaches state 1.
            if (agoraBean != null) {
                this.mRtcEngine.muteLocalAudioStream(true); //关闭本地声音
            }
        }
    }

    /**
     * 麦克风打开
     */
    public void onMicOnActionClick() {
        if (this.mRtcEngine != null) {
            this.mRtcEngine.muteLocalAudioStream(false);
        }
    }

    /**
     * 静音
     */
    public void onMicOffActionClick() {
        if (this.mRtcEngine != null) {
            this.mRtcEngine.muteLocalAudioStream(true);
        }
    }


    public void onCameraFrontActionClick() {
        if (this.mRtcEngine != null) {
            // switchCamera toggles between the cameras, so this method and
            // onCameraBehindActionClick do the same thing, and the result depends on the current
            // camera, not on which one is called.
            this.mRtcEngine.switchCamera();
        }
    }

    public void onCameraBehindActionClick() {
        if (this.mRtcEngine != null) {
            this.mRtcEngine.switchCamera();
        }
    }

    public void setEnableSpeakerphone(boolean enabled) {
        if (this.mRtcEngine != null) {
            this.mRtcEngine.setEnableSpeakerphone(enabled);
        }
    }

    public void muteLocalAudioStream(boolean muted) {
        // The handler also calls this to unmute; it does nothing once the engine is gone.
        if (this.mRtcEngine != null) {
            this.mRtcEngine.muteLocalAudioStream(muted);
        }
    }

    /**
     * 退出房间
     */
    public void leaveChannel() {
        // Leaves the channel and destroys the engine, then drops references: the singleton, engine
        // and shared config become null, so getInstance then builds a new instance with no
        // context, controller or engine.
        if (null != mRtcEngine) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        clearManager();
    }


    private void clearManager() {
        // Clears the static instance and config as well as this engine; context and controller
        // stay on this object, but getInstance no longer returns it.
        if (null != agoraManager) {
            agoraManager = null;
        }
        if (null != mRtcEngine) {
            mRtcEngine = null;
        }
        if (null != chatConfig) {
            chatConfig = null;
        }
    }

    @Override
    public void onLoadSuccess(String url) {
        // After a successful log upload, the local SDK log at the path the engine writes to is
        // deleted; a missing file or a directory is left alone.
        if (logUrl != null && !logUrl.equals("")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + logUrl;
            File file = new File(path);
            if (file.exists() && !file.isDirectory()) {
                file.delete();
            }
        }
    }

    /**
     * A failed upload leaves the local log file in place.
     */
    @Override
    public void onLoadFail(String message) {

    }

    /**
     * 注册对应状态下的回调
     */
    public interface AgoraController {
        // 加入频道的回调
        void onJoinChannelSuccess(final int uid);

        // 远端的视频流更变
        void onRemoteVideoStateChanged(int uid);

        // 远端的音频流解码
        void onFirstRemoteAudioDecoded(int uid);

        // 远端的退出频道
        void onUserOffline(final int uid);
    }

    public void startRingTip() {
        if (null != chatConfig) {
            // The master hears the waiting tone and then the ring; anyone else gets what the
            // ringer mode allows.
            if (chatConfig.isMaster()) {
                playCallStay();
            } else {
                AudioManager am = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    // There is no break here, so normal ringer mode falls into the vibrate case
                    // and both rings and vibrates; vibrate mode only vibrates, and silent mode
                    // does neither.
                    case AudioManager.RINGER_MODE_NORMAL:
                        startRing();
                    case AudioManager.RINGER_MODE_VIBRATE:
                        startVibrator();
                        break;
                }
            }
        }
    }

    /**
     * 开启铃声
     */
    private void startRing() {
        AudioManager audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
        // Only the non-master branch reaches this, so the speaker goes on and the mode is normal.
        audioManager.setSpeakerphoneOn(!chatConfig.isMaster());
        audioManager.setMode(chatConfig.isMaster() ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);

        // Saves the music volume and then raises it to the maximum, with flag 0 so no volume UI
        // appears; cancelRing restores the saved value.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

        // Stops and releases any earlier player so that only one tone plays at a time.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }

        ringPlayer = new MediaPlayer();
        // Plays the raw resource through its descriptor, offset and length, and closes the
        // descriptor once the player has been given the data source.
        AssetFileDescriptor file = this.context.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            ringPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1, 1);
        // Preparation runs asynchronously, so playback starts in the prepared listener rather than
        // here.
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }

    /**
     * 开始播放提示铃声
     */
    private void playCallStay() {
        AudioManager audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
        // Only the master reaches this, so the speaker stays off and the mode is in-communication.
        audioManager.setSpeakerphoneOn(!chatConfig.isMaster());
        audioManager.setMode(chatConfig.isMaster() ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }

        ringPlayer = new MediaPlayer();
        AssetFileDescriptor file = this.context.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            ringPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The waiting tone plays once; on completion, startVoipRing replaces this player with the
        // looping ring.
        ringPlayer.setLooping(false);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1, 1);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
        ringPlayer.setOnCompletionListener(mp -> startVoipRing());
    }

    /**
     * 开始播放铃声
     */
    private void startVoipRing() {
        AudioManager audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
        audioManager.setSpeakerphoneOn(!chatConfig.isMaster());
        audioManager.setMode(chatConfig.isMaster() ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);

        // The waiting tone, still held, already saved the volume that cancelRing gives back.
        if (ringPlayer == null) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }

        ringPlayer = new MediaPlayer();
        AssetFileDescriptor file = this.context.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            ringPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1, 1);
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }

    /**
     * 取消铃声
     */
    public void cancelRing() {
        // The volume is restored only when a player exists; setting the player to null lets
        // startVoipRing tell a fresh start from a hand-off.
        if (null != ringPlayer) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
            AudioManager audioManager = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }

    /**
     * 播放震动
     */
    private void startVibrator() {
        if (null != this.context) {
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Service.VIBRATOR_SERVICE);
            // The pattern is 1500 ms off and then 1500 ms on, and repeat index 0 loops it until
            // cancelVibrator.
            long[] patter = {1500, 1500};
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(patter, 0);
        }
    }

    /**
     * 取消震动
     */
    public void cancelVibrator() {
        if (null != this.context) {
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }

    private void showToast(String tip) {
        Logger.e("showToast---->", tip);
        // Tips that equal exactly one of these texts are logged but not shown.
        if (tip.equals("18")
                || tip.equals("(18)")
                || tip.equals("(123)")) return;
        if (null != this.context) {
            // runOnUiThread lets this be called from engine callback threads; without a context,
            // the tip is only logged.
            this.context.runOnUiThread(() -> Toast.makeText(AgoraManager.this.context, tip, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 播放效果音
     */
    public void playEffect() {
        if (null != mRtcEngine) {
            // Plays the asset once (loop count 0) with sound id 998, normal pitch, centred, at
            // gain 80; false keeps it off the published stream, so only this device hears it.
            mRtcEngine.getAudioEffectManager().playEffect(998,
                    "/assets/" + "balance_less.mp3", 0, 1, 0.0, 80, false);
        }
    }

    /**
     * 震动一次
     */
    public void receiveVibrator() {
        if (null != this.context) {
            Vibrator vibrator = (Vibrator) this.context.getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            // A single 1000 ms vibration, unlike the repeating pattern of startVibrator.
            vibrator.vibrate(1000);
        }
    }
}
