/*
 * Carries the details of one published pour request: ids, timestamps as strings, an intention
 * range as floats, price and money as strings, a countdown, coupon data and a channel. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor move all 20 fields in one identical order, and CREATOR hands each parcel to
 * that constructor. The no-argument constructor leaves every field at its declared default.
 */
package com.quanevan.qingshuo.module.pour.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishPourDetailsBean implements Parcelable {

    private String createTm;
    private String createId;
    private String updateTm;
    private String id;
    private String userId;
    private String userNickname;
    private int intentionMaximumSignup;
    /**
     * intentionBegin and intentionEnd are floats and travel through writeFloat and readFloat, so a
     * caller holding a double must narrow it before setting them.
     */
    private float intentionBegin;
    private String mentorSex;
    /**
     * price, freeTime and money are Strings rather than numbers, so callers parse them before
     * doing arithmetic.
     */
    private String price;
    private float intentionEnd;
    private int intentionStatus;
    private String freeTime;
    private String money;
    /**
     * Explicitly starts at 0, the same value Java would assign, so a bean built with the
     * no-argument constructor reports 0 until setCountdown is called.
     */
    private int countdown = 0;  //倒计时
    private String consultationId;
    private String couponId;
    private int codeId;
    /**
     * Starts at 0 like countdown; couponTime and channel have accessors declared after CREATOR but
     * are still the last two ints of the parcel layout.
     */
    private int couponTime = 0;
    private int channel;

    /**
     * Needed because declaring the Parcel constructor removes the implicit default constructor; it
     * lets callers create an empty bean and fill it through setters.
     */
    public PublishPourDetailsBean() {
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

    public float getIntentionBegin() {
        return intentionBegin;
    }

    public void setIntentionBegin(float intentionBegin) {
        this.intentionBegin = intentionBegin;
    }

    public String getMentorSex() {
        return mentorSex;
    }

    public void setMentorSex(String mentorSex) {
        this.mentorSex = mentorSex;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getIntentionEnd() {
        return intentionEnd;
    }

    public void setIntentionEnd(float intentionEnd) {
        this.intentionEnd = intentionEnd;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTm);
        dest.writeString(this.createId);
        dest.writeString(this.updateTm);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userNickname);
        dest.writeInt(this.intentionMaximumSignup);
        dest.writeFloat(this.intentionBegin);
        dest.writeString(this.mentorSex);
        dest.writeString(this.price);
        dest.writeFloat(this.intentionEnd);
        dest.writeInt(this.intentionStatus);
        dest.writeString(this.freeTime);
        dest.writeString(this.money);
        dest.writeInt(this.countdown);
        dest.writeString(this.consultationId);
        dest.writeString(this.couponId);
        dest.writeInt(this.codeId);
        dest.writeInt(this.couponTime);
        dest.writeInt(this.channel);
    }

    /**
     * Mirrors writeToParcel step for step and is what CREATOR.createFromParcel calls, so adding a
     * field means appending a write there and a read here at the same position.
     */
    public PublishPourDetailsBean(Parcel in) {
        this.createTm = in.readString();
        this.createId = in.readString();
        this.updateTm = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.userNickname = in.readString();
        this.intentionMaximumSignup = in.readInt();
        this.intentionBegin = in.readFloat();
        this.mentorSex = in.readString();
        this.price = in.readString();
        this.intentionEnd = in.readFloat();
        this.intentionStatus = in.readInt();
        this.freeTime = in.readString();
        this.money = in.readString();
        this.countdown = in.readInt();
        this.consultationId = in.readString();
        this.couponId = in.readString();
        this.codeId = in.readInt();
        this.couponTime = in.readInt();
        this.channel = in.readInt();
    }

    public static final Creator<PublishPourDetailsBean> CREATOR = new Creator<PublishPourDetailsBean>() {
        @Override
        public PublishPourDetailsBean createFromParcel(Parcel source) {
            return new PublishPourDetailsBean(source);
        }

        @Override
        public PublishPourDetailsBean[] newArray(int size) {
            return new PublishPourDetailsBean[size];
        }
    };

    public int getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(int couponTime) {
        this.couponTime = couponTime;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
