package com.quanevan.qingshuo.module.bean;

/**
 * One connection application of a live session: id is the application's, userId the applicant's.
 */
public class LiveApplyConnectBean {

    private int id;
    private long userId;
    private String nickname;
    private String photoUrl;
    private int isMentorAnchor;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }
}
