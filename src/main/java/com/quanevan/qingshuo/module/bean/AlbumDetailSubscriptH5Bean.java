package com.quanevan.qingshuo.module.bean;

/**
 * Subscribe request of the album detail page: the album and a flag, 1 to subscribe.
 */
public class AlbumDetailSubscriptH5Bean {

    private int programId;
    private int flag;

    public int getProgramId() {
        return programId;
    }

    public int getFlag() {
        return flag;
    }
}
