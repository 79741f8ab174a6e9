/*
 * Wraps a TRTC cloud for one voice room at a time and turns its callbacks into HeartLiveListener
 * calls. The room id and the room screen class live in static fields, so any screen can read them.
 * initRoom must run before the entry and audio methods, which do nothing while the cloud is null.
 * exitRoom leaves the room, and release clears all held state, including the static fields.
 */
package app.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.quanevan.qingshuo.App;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * Voice room of a heart live house: one room at a time, entered as listener or speaker.
 */
public class HeartLiveManager {
    /**
     * Sent as sdkAppId in every enterRoom call.
     */
    private static final int SDK_APP_ID = 0;
    private static HeartLiveManager instance;
    /**
     * An empty string means no room is held; openRoomActivity checks for it and release restores
     * it. Because it is static, it outlives any one manager object.
     */
    private static String roomId = "";
    /**
     * Filled by attachActivity with the caller's runtime class, so openRoomActivity can reopen
     * that screen later.
     */
    private static Class<? extends Activity> roomActivity;

    /**
     * Null until initRoom and again after release; every other method that uses it checks it first
     * and does nothing while it is null.
     */
    private TRTCCloud trtcCloud;
    /**
     * May be null; each callback checks it before forwarding, so events that arrive without a
     * listener are dropped.
     */
    private HeartLiveListener listener;

    public interface HeartLiveListener {
        void onNetworkQuality(String quality);

        void onRtcError(int code, String message);

        void onUserVolumeUpdate(String userId, int volume);

        void onUserLeave(String im);

        void onMicStateChanged(String im, boolean micOn);
    }

    /**
     * An instance method: the first caller becomes the stored instance, and later calls return
     * that one rather than their own receiver. The class lock guards the check and the set.
     */
    public HeartLiveManager getInstance() {
        synchronized (HeartLiveManager.class) {
            if (instance == null) {
                instance = this;
            }
            return instance;
        }
    }

    public static String getRoomId() {
        return roomId;
    }

    /** Brings the held room's screen back to the front; nothing when no room is held. */
    public static void openRoomActivity(Activity from) {
        if (from == null || roomActivity == null || roomId.equals("")) {
            return;
        }
        Intent intent = new Intent(from, roomActivity);
        // REORDER_TO_FRONT brings an existing room screen to the top instead of starting a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        from.startActivity(intent);
    }

    public void initRoom(Context context, String id) {
        roomId = id;
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                // TRTC reports an entry failure as a negative elapsed value, which is forwarded
                // with a fixed message; non-negative values are the entry time and are ignored.
                if (elapsed < 0 && listener != null) {
                    listener.onRtcError((int) elapsed, "进入房间失败");
                }
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                if (listener != null) {
                    listener.onRtcError(errCode, errMsg);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                    if (listener != null) {
                        listener.onUserVolumeUpdate(info.userId, info.volume);
                    }
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                if (listener != null) {
                    listener.onUserLeave(userId);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (listener != null) {
                    listener.onMicStateChanged(userId, available);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                // The local quality uses the messages about the user's own network, and each
                // remote quality uses those about the other side.
                reportQuality(localQuality, "检测到您的网络不稳定，\n请确认网络连接是否正常", "检测到您的网络不可用，\n请确认网络连接是否正常");
                for (TRTCCloudDef.TRTCQuality quality : remoteQuality) {
                    reportQuality(quality, "对方网络信号弱", "对方网络信号异常");
                }
            }
        });
        // Asks TRTC for volume reports every 300 ms, which arrive in onUserVoiceVolume.
        trtcCloud.enableAudioVolumeEvaluation(300);
    }

    /** Only Bad, Vbad and Down reach the listener, as a message. */
    private void reportQuality(TRTCCloudDef.TRTCQuality quality, String weak, String down) {
        if (listener == null) {
            return;
        }
        if (quality.quality == TRTCCloudDef.TRTC_QUALITY_Bad || quality.quality == TRTCCloudDef.TRTC_QUALITY_Vbad) {
            listener.onNetworkQuality(weak);
        } else if (quality.quality == TRTCCloudDef.TRTC_QUALITY_Down) {
            listener.onNetworkQuality(down);
        }
    }

    public void setListener(HeartLiveListener listener) {
        this.listener = listener;
    }

    public void attachActivity(Activity activity) {
        roomActivity = activity.getClass();
    }

    /** Enters as listener: no local audio. */
    public void enterRoom() {
        if (trtcCloud == null) {
            return;
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = SDK_APP_ID;
        params.userId = String.valueOf(App.user.getUserId());
        params.userSig = App.user.getUserSig();
        try {
            // TRTC takes a numeric room id, so a roomId that is not a decimal int falls back to
            // room 0.
            params.roomId = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            params.roomId = 0;
        }
        trtcCloud.enterRoom(params, 0);
    }

    public void enterRoomAsSpeaker() {
        enterRoom();
        startSpeaking();
    }

    public void switchToSpeaker() {
        startSpeaking();
    }

    public void startSpeaking() {
        if (trtcCloud != null) {
            // Capture starts and is then unmuted, so a user muted earlier by muteLocalAudio
            // becomes audible again; the listener is told the user's own IM account has its mic
            // on.
            trtcCloud.startLocalAudio();
            trtcCloud.muteLocalAudio(false);
            if (listener != null) {
                listener.onMicStateChanged(App.user.getImAccount(), true);
            }
        }
    }

    public void muteLocalAudio() {
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(true);
        }
    }

    public void unmuteLocalAudio() {
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(false);
        }
    }

    /** The playback volume (0 to 100) of one remote user. */
    public void setUserVolume(long userId, int volume) {
        if (trtcCloud != null) {
            // TRTC names users by string, so the number must match the userId the remote side
            // entered with.
            trtcCloud.setRemoteAudioVolume(String.valueOf(userId), volume);
        }
    }

    /** Speaker unless a wired or bluetooth headset is connected. */
    public void routeAudio(Context context) {
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        // The headset state is read only when this is called, so the route changes only if this is
        // called again after a headset is plugged in or removed.
        boolean headset = am.isWiredHeadsetOn() || am.isBluetoothA2dpOn() || am.isBluetoothScoOn();
        am.setSpeakerphoneOn(!headset);
    }

    public void exitRoom() {
        if (trtcCloud != null) {
            // Capture stops before leaving; the cloud and listener stay set, so the room can be
            // entered again.
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
        }
    }

    public void release() {
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        listener = null;
        roomId = "";
        roomActivity = null;
        synchronized (HeartLiveManager.class) {
            instance = null;
        }
    }
}
