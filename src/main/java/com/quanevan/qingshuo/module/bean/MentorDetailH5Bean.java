package com.quanevan.qingshuo.module.bean;

/**
 * A mentor tap sent by an H5 page: the mentor's user id.
 */
public class MentorDetailH5Bean {

    private long userId;

    public long getUserId() {
        return userId;
    }
}
