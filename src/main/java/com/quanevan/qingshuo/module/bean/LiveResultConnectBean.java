/*
 * Acts as a getter and setter holder for one user's profile summary in the shape of the sample
 * below: id, nickname, photo, fan count, follow flag, course and radio counts, and an anchor flag.
 */
package com.quanevan.qingshuo.module.bean;

public class LiveResultConnectBean {

    /**
     * userId : 0
     * nickname : null
     * photoUrl : null
     * fans : 0
     * hasFollowed : 0
     * courseCount : 0
     * radioCount : 0
     * isMentorAnchor : 0
     */

    private long userId;
    private String nickname;
    private String photoUrl;
    private int fans;
    /**
     * This is an int flag, not a boolean, and no conversion happens in this class.
     */
    private int hasFollowed;
    private int courseCount;
    private int radioCount;
    /**
     * Like hasFollowed, this is an int flag with a default of 0 when never set.
     */
    private int isMentorAnchor;

    /**
     * userId is a long here, so values beyond the int range fit, unlike the int userId fields in
     * LiveExitBean.
     */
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
