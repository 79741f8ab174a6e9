package com.quanevan.qingshuo.module.bean;

/**
 * A follow tap sent by the mentor H5 page: the user and whether they are followed already (1) or not (0).
 */
public class DiscoverMentorFollowH5Bean {

    private long userId;
    private int hasFollowed;

    public long getUserId() {
        return userId;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }
}
