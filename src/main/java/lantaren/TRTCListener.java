/*
 * Callback surface for room events, registered through RoomEngine.setListener: errors, users
 * entering and leaving, per-user volume, network quality and remote audio availability.
 */
package lantaren;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

public interface TRTCListener {
    void onError(int errorCode, String errorMsg);
    void onUserEnter(String userId);
    void onUserExit(String userId);
    void onUserVolume(String userId, int volume);
    void onQualityUpdate(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);
    void onUserAudioAvailable(String userId, boolean available);

}
