/*
 * Callback interface for voice room events. TRTCLantaRen calls onError with code -1 when
 * userEnterRoom gets a room id that is not a number.
 */
package com.quanevan.qingshuo.module.heart.model;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * Events of a voice room.
 */
public interface TRTCLantaRenDelegate {

    void onError(int errorCode, String errorMsg);

    void onUserVolumeUpdate(String userId, int volume);

    void onUserAudioAvailable(String userId, boolean available);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onRemoteUserLeaveRoom(String userId);

    void onRemoteUserEnterRoom(String userId);
}
