package com.quanevan.qingshuo.ui.live;

/**
 * Lets a live-room action handler redraw a user card's toggle once its request settles.
 */
public interface LiveUserActionCallback {

    void setShutUpState(boolean shutUp);

    void setMicState(boolean open);

    void setManagerState(boolean open);

    void setFollowState(boolean follow);
}
