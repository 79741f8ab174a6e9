// Stand-in for Agora RTC 3.x's RtcEngine: no media; joining reports success and connection, mute/speaker/camera are states only.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    private static RtcEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler eventHandler;
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager();
    private String channel;
    private int uid;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private boolean videoEnabled;
    private boolean frontCamera = true;
    private int channelProfile;
    private VideoCanvas localVideo;
    private VideoCanvas remoteVideo;
    private VideoEncoderConfiguration encoderConfiguration;
    private BeautyOptions beautyOptions;

    private RtcEngine(IRtcEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Context and appId are ignored, whereas Agora uses the appId to reach its service. The first
     * handler is kept until destroy, and later calls return that same engine.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setLogFile(String path) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFileSize(int sizeKb) {
        return 0;
    }

    /**
     * Joining needs no network here. Connected and join success are posted to the main looper with
     * elapsed 0 and the uid echoed back, even 0, for which Agora assigns one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, final int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        uid = optionalUid;
        final String joined = channelName;
        if (eventHandler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
                    eventHandler.onJoinChannelSuccess(joined, optionalUid, 0);
                }
            });
        }
        return 0;
    }

    /**
     * Only the disconnected state change is posted; Agora also reports onLeaveChannel.
     */
    public int leaveChannel() {
        if (channel != null && eventHandler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    eventHandler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL);
                }
            });
        }
        channel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyOptions = enabled ? options : null;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localVideo = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideo = canvas;
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
