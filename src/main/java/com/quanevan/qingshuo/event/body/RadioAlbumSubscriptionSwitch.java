/*
 * Mutable holder pairing an album id with a subscribe flag, defaulting to 0 and false until the
 * setters are called.
 */
package com.quanevan.qingshuo.event.body;

public class RadioAlbumSubscriptionSwitch {

    private int albumId;
    private boolean subscribe;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
