/*
 * Holds one mentor's profile, counters and service settings as seen by the current user, through
 * plain getters and setters with no validation or derived values. Unset fields default to null, 0,
 * 0.0 or false, and nothing here checks that related fields agree with each other.
 */
package com.quanevan.qingshuo.module.bean;

public class UserTalkToMentorConfig {
    private String account;
    private String addr;
    private String audioIntroduceUrl;
    private String cname;
    /**
     * Service availability and on/off settings are stored as raw ints. The class gives no meaning
     * to their values and enforces no range, so any meaning comes from the code that reads them.
     */
    private int consultService;
    private int consultationSwitch;
    private int fans;
    private int gender;
    private int goodNumber;
    private int hasFollowed;
    private int hasOrder;
    /**
     * Because the field is named isDay while its accessors are isDay() and setDay(), bean-style
     * tools see a property called day, but a serializer that matches on field names uses isDay.
     */
    private boolean isDay;
    /**
     * mentorId is a String while userId is a long, so the two identifiers cannot be compared or
     * swapped without converting one of them.
     */
    private String mentorId;
    private String motto;
    private String name;
    private int online;
    private int phoneStatus;
    private String photoUrl;
    /**
     * The price stays a String and is never parsed or rounded here, so any arithmetic on it must
     * parse it first and handle null or non-numeric text.
     */
    private String pouroutPrice;//用户倾诉价格
    private int pouroutService;
    private int pouroutSwitch;
    private int receptionCount;//接诊量
    private int remainChatCount;
    private int scanAmount;
    /**
     * score is a double with no range or precision enforced; callers format or clamp it
     * themselves.
     */
    private double score;
    private long userId;//用户id

    public String getAccount() {
        return account;
    }

    public String getAddr() {
        return addr;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public String getCname() {
        return cname;
    }

    public int getConsultService() {
        return consultService;
    }

    public int getConsultationSwitch() {
        return consultationSwitch;
    }

    public int getFans() {
        return fans;
    }

    public int getGender() {
        return gender;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public int getHasOrder() {
        return hasOrder;
    }

    public String getMentorId() {
        return mentorId;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPouroutPrice() {
        return pouroutPrice;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public int getReceptionCount() {
        return receptionCount;
    }

    public int getRemainChatCount() {
        return remainChatCount;
    }

    public int getScanAmount() {
        return scanAmount;
    }

    public double getScore() {
        return score;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isDay() {
        return isDay;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setConsultService(int consultService) {
        this.consultService = consultService;
    }

    public void setConsultationSwitch(int consultationSwitch) {
        this.consultationSwitch = consultationSwitch;
    }

    /**
     * Writes the isDay field; the parameter is named day to match the bean property that setDay
     * implies.
     */
    public void setDay(boolean day) {
        isDay = day;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setHasOrder(int hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPouroutPrice(String pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public void setReceptionCount(int receptionCount) {
        this.receptionCount = receptionCount;
    }

    public void setRemainChatCount(int remainChatCount) {
        this.remainChatCount = remainChatCount;
    }

    public void setScanAmount(int scanAmount) {
        this.scanAmount = scanAmount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
