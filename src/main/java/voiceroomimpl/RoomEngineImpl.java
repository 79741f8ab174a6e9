/*
 * Adapts RoomEngine calls onto one shared TRTCCloud. createRoom and updateRoom store the user id
 * and signature, then enter parses the room id and enters the room in the audio-call scene. The
 * cloud's callbacks reach the current TRTCListener only after setListener has installed the
 * forwarding listener. The instance is a lazy singleton built from the application context;
 * release leaves the room, drops the listener and destroys the shared cloud, so the next
 * getInstance builds a new engine. userId should be set before entering, because both enter and
 * named read it.
 */
package voiceroomimpl;

import android.content.Context;
import android.os.Bundle;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

import lantaren.Callbacks;
import lantaren.RoomEngine;
import lantaren.TRTCListener;

/**
 * The voice room over TRTCCloud: enters and leaves the room, switches local audio and mutes it,
 * and hands the cloud's room events to its listener. Results go to the callbacks with code 0
 * (success) or -1 and a message.
 */
public class RoomEngineImpl extends RoomEngine {

    /**
     * Passed as the scene to every enterRoom call made by enter.
     */
    private static final int SCENE_AUDIO_CALL = 2;
    private static RoomEngineImpl instance;

    /**
     * Comes from TRTCCloud.sharedInstance, so an engine works on the process-wide cloud until
     * release destroys it.
     */
    private final TRTCCloud trtcCloud;
    private TRTCListener listener;
    private String userId;
    private String userSig;
    private boolean beautyEnabled;
    /**
     * Installed on the cloud by setListener; each callback checks listener first, because release
     * sets it to null.
     */
    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (listener != null) {
                listener.onError(errCode, errMsg);
            }
        }

        /** The rooms start their connected call from either member when another user arrives; none acts on a departure. */
        @Override
        public void onRemoteUserEnterRoom(String remoteUserId) {
            if (listener != null) {
                listener.onUserEnter(remoteUserId);
                listener.onUserExit(remoteUserId);
            }
        }

        @Override
        public void onUserAudioAvailable(String remoteUserId, boolean available) {
            if (listener != null) {
                listener.onUserAudioAvailable(remoteUserId, available);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Each entry's id goes through named, so an entry with an empty id reports as the
            // local user; e.g. ids "" and "m7" with local id "u1" report as "u1" and "m7".
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                if (listener != null) {
                    listener.onUserVolume(named(info.userId), info.volume);
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            // Overwrites the quality object's userId in place before forwarding, so the listener
            // sees the local id; the remote list passes through unchanged.
            localQuality.userId = named(localQuality.userId);
            if (listener != null) {
                listener.onQualityUpdate(localQuality, remoteQuality);
            }
        }
    };

    private RoomEngineImpl(Context context) {
        // Uses the application context, so the singleton holds no activity.
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
    }

    /**
     * getInstance and release lock the same class monitor, so creation and teardown never
     * interleave. After the first call, the context argument is ignored.
     */
    public static synchronized RoomEngine getInstance(Context context) {
        if (instance == null) {
            instance = new RoomEngineImpl(context);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            // Leaves the room before the shared cloud is destroyed. Clearing instance makes the
            // next getInstance construct a new engine, which calls sharedInstance again.
            instance.trtcCloud.exitRoom();
            instance.listener = null;
            instance = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    @Override
    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    @Override
    public void sendCustomMessage(String cmd, String message, Callbacks.ResultCallback callback) {
        report(callback, 0, "");
    }

    @Override
    public void joinGroup(String userId, String userSig) {
        // Only stores the credentials that enter and named read later; nothing is sent to the
        // cloud here.
        this.userId = userId;
        this.userSig = userSig;
    }

    @Override
    public void setListener(TRTCListener trtcListener) {
        listener = trtcListener;
        // Until this runs, cloud events reach no TRTCListener.
        trtcCloud.setListener(cloudListener);
    }

    /** The managers pass whether the call is hands-free: the microphone runs, on the speaker or the earpiece. */
    @Override
    public void enableLocalAudio(boolean handsFree) {
        trtcCloud.startLocalAudio();
        trtcCloud.setAudioRoute(handsFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    /** The manager's stopTrtcCall mutes the microphone through this member. */
    @Override
    public void startPreview() {
        trtcCloud.muteLocalAudio(true);
    }

    /** The manager's stopLocalVideo unmutes the microphone through this member. */
    @Override
    public void stopPreview() {
        trtcCloud.muteLocalAudio(false);
    }

    @Override
    public void switchCamera() {
        trtcCloud.switchCamera();
    }

    @Override
    public void stopPush() {
        // Stops both audio capture and the local preview.
        trtcCloud.stopLocalAudio();
        trtcCloud.stopLocalPreview();
    }

    @Override
    public void enableBeauty(boolean enable) {
        beautyEnabled = enable;
    }

    @Override
    public void createRoom(int sdkAppId, String roomId, String userId, String userSig, Callbacks.ResultCallback callback) {
        this.userId = userId;
        this.userSig = userSig;
        // enter fails only when the room id is not an integer, and in that case it has already
        // sent onError to the listener before this callback gets -1.
        if (!enter(sdkAppId, roomId)) {
            report(callback, -1, "房间号无效");
        } else {
            report(callback, 0, "");
        }
    }

    @Override
    public void updateRoom(int sdkAppId, String roomId, String pourRoomId, String userId, String userSig, int requestCode, Callbacks.ResultCallback callback) {
        this.userId = userId;
        this.userSig = userSig;
        // A non-empty pourRoomId takes precedence; e.g. roomId "12" with pourRoomId "555" enters
        // 555, and with a null or "" pourRoomId it enters 12. requestCode is not read.
        if (!enter(sdkAppId, pourRoomId != null && !pourRoomId.isEmpty() ? pourRoomId : roomId)) {
            report(callback, -1, "房间号无效");
        } else {
            report(callback, 0, "");
        }
    }

    @Override
    public void enterRoom(int roomId, String userName, String userAvatar, Callbacks.ResultCallback callback) {
        report(callback, enter(0, String.valueOf(roomId)) ? 0 : -1, "");
    }

    @Override
    public void exitRoom() {
        trtcCloud.exitRoom();
    }

    @Override
    public void fetchRoomList(Callbacks.ResultCallback callback) {
        report(callback, 0, "");
    }

    @Override
    public void fetchRoomInfo(Callbacks.ResultCallback callback) {
        report(callback, 0, "");
    }

    /**
     * Returns true as soon as the parameters are handed to the cloud; whether the room is actually
     * joined arrives later through the cloud's callbacks. Integer.parseInt rejects null, "",
     * non-digits and values beyond the int range, e.g. "ch-1" or "3000000000".
     */
    private boolean enter(int sdkAppId, String roomId) {
        int id;
        try {
            id = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            if (listener != null) {
                listener.onError(-1, "房间号无效");
            }
            return false;
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.roomId = id;
        params.userId = userId;
        params.userSig = userSig;
        trtcCloud.enterRoom(params, SCENE_AUDIO_CALL);
        return true;
    }

    /** The cloud names this device's user with an empty id; the listener gets the user's own id. */
    private String named(String id) {
        // If no userId has been stored yet, an empty id maps to null.
        return id == null || id.isEmpty() ? userId : id;
    }

    /**
     * Callers may pass a null callback when they don't need the result.
     */
    private static void report(Callbacks.ResultCallback callback, int code, String message) {
        if (callback != null) {
            callback.onResult(code, message);
        }
    }
}
