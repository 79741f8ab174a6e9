// Stand-in for Tencent iLiveSDK's ILiveRoomManager: microphone and camera states only.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveSDK;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    private int curCameraId;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int enableMic(boolean enable) {
        return ILiveSDK.getInstance().getAudioEngine().enableMic(enable);
    }

    /**
     * Any id is accepted and 0 returned; only the number is recorded and no camera is opened or
     * switched.
     */
    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public void shutdown() {
        ILiveSDK.getInstance().getAudioEngine().enableMic(false);
        curCameraId = 0;
    }
}
