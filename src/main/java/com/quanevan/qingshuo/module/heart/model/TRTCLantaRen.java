/*
 * Wraps the shared TRTCCloud as one process-wide voice room object: sharedInstance builds it once,
 * and the constructor installs the listener that turns the SDK's enter and exit events into
 * one-shot replies. userEnterRoom and exitRoom each park their callback in a field before calling
 * the SDK. The listener takes and clears that field when the matching event arrives, so only the
 * latest pending call of each kind is answered. The other methods pass audio, role, beauty and
 * speed-test settings straight through to TRTCCloud.
 */
package com.quanevan.qingshuo.module.heart.model;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * A voice room over TRTC: enters and leaves a room as anchor (role 20) or audience (role 21),
 * opens the microphone and reports entry and exit to the callback of the call.
 */
public class TRTCLantaRen {

    private static TRTCLantaRen instance;

    private final TRTCCloud trtcCloud;
    private TRTCLantaRenDelegate delegate;
    private TRTCLantaRenCallback.ActionCallback enterCallback;
    private TRTCLantaRenCallback.ActionCallback exitCallback;
    private String selfName;
    private String selfAvatar;

    /**
     * Lazily creates the single instance under the class lock. Only the first caller's context is
     * used, reduced to the application context so that no activity is kept alive.
     */
    public static synchronized TRTCLantaRen sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCLantaRen(context.getApplicationContext());
        }
        return instance;
    }

    private TRTCLantaRen(Context context) {
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                // Takes and clears the pending callback first, so each enter request is answered
                // at most once even if the event repeats.
                TRTCLantaRenCallback.ActionCallback callback = enterCallback;
                enterCallback = null;
                if (callback != null) {
                    // A negative elapsed value is passed on as the error code, e.g. elapsed -3
                    // gives code -3 with the fail message.
                    if (elapsed < 0) {
                        callback.onCallback((int) elapsed, "enter room fail");
                    } else {
                        callback.onCallback(0, "enter room success");
                    }
                }
            }

            @Override
            public void onExitRoom(int reason) {
                TRTCLantaRenCallback.ActionCallback callback = exitCallback;
                exitCallback = null;
                if (callback != null) {
                    // Exit is always reported as success with code 0, whatever reason the SDK
                    // gives.
                    callback.onCallback(0, "exit room success");
                }
            }
        });
    }

    public void setDelegate(TRTCLantaRenDelegate delegate) {
        this.delegate = delegate;
    }

    public TRTCCloud getTRTCCloud() {
        return trtcCloud;
    }

    public void enableAudioEvaluation(boolean enable) {
        // Asks the SDK for volume reports every 300 ms; 0 turns them off.
        trtcCloud.enableAudioVolumeEvaluation(enable ? 300 : 0);
    }

    public void setBeautyInfo() {
        trtcCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, 5, 5, 5);
    }

    public void initSpeedTest(String userId, String userSig) {
        trtcCloud.startSpeedTest(0, userId, userSig);
    }

    public void stopSpeedTest() {
        trtcCloud.stopSpeedTest();
    }

    public void setSelfProfile(String userName, String avatarUrl, TRTCLantaRenCallback.ActionCallback callback) {
        selfName = userName;
        selfAvatar = avatarUrl;
        // Only stores the name and avatar locally and answers at once; nothing is sent to TRTC.
        if (callback != null) {
            callback.onCallback(0, "set profile success");
        }
    }

    /**
     * Enters roomId as userName; a room id that is not a number fails with code -1.
     */
    public void userEnterRoom(int sdkAppId, String roomId, String userId, String userName, String userSig, int role,
                              TRTCLantaRenCallback.ActionCallback callback) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        try {
            // Integer.parseInt rejects non-numeric text and values outside int range, such as
            // "12a" or "3000000000". Both cases end the call with code -1 to the callback and the
            // delegate, and no room is entered.
            params.roomId = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            if (callback != null) {
                callback.onCallback(-1, "invalid room id " + roomId);
            }
            if (delegate != null) {
                delegate.onError(-1, "invalid room id " + roomId);
            }
            return;
        }
        params.sdkAppId = sdkAppId;
        params.userId = userName;
        params.userSig = userSig;
        params.role = role;
        // Stored before enterRoom so onEnterRoom can find it. A second call before the result
        // replaces the first callback, which then never fires.
        enterCallback = callback;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }

    /**
     * Enters roomId as an anchor who may speak.
     */
    public void memberEnterRoom(int sdkAppId, String roomId, String userId, String userSig,
                                TRTCLantaRenCallback.ActionCallback callback) {
        userEnterRoom(sdkAppId, roomId, userId, userId, userSig, TRTCCloudDef.TRTCRoleAnchor, callback);
    }

    public void switchToAnchor() {
        trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
    }

    public void startMicrophone() {
        trtcCloud.startLocalAudio();
    }

    public void stopMicrophone() {
        trtcCloud.stopLocalAudio();
    }

    public void setSpeaker(boolean speaker) {
        trtcCloud.setAudioRoute(speaker ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void exitRoom(TRTCLantaRenCallback.ActionCallback callback) {
        // Set before exitRoom so onExitRoom can deliver it; local audio is stopped first.
        exitCallback = callback;
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }
}
