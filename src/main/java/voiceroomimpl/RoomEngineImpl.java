package voiceroomimpl;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import lantaren.Callbacks;
import lantaren.RoomEngine;
import lantaren.TRTCListener;

/**
 * The voice room over TRTCCloud: enters and leaves the room, switches local audio and preview.
 * Results go to the callbacks with code 0 (success) or -1 and a message.
 */
public class RoomEngineImpl extends RoomEngine {

    private static final int SCENE_AUDIO_CALL = 2;
    private static RoomEngineImpl instance;

    private final TRTCCloud trtcCloud;
    private TRTCListener listener;
    private String userId;
    private String userSig;
    private boolean beautyEnabled;

    private RoomEngineImpl(Context context) {
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
    }

    public static synchronized RoomEngine getInstance(Context context) {
        if (instance == null) {
            instance = new RoomEngineImpl(context);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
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
        this.userId = userId;
        this.userSig = userSig;
    }

    @Override
    public void setListener(TRTCListener trtcListener) {
        listener = trtcListener;
    }

    /** The managers pass whether the call is hands-free: the microphone runs, on the speaker or the earpiece. */
    @Override
    public void enableLocalAudio(boolean handsFree) {
        trtcCloud.startLocalAudio();
        trtcCloud.setAudioRoute(handsFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    @Override
    public void startPreview() {
        trtcCloud.startLocalPreview(true, null);
    }

    @Override
    public void stopPreview() {
        trtcCloud.stopLocalPreview();
    }

    @Override
    public void switchCamera() {
        trtcCloud.switchCamera();
    }

    @Override
    public void stopPush() {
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
        if (!enter(sdkAppId, roomId)) {
            report(callback, -1, "房间号无效");
        }
    }

    @Override
    public void updateRoom(int sdkAppId, String roomId, String pourRoomId, String userId, String userSig, int requestCode, Callbacks.ResultCallback callback) {
        this.userId = userId;
        this.userSig = userSig;
        if (!enter(sdkAppId, pourRoomId != null && !pourRoomId.isEmpty() ? pourRoomId : roomId)) {
            report(callback, -1, "房间号无效");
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

    private static void report(Callbacks.ResultCallback callback, int code, String message) {
        if (callback != null) {
            callback.onResult(code, message);
        }
    }
}
