// Stand-in for Tencent iLiveSDK's ILiveRoomOption: the room disconnect callback.
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }
}
