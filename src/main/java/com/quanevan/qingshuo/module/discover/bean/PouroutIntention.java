/*
 * Plain mutable holder for one intention record. It has string ids, begin and end values as longs,
 * several int counters and status codes, money amounts kept as strings, and audit fields kept as
 * strings. It has only getters and setters: no validation, no conversion and no link between
 * fields. Unset numeric fields read as 0 and unset strings as null, so a 0 from a getter cannot be
 * told apart from a value that was never set. Field declarations are split around the first group
 * of methods. In Java this placement does not change how the fields behave.
 */
package com.quanevan.qingshuo.module.discover.bean;

public class PouroutIntention {
    /**
     * id and userId are Strings here, while other beans in this package hold userId as a long.
     * Comparing them needs a conversion.
     */
    private String id;
    private String userId;
    /**
     * intentionBegin and intentionEnd are longs. Nothing here checks that the end value is not
     * below the begin value.
     */
    private long intentionBegin;
    private long intentionEnd;
    private int mentorSex;
    /**
     * price and money are Strings, so any arithmetic must parse them first. Either may be null or
     * not numeric, and this class does not check.
     */
    private String price;
    private String money;
    private int type;
    private String classify;
    private int source;
    /**
     * countdown and mentorCountdown are two separate ints with no unit defined in this class.
     * Neither is decremented here.
     */
    private int countdown;
    private int freeTime;
    private String consultationId;
    private int mentorCountdown;
    /**
     * Independent of PourOutBean's signCount and of intentionMaximumSignup; nothing here compares
     * signCount against that maximum.
     */
    private int signCount;
    private int invalidOrderCount;
    private int version;
    private int intentionMaximumSignup;

    public int getMentorCountdown() {
        return mentorCountdown;
    }

    public void setMentorCountdown(int mentorCountdown) {
        this.mentorCountdown = mentorCountdown;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    /**
     * These fields are declared after some methods, which is legal Java and has no effect on how
     * they are initialized.
     */
    private String couponId;
    /**
     * createTm and updateTm are Strings, unlike the long intentionBegin and intentionEnd, so they
     * cannot be compared with those values without parsing.
     */
    private String createTm;
    private String createId;
    private String updateTm;
    private String userNickname;
    /**
     * Defaults to 0 when never set. The class defines no meaning for any status value.
     */
    private int intentionStatus;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCreateTm() {
        return createTm;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getUpdateTm() {
        return updateTm;
    }

    public void setUpdateTm(String updateTm) {
        this.updateTm = updateTm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getIntentionMaximumSignup() {
        return intentionMaximumSignup;
    }

    public void setIntentionMaximumSignup(int intentionMaximumSignup) {
        this.intentionMaximumSignup = intentionMaximumSignup;
    }

    public long getIntentionBegin() {
        return intentionBegin;
    }

    public void setIntentionBegin(long intentionBegin) {
        this.intentionBegin = intentionBegin;
    }

    public int getMentorSex() {
        return mentorSex;
    }

    public void setMentorSex(int mentorSex) {
        this.mentorSex = mentorSex;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getIntentionEnd() {
        return intentionEnd;
    }

    public void setIntentionEnd(long intentionEnd) {
        this.intentionEnd = intentionEnd;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getInvalidOrderCount() {
        return invalidOrderCount;
    }

    public void setInvalidOrderCount(int invalidOrderCount) {
        this.invalidOrderCount = invalidOrderCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
