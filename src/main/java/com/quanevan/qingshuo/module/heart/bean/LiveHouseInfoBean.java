/*
 * Read-only state of a live room as parsed from JSON: channel, status, start time, IM accounts,
 * counts, the user in the room and membership. The listener and love counts arrive as strings, not
 * numbers.
 */
package com.quanevan.qingshuo.module.heart.bean;

import com.google.gson.annotations.SerializedName;

public class LiveHouseInfoBean {

    private String channelName;
    private int status;
    private long lastStartTime;
    private String mentorImAccount;
    private String listenerCount;
    private String loveCount;
    private long userId;
    private String userImAccount;
    private String userNickname;
    private String userPhotoUrl;
    private long second;
    /**
     * The JSON key isMember fills this field, since the field name differs from the key.
     */
    @SerializedName("isMember")
    private int member;

    public String getChannelName() {
        return channelName;
    }

    public int getStatus() {
        return status;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public String getMentorImAccount() {
        return mentorImAccount;
    }

    public String getListenerCount() {
        return listenerCount;
    }

    public String getLoveCount() {
        return loveCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImAccount() {
        return userImAccount;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public long getSecond() {
        return second;
    }

    /**
     * Despite the name, returns the raw int flag, not a boolean.
     */
    public int isMember() {
        return member;
    }
}
