package com.quanevan.qingshuo.event.body;

/**
 * Payload telling that following a user was switched on or off.
 */
public class UserFollowSwitch {

    private long userId;
    private boolean follow;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
