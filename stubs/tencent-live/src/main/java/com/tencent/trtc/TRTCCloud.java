// Stand-in for Tencent TRTC's TRTCCloud: no media. The clouds of this process (the shared one and
// its sub clouds) that enter the same room see each other: entering and leaving, audio on and off,
// each one's volume (measured from the custom audio frames it sends) and the network quality
// (this device's connection) reach the listeners; local audio and preview are states only.
package com.tencent.trtc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms are a static map from room id to the clouds in it, so only clouds of this process meet.
 * The sdkAppId and userSig are never checked and onEnterRoom always gets 0, whereas the real SDK
 * authenticates with its servers and reports how entry went.
 */
public class TRTCCloud {
    private static TRTCCloud instance;
    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static final int QUALITY_INTERVAL = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private boolean localAudio;
    private boolean localAudioMuted;
    private boolean frontCamera = true;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private int role;
    private int audioRoute;
    private int volumeEvaluationInterval;
    private int beautyStyle;
    private boolean speedTesting;
    private Context context;
    private int captureVolume;
    private boolean customAudioCapture;
    private final Map<String, Integer> remoteVolumes = new HashMap<>();
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            reportVolumes();
        }
    };
    private final Runnable qualityTick = new Runnable() {
        @Override
        public void run() {
            reportQuality();
        }
    };

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** Another user of this process: a cloud of its own, entering rooms under its own userId. */
    public TRTCCloud createSubCloud() {
        TRTCCloud sub = new TRTCCloud();
        sub.context = context;
        return sub;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Entering again first leaves the current room and tells its members; the scene argument is
     * ignored.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        leaveRoomList();
        room = params;
        final TRTCCloudListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onEnterRoom(0);
                }
            });
        }
        List<TRTCCloud> users = rooms.get(params.roomId);
        if (users == null) {
            users = new ArrayList<>();
            rooms.put(params.roomId, users);
        }
        for (final TRTCCloud other : users) {
            notifyEnter(other, this);
            notifyEnter(this, other);
        }
        users.add(this);
        restartTicks();
    }

    public void exitRoom() {
        boolean wasIn = room != null;
        leaveRoomList();
        room = null;
        localAudio = false;
        remoteViews.clear();
        handler.removeCallbacks(volumeTick);
        handler.removeCallbacks(qualityTick);
        final TRTCCloudListener l = listener;
        if (wasIn && l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onExitRoom(0);
                }
            });
        }
    }

    /**
     * Only sets a flag; the real SDK opens the microphone, while here volumes come solely from
     * frames given to sendCustomAudioData.
     */
    public void startLocalAudio() {
        boolean was = audioAvailable();
        localAudio = true;
        notifyAudio(was);
    }

    public void stopLocalAudio() {
        boolean was = audioAvailable();
        localAudio = false;
        notifyAudio(was);
    }

    public void muteLocalAudio(boolean mute) {
        boolean was = audioAvailable();
        localAudioMuted = mute;
        notifyAudio(was);
    }

    /** The playback volume of one remote user (0 to 100); no media plays here, so it is kept only. */
    public void setRemoteAudioVolume(String userId, int volume) {
        remoteVolumes.put(userId, volume);
    }

    public void enableCustomAudioCapture(boolean enable) {
        customAudioCapture = enable;
    }

    /** Custom capture: the frame's 16-bit PCM level becomes this user's volume. */
    public void sendCustomAudioData(TRTCCloudDef.TRTCAudioFrame frame) {
        // Nothing reaches other users, unlike the real SDK; the frame only sets captureVolume,
        // which reportVolumes reads, and a frame shorter than one 16-bit sample is dropped.
        if (!customAudioCapture || frame == null || frame.data == null || frame.data.length < 2) {
            return;
        }
        double sum = 0;
        int samples = frame.data.length / 2;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((frame.data[2 * i] & 0xff) | (frame.data[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        // Root mean square against full scale: a frame whose samples are all 16384 gives about 50.
        captureVolume = (int) Math.min(100, Math.round(Math.sqrt(sum / samples) * 100 / Short.MAX_VALUE));
    }

    private String userId() {
        return room == null || room.userId == null ? "" : room.userId;
    }

    private boolean audioAvailable() {
        return room != null && localAudio && !localAudioMuted;
    }

    private void leaveRoomList() {
        if (room == null) {
            return;
        }
        List<TRTCCloud> users = rooms.get(room.roomId);
        if (users == null || !users.remove(this)) {
            return;
        }
        final String userId = userId();
        for (TRTCCloud other : users) {
            final TRTCCloudListener l = other.listener;
            if (l != null) {
                other.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onRemoteUserLeaveRoom(userId, 0);
                    }
                });
            }
        }
    }

    /** Tells `to` that `user` is in its room, and whether its audio is on. */
    private static void notifyEnter(TRTCCloud to, TRTCCloud user) {
        final TRTCCloudListener l = to.listener;
        final String userId = user.userId();
        final boolean audio = user.audioAvailable();
        if (l != null) {
            to.handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onRemoteUserEnterRoom(userId);
                    if (audio) {
                        l.onUserAudioAvailable(userId, true);
                    }
                }
            });
        }
    }

    private void notifyAudio(boolean was) {
        final boolean now = audioAvailable();
        List<TRTCCloud> users = room == null ? null : rooms.get(room.roomId);
        if (now == was || users == null) {
            return;
        }
        final String userId = userId();
        for (TRTCCloud other : users) {
            final TRTCCloudListener l = other.listener;
            if (other != this && l != null) {
                other.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onUserAudioAvailable(userId, now);
                    }
                });
            }
        }
    }

    private void restartTicks() {
        handler.removeCallbacks(volumeTick);
        handler.removeCallbacks(qualityTick);
        if (room == null) {
            return;
        }
        if (volumeEvaluationInterval > 0) {
            handler.postDelayed(volumeTick, volumeEvaluationInterval);
        }
        handler.postDelayed(qualityTick, QUALITY_INTERVAL);
    }

    private void reportVolumes() {
        List<TRTCCloud> users = room == null ? null : rooms.get(room.roomId);
        if (users == null || volumeEvaluationInterval <= 0) {
            return;
        }
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
        int total = 0;
        for (TRTCCloud user : users) {
            if (user.audioAvailable()) {
                TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
                info.userId = user == this ? "" : user.userId();
                info.volume = user.captureVolume;
                volumes.add(info);
                total = Math.max(total, info.volume);
            }
        }
        if (listener != null) {
            listener.onUserVoiceVolume(volumes, total);
        }
        handler.postDelayed(volumeTick, volumeEvaluationInterval);
    }

    /**
     * Quality is only whether this device has a connected network (Excellent, or else Down), and
     * every remote user gets that same value; the real SDK measures each user's link.
     */
    private void reportQuality() {
        List<TRTCCloud> users = room == null ? null : rooms.get(room.roomId);
        if (users == null) {
            return;
        }
        int quality = TRTCCloudDef.TRTC_QUALITY_UNKNOWN;
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo network = cm.getActiveNetworkInfo();
            quality = network != null && network.isConnected() ? TRTCCloudDef.TRTC_QUALITY_Excellent : TRTCCloudDef.TRTC_QUALITY_Down;
        }
        TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
        local.userId = "";
        local.quality = quality;
        ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
        for (TRTCCloud user : users) {
            if (user != this) {
                TRTCCloudDef.TRTCQuality q = new TRTCCloudDef.TRTCQuality();
                q.userId = user.userId();
                q.quality = quality;
                remote.add(q);
            }
        }
        if (listener != null) {
            listener.onNetworkQuality(local, remote);
        }
        handler.postDelayed(qualityTick, QUALITY_INTERVAL);
    }

    /**
     * Camera facing and views are only stored; nothing is captured or drawn.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeEvaluationInterval = intervalMs;
        restartTicks();
    }

    /**
     * Only the style is kept; the three levels are ignored.
     */
    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beautyStyle = style;
    }

    /**
     * Only raises a flag; no test runs and no result reaches the listener.
     */
    public void startSpeedTest(int sdkAppId, String userId, String userSig) {
        speedTesting = true;
    }

    public void stopSpeedTest() {
        speedTesting = false;
    }
}
