/*
 * Carries a summary of one live room as mutable fields: title, type strings, level, the owner's
 * name and type, member counts, background and cover image addresses, and creation data. Each
 * field has a plain getter and setter pair. There is no validation, and no value is derived from
 * another field.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveBean {

    /**
     * The room id is a String here, but CreateLiveBean keeps it as an int, so moving an id between
     * the two needs a conversion.
     */
    private String liveRoomId;
    private String liveRoomType;
    private String liveTitle;
    private String liveRoomLevel;
    /**
     * Numeric fields read 0 and String fields read null until their setters run, and each setter
     * stores whatever it receives, including null.
     */
    private int liveUserType;
    private String userName;
    private int liveMemberCount;
    private int liveMemberUpCount;
    private String liveBackGoundUrl;
    private String liveCoverImage;
    /**
     * createTm is a long here but a String in LiveDetailBean.RoomDataBean, so the same creation
     * value cannot be passed between the two without parsing or formatting.
     */
    private long createTm;
    private String createId;
    /**
     * liveTypeStr is independent of liveRoomType, and setting one leaves the other unchanged.
     */
    private String liveTypeStr;

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveRoomLevel() {
        return liveRoomLevel;
    }

    public void setLiveRoomLevel(String liveRoomLevel) {
        this.liveRoomLevel = liveRoomLevel;
    }

    public String getLiveTypeStr() {
        return liveTypeStr;
    }

    public void setLiveTypeStr(String liveTypeStr) {
        this.liveTypeStr = liveTypeStr;
    }

    public int getLiveUserType() {
        return liveUserType;
    }

    public void setLiveUserType(int liveUserType) {
        this.liveUserType = liveUserType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLiveMemberCount() {
        return liveMemberCount;
    }

    public void setLiveMemberCount(int liveMemberCount) {
        this.liveMemberCount = liveMemberCount;
    }

    public int getLiveMemberUpCount() {
        return liveMemberUpCount;
    }

    public void setLiveMemberUpCount(int liveMemberUpCount) {
        this.liveMemberUpCount = liveMemberUpCount;
    }

    public String getLiveBackGoundUrl() {
        return liveBackGoundUrl;
    }

    public void setLiveBackGoundUrl(String liveBackGoundUrl) {
        this.liveBackGoundUrl = liveBackGoundUrl;
    }

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public long getCreateTm() {
        return createTm;
    }

    public void setCreateTm(long createTm) {
        this.createTm = createTm;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }
}
