/*
 * Acts as a plain getter and setter holder whose fields follow the sample object in the comment
 * below, including a nested joinList array whose items are ConnectPreBean. Fields that are never
 * set keep Java defaults: numbers stay 0, and strings and joinList stay null. Callers should
 * therefore check joinList before iterating it and the strings before displaying them.
 */
package com.quanevan.qingshuo.module.bean;

import java.util.List;

public class LiveExitBean {

    /**
     * photoUrl : null
     * onlineNumber : 0
     * timeLength : 0
     * increaseFansNumber : 0
     * nickname : null
     * id : 0
     * title : null
     * joinList : [{"userId":0,"photoUrl":null,"isMentorAnchor":0,"nickname":null}]
     * userId : 0
     * hasFollowed : 0
     */

    private String photoUrl;
    private int onlineNumber;
    /**
     * Held as a String although the sample shows 0, so any arithmetic on it needs parsing first.
     */
    private String timeLength;
    private int increaseFansNumber;
    private String nickname;
    /**
     * Kept apart from userId; both are plain ints with a default of 0.
     */
    private int id;
    private String title;
    private int userId;
    /**
     * An int flag as in the sample, not a boolean, with a default of 0.
     */
    private int hasFollowed;
    /**
     * Null until set. Each element carries one joiner's user id, photo, nickname and anchor flag.
     */
    private List<ConnectPreBean> joinList;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public int getIncreaseFansNumber() {
        return increaseFansNumber;
    }

    public void setIncreaseFansNumber(int increaseFansNumber) {
        this.increaseFansNumber = increaseFansNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ConnectPreBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<ConnectPreBean> joinList) {
        this.joinList = joinList;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    /**
     * Static nested, so it can be created without an outer LiveExitBean instance, as each element
     * of joinList needs.
     */
    public static class ConnectPreBean {
        /**
         * userId : 0
         * photoUrl : null
         * isMentorAnchor : 0
         * nickname : null
         */

        private int userId;
        private String photoUrl;
        /**
         * An int flag rather than a boolean, matching the 0 in the sample above.
         */
        private int isMentorAnchor;
        private String nickname;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getIsMentorAnchor() {
            return isMentorAnchor;
        }

        public void setIsMentorAnchor(int isMentorAnchor) {
            this.isMentorAnchor = isMentorAnchor;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
