// Stand-in for Tencent TRTC's TRTCCloudListener: room entry and exit.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }
}
