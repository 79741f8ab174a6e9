/*
 * Read-only user card data for a live room: identity, gender, follow and fan totals, and int state
 * flags for following, speaking, keeper role, joining and microphone.
 */
package com.quanevan.qingshuo.module.bean;

/**
 * A live-room user card as the older live screen reads it. Flags are ints: 1 means yes.
 */
public class LiveUserInfoBean {

    private long userId;
    private String nickname;
    private String photoUrl;
    private int gender;
    /**
     * follow and fans are long, unlike the int flags, so totals above Integer.MAX_VALUE still fit.
     */
    private long follow;
    private long fans;
    private int hasFollowed;
    private int noSpeak;
    private int isKeeper;
    private int hasJoinedLive;
    private int micStatus;

    /**
     * There are no setters, so a changed state such as a new follow needs a freshly filled object.
     */
    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getGender() {
        return gender;
    }

    public long getFollow() {
        return follow;
    }

    public long getFans() {
        return fans;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public int getNoSpeak() {
        return noSpeak;
    }

    public int getIsKeeper() {
        return isKeeper;
    }

    public int getHasJoinedLive() {
        return hasJoinedLive;
    }

    public int getMicStatus() {
        return micStatus;
    }
}
