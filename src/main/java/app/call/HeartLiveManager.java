package app.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quanevan.qingshuo.App;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Voice room of a heart live house: one room at a time, entered as listener or speaker.
 */
public class HeartLiveManager {
    private static final int SDK_APP_ID = 0;
    private static HeartLiveManager instance;
    private static String roomId = "";
    private static Class<? extends Activity> roomActivity;

    private TRTCCloud trtcCloud;
    private HeartLiveListener listener;

    public interface HeartLiveListener {
        void onNetworkQuality(String quality);

        void onRtcError(int code, String message);

        void onUserVolumeUpdate(String userId, int volume);

        void onUserLeave(String im);

        void onMicStateChanged(String im, boolean micOn);
    }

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
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        from.startActivity(intent);
    }

    public void initRoom(Context context, String id) {
        roomId = id;
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                if (elapsed < 0 && listener != null) {
                    listener.onRtcError((int) elapsed, "进入房间失败");
                }
            }
        });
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

    /** The stand-in engine plays no media; the volume of one remote user is not kept. */
    public void setUserVolume(long userId, int volume) {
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
        boolean headset = am.isWiredHeadsetOn() || am.isBluetoothA2dpOn() || am.isBluetoothScoOn();
        am.setSpeakerphoneOn(!headset);
    }

    public void exitRoom() {
        if (trtcCloud != null) {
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
