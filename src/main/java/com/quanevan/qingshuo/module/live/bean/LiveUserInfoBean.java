/*
 * Read-only profile of a user in a live room: id, nickname, head image, sex and roleType as
 * strings, and attention and beAttention as long counts. It also has five int status fields:
 * isAttention, isAdmin, isShutUp, onLine and voiceStatus. None has a setter, so a changed status
 * needs a fresh object.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveUserInfoBean {
    private String userId;
    private String nickName;
    private String headImage;
    private String sex;
    private String roleType;
    private long attention;
    private long beAttention;
    private int isAttention;
    private int isAdmin;
    private int isShutUp;
    private int onLine;
    private int voiceStatus;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getSex() {
        return sex;
    }

    public String getRoleType() {
        return roleType;
    }

    public long getAttention() {
        return attention;
    }

    public long getBeAttention() {
        return beAttention;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsShutUp() {
        return isShutUp;
    }

    public int getOnLine() {
        return onLine;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }
}
