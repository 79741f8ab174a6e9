/*
 * Receives copies of the player status and end-of-track signals carrying the play mode and
 * auto-next flag.
 */
package com.quanevan.qingshuo.module.media.play;

import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

public interface NotifyProvider {

    void notifyPlayStatusChange(PlayStatus playStatus);

    void notifyPlayFinish(int playMode, boolean isAuto);
}
