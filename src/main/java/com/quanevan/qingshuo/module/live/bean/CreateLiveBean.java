/*
 * Holds a single int room id, which reads 0 until setLiveRoomId stores a value.
 */
package com.quanevan.qingshuo.module.live.bean;

public class CreateLiveBean {
    private int liveRoomId;

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }
}
