package com.quanevan.qingshuo.module.bean;

/**
 * A chat tap sent by an H5 page: the mentor's user id and name.
 */
public class MentorChatH5Bean {

    private long userId;
    private String name;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
