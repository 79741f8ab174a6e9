/*
 * Holds a user's profile summary as mutable fields: a long id, nickname, photo address, fan and
 * content counts, and two int flags. Each field has a plain getter and setter.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveEndConnectBean {
    /**
     * userId is a long, so it can hold ids beyond the int range, unlike the int and String room
     * ids in the other beans.
     */
    private long userId;
    private String nickname;
    private String photoUrl;
    private int fans;
    /**
     * hasFollowed and isMentorAnchor are ints rather than booleans. The class checks no values,
     * and both read 0 until they are set.
     */
    private int hasFollowed;
    private int courseCount;
    private int radioCount;
    private int isMentorAnchor;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getRadioCount() {
        return radioCount;
    }

    public void setRadioCount(int radioCount) {
        this.radioCount = radioCount;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }
}
