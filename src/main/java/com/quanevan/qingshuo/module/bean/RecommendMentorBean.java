/*
 * Read-only record of a user profile (userId, qingshuoNo, photo URL, real name, nickname, dynamic
 * and answer counts) plus a follow flag. followed is the only field with a setter, so a follow
 * toggle can update the object in place while every other field keeps the value it was built with.
 */
package com.quanevan.qingshuo.module.bean;

public class RecommendMentorBean {

    private long userId;
    private String qingshuoNo;
    private String photoUrl;
    private String realName;
    private String nickname;
    private int dynamicCount;
    private int answerCount;
    private boolean followed;

    public long getUserId() {
        return userId;
    }

    public String getQingshuoNo() {
        return qingshuoNo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
