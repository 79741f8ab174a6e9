/*
 * Holds the fields of one intention record as plain values, with a getter and setter for each. The
 * values are string identifiers and timestamps, int counters and codes, and long begin and end
 * values. No method validates, converts or relates fields, so every setter accepts any value,
 * including null strings or an intentionEnd below intentionBegin. The class implements neither
 * Parcelable nor Serializable, so it cannot go into an Intent extra as it stands.
 */
package com.quanevan.qingshuo.module.consult.bean;

public class PouroutIntention {

    private String classify;

    /**
     * consultationId, couponId, createId, id and userId are all Strings, so comparisons between
     * them need equals rather than ==.
     */
    private String consultationId;

    /**
     * countdown and mentorCountdown are independent ints, and nothing in this class decrements
     * them, so each holds whatever was last set.
     */
    private int countdown;

    private String couponId;

    private String createId;

    /**
     * createTm and updateTm are Strings while intentionBegin and intentionEnd are longs, so code
     * comparing these times must convert one kind first.
     */
    private String createTm;

    private int freeTime;

    private String id;

    private long intentionBegin;

    private long intentionEnd;

    /**
     * intentionMaximumSignup and signCount are stored separately, and nothing here checks one
     * against the other.
     */
    private int intentionMaximumSignup;

    /**
     * This class attaches no meaning to intentionStatus, type, source or mentorSex; each is just
     * the int it was given, 0 if never set.
     */
    private int intentionStatus;

    private int invalidOrderCount;

    private int mentorCountdown;

    private int mentorSex;

    /**
     * money and price are Strings, so arithmetic needs parsing first, and a null or non-numeric
     * value fails at that parse rather than here.
     */
    private String money;

    private String price;

    private int signCount;

    private int source;

    private int type;

    private String updateTm;

    private String userId;

    private String userNickname;

    /**
     * version is stored exactly as given, and nothing here increments or compares it.
     */
    private int version;

    public String getClassify() {
        return classify;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTm() {
        return createTm;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public String getId() {
        return id;
    }

    public long getIntentionBegin() {
        return intentionBegin;
    }

    public long getIntentionEnd() {
        return intentionEnd;
    }

    public int getIntentionMaximumSignup() {
        return intentionMaximumSignup;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public int getInvalidOrderCount() {
        return invalidOrderCount;
    }

    public int getMentorCountdown() {
        return mentorCountdown;
    }

    public int getMentorSex() {
        return mentorSex;
    }

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTm() {
        return updateTm;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getVersion() {
        return version;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntentionBegin(long intentionBegin) {
        this.intentionBegin = intentionBegin;
    }

    public void setIntentionEnd(long intentionEnd) {
        this.intentionEnd = intentionEnd;
    }

    public void setIntentionMaximumSignup(int intentionMaximumSignup) {
        this.intentionMaximumSignup = intentionMaximumSignup;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public void setInvalidOrderCount(int invalidOrderCount) {
        this.invalidOrderCount = invalidOrderCount;
    }

    public void setMentorCountdown(int mentorCountdown) {
        this.mentorCountdown = mentorCountdown;
    }

    public void setMentorSex(int mentorSex) {
        this.mentorSex = mentorSex;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTm(String updateTm) {
        this.updateTm = updateTm;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
