package com.quanevan.qingshuo.module.bean;

/**
 * An anchor tap sent by a radio H5 page: the anchor's user id.
 */
public class RadioAnchorDetailH5Bean {

    private long userId;

    public long getUserId() {
        return userId;
    }
}
