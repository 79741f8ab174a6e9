/*
 * Mutable holder for one mentor avatar entry: two ids, a nickname, a photo URL, a count kept as
 * text, a selection flag and two int status codes. Every accessor reads or writes its field
 * directly, with no validation or conversion.
 */
package com.quanevan.qingshuo.module.pour.bean;

/**
 * 导师头像相关信息
 */
public class PourMentorBannerBean {

    private String mentorId;
    private String mentorUserId;
    private String nickname;
    private String photoUrl;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic with it.
     */
    private String count;
    /**
     * Defaults to false, and setSelect changes only this one entry, so keeping a single selected
     * entry across a list is left to the callers.
     */
    private boolean isSelect;
    private int online;
    private int phoneStatus;

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(String mentorUserId) {
        this.mentorUserId = mentorUserId;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }
}
