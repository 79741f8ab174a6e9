/*
 * Holds the detail of one dynamic post, with its text, audio, pictures, topics, author and warm
 * reactions. It is a plain bean whose getters and setters only store and return fields; the only
 * logic is the constructor default for the share picture. Topics and warm entries are held as
 * lists of TopicBean and DynamicWarmItemBean.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import java.util.List;

public class DynamicDetailBean {

    /**
     * Kept as an int flag rather than a boolean; this class gives no meaning to its values.
     */
    private int anonymous;
    private int audioLength;
    private String audioUrl;
    /**
     * Defaults to an empty string in the constructor, while every other String field defaults to
     * null.
     */
    private String sharePhoto;//用于显示分享图片地址
    private int commentsNum;

    private String content;
    private int gender;
    /**
     * Stored separately from warmNum, so the flag and the count are not kept in step by this
     * class.
     */
    private boolean hasWarm;
    private int isMentorAnchor;
    private String nickname;
    private String photoUrl;
    private List<String> pictureList;
    private int readNum;
    private String shareUrl;
    private String timeStr;
    private String title;
    private List<TopicBean> topics;

    private int userId;
    /**
     * Both warmList and warms hold DynamicWarmItemBean items as independent fields; setting one
     * does not fill the other.
     */
    private List<DynamicWarmItemBean> warmList;
    private int warmNum;
    private List<DynamicWarmItemBean> warms;

    /**
     * Only sharePhoto gets a value here, so getSharePhoto returns "" rather than null unless
     * setSharePhoto is later given null.
     */
    public DynamicDetailBean() {
        sharePhoto = "";
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public String getContent() {
        return content;
    }

    public int getGender() {
        return gender;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * bean.
     */
    public List<String> getPictureList() {
        return pictureList;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public int getUserId() {
        return userId;
    }

    public List<DynamicWarmItemBean> getWarmList() {
        return warmList;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    /**
     * The is-prefix getter matches the boolean field hasWarm, so the property reads as hasWarm.
     */
    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setSharePhoto(String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWarmList(List<DynamicWarmItemBean> warmList) {
        this.warmList = warmList;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }
}
