/*
 * Carries the detail of one refund request and makes it Parcelable, so it can travel in an Intent
 * or Bundle between Android components. It covers the order figures, refund amount and reasons,
 * apply time, teacher confirmation, source and remaining seconds. writeToParcel and the Parcel
 * constructor handle the same 21 fields in the same order. CREATOR rebuilds an instance through
 * that constructor, and getters are the only read access.
 */
package com.quanevan.qingshuo.module.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundDetailBean implements Parcelable {

    private long id;
    private int type;
    private int status;
    private String mentor;
    private String method;
    /**
     * actualPrice is a String while orderPrice, money and refundCash are doubles. It is therefore
     * parceled with writeString and readString, not the double calls.
     */
    private String actualPrice;
    private double orderPrice;
    private double money;
    private String reason;
    private String explain;
    private double refundCash;
    private String refundReason;
    private String refundExplain;
    private String applyTime;
    private int teacherConfirm;
    private String teacherConfirmTime;
    private String teacherConfirmRemark;
    private String updated_at;
    private String createdAt;
    private int source;
    private long surplusSecond;

    /**
     * The public no-argument constructor leaves every field at its Java default.
     */
    public RefundDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long id, int type, int status,
     * then strings and doubles in turn, ending with int source and long surplusSecond. Parcel data
     * has no field names, so inserting or reordering a field on only one side shifts every later
     * read. For example, an extra int written after type would be read into status.
     */
    protected RefundDetailBean(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        status = in.readInt();
        mentor = in.readString();
        method = in.readString();
        actualPrice = in.readString();
        orderPrice = in.readDouble();
        money = in.readDouble();
        reason = in.readString();
        explain = in.readString();
        refundCash = in.readDouble();
        refundReason = in.readString();
        refundExplain = in.readString();
        applyTime = in.readString();
        teacherConfirm = in.readInt();
        teacherConfirmTime = in.readString();
        teacherConfirmRemark = in.readString();
        updated_at = in.readString();
        createdAt = in.readString();
        source = in.readInt();
        surplusSecond = in.readLong();
    }

    /**
     * A new field has to be written here and read in the Parcel constructor at the same position.
     * writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(mentor);
        dest.writeString(method);
        dest.writeString(actualPrice);
        dest.writeDouble(orderPrice);
        dest.writeDouble(money);
        dest.writeString(reason);
        dest.writeString(explain);
        dest.writeDouble(refundCash);
        dest.writeString(refundReason);
        dest.writeString(refundExplain);
        dest.writeString(applyTime);
        dest.writeInt(teacherConfirm);
        dest.writeString(teacherConfirmTime);
        dest.writeString(teacherConfirmRemark);
        dest.writeString(updated_at);
        dest.writeString(createdAt);
        dest.writeInt(source);
        dest.writeLong(surplusSecond);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * goes through the protected constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<RefundDetailBean> CREATOR = new Creator<RefundDetailBean>() {
        @Override
        public RefundDetailBean createFromParcel(Parcel in) {
            return new RefundDetailBean(in);
        }

        @Override
        public RefundDetailBean[] newArray(int size) {
            return new RefundDetailBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMentor() {
        return mentor;
    }

    public String getMethod() {
        return method;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getMoney() {
        return money;
    }

    public String getReason() {
        return reason;
    }

    public String getExplain() {
        return explain;
    }

    public double getRefundCash() {
        return refundCash;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getTeacherConfirm() {
        return teacherConfirm;
    }

    public String getTeacherConfirmTime() {
        return teacherConfirmTime;
    }

    public String getTeacherConfirmRemark() {
        return teacherConfirmRemark;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getSource() {
        return source;
    }

    public long getSurplusSecond() {
        return surplusSecond;
    }
}
