/*
 * Holds order and payment details for the chat module and implements Parcelable so it can be
 * passed between Android components. An instance can start empty and be filled through setters, or
 * be built with the all-field constructor. writeToParcel and the Parcel constructor serialize all
 * 23 fields in one fixed order. Adding a field means adding it at the same position in both
 * methods, or every later field is read from the wrong offset.
 */
package com.quanevan.qingshuo.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *    @Description: 保存订单信息
 */
public class TIMOrderPayment implements Parcelable {

    private int cmd;
    /**
     * The paid price is kept as text, while actualPrice and price are doubles, so callers must
     * parse this value before doing any arithmetic with it.
     */
    private String paidPrice; // 已支付价格
    private String description; // 描述
    private String name; // 名称
    private int source; // 订单来源
    private int time; // 时长
    private int consultCount; // 咨询次数
    private long mentorId; // 导师id
    private int status; // 订单状态
    private long dueTime; // 时间戳
    private String autonomous;
    private int remainCount; // 剩余次数
    private String createdAt; // 创建时间
    private int type; // 类型
    private String updatedAt; // 更新时间
    private long methodId; // 方法id
    private long id; // 主键
    private String number; // 订单编号
    private String mentorName; // 导师名称
    private double actualPrice; // 实际付款价格
    private double price; // 价格
    private long userId; // 用户id
    private String orderId; // 订单ID

    /**
     * Leaves every field at its Java default: 0 for numbers and null for strings.
     */
    public TIMOrderPayment() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cmd);
        dest.writeString(this.paidPrice);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeInt(this.source);
        dest.writeInt(this.time);
        dest.writeInt(this.consultCount);
        dest.writeLong(this.mentorId);
        dest.writeInt(this.status);
        dest.writeLong(this.dueTime);
        dest.writeString(this.autonomous);
        dest.writeInt(this.remainCount);
        dest.writeString(this.createdAt);
        dest.writeInt(this.type);
        dest.writeString(this.updatedAt);
        dest.writeLong(this.methodId);
        dest.writeLong(this.id);
        dest.writeString(this.number);
        dest.writeString(this.mentorName);
        dest.writeDouble(this.actualPrice);
        dest.writeDouble(this.price);
        dest.writeLong(this.userId);
        dest.writeString(this.orderId);
    }

    /**
     * Takes id as an int, which is widened into the long field, so larger ids must be set through
     * setId. This constructor has no orderId parameter, so orderId stays null until setOrderId is
     * called.
     */
    public TIMOrderPayment(int cmd, String paidPrice, String description, String name, int source, int time, int consultCount, long mentorId, int status, long dueTime, String autonomous, int remainCount, String createdAt, int type, String updatedAt, long methodId, int id, String number, String mentorName, double actualPrice, double price, long userId) {
        this.cmd = cmd;
        this.paidPrice = paidPrice;
        this.description = description;
        this.name = name;
        this.source = source;
        this.time = time;
        this.consultCount = consultCount;
        this.mentorId = mentorId;
        this.status = status;
        this.dueTime = dueTime;
        this.autonomous = autonomous;
        this.remainCount = remainCount;
        this.createdAt = createdAt;
        this.type = type;
        this.updatedAt = updatedAt;
        this.methodId = methodId;
        this.id = id;
        this.number = number;
        this.mentorName = mentorName;
        this.actualPrice = actualPrice;
        this.price = price;
        this.userId = userId;
    }

    /**
     * Reads in the same sequence writeToParcel writes. For example, mentorId is the eighth value
     * and read as a long, so changing its type in only one method shifts every value after it.
     */
    public TIMOrderPayment(Parcel in) {
        this.cmd = in.readInt();
        this.paidPrice = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.source = in.readInt();
        this.time = in.readInt();
        this.consultCount = in.readInt();
        this.mentorId = in.readLong();
        this.status = in.readInt();
        this.dueTime = in.readLong();
        this.autonomous = in.readString();
        this.remainCount = in.readInt();
        this.createdAt = in.readString();
        this.type = in.readInt();
        this.updatedAt = in.readString();
        this.methodId = in.readLong();
        this.id = in.readLong();
        this.number = in.readString();
        this.mentorName = in.readString();
        this.actualPrice = in.readDouble();
        this.price = in.readDouble();
        this.userId = in.readLong();
        this.orderId = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling, and newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<TIMOrderPayment> CREATOR = new Creator<TIMOrderPayment>() {
        @Override
        public TIMOrderPayment createFromParcel(Parcel source) {
            return new TIMOrderPayment(source);
        }

        @Override
        public TIMOrderPayment[] newArray(int size) {
            return new TIMOrderPayment[size];
        }
    };

    public double getActualPrice() {
        return actualPrice;
    }

    public String getAutonomous() {
        return autonomous;
    }

    public int getCmd() {
        return cmd;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public long getDueTime() {
        return dueTime;
    }

    public long getId() {
        return id;
    }

    public long getMentorId() {
        return mentorId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public long getMethodId() {
        return methodId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAutonomous(String autonomous) {
        this.autonomous = autonomous;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMentorId(long mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public void setMethodId(long methodId) {
        this.methodId = methodId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
