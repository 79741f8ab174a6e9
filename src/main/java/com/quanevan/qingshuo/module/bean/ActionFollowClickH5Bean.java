package com.quanevan.qingshuo.module.bean;

/**
 * A follow tap sent by an H5 page: the user and flag 1 to follow, 0 to unfollow.
 */
public class ActionFollowClickH5Bean {

    private long userId;
    private int flag;

    public long getUserId() {
        return userId;
    }

    public int getFlag() {
        return flag;
    }
}
