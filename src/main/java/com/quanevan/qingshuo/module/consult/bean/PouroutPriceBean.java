/*
 * Carries one pour-out price record between Android components as a Parcelable: a mentor id, a
 * method id, a float price, minimum and unit minute counts, two long timestamps and an int status.
 * Values go in either through the no-argument constructor plus the setters or through the Parcel
 * constructor, and writeToParcel flattens them again in the same field order.
 */
package com.quanevan.qingshuo.module.consult.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PouroutPriceBean implements Parcelable {
    private int id;
    private String mentorId;
    private String methodId;
    private float price;
    private int minMinutes;
    private int unitMinutes;
    private long createdAt;
    private long updatedAt;
    private int status;

    /**
     * Reads fields in exactly the order writeToParcel writes them (int, two strings, float, two
     * ints, two longs, int). Adding or reordering a field in one method but not the other shifts
     * every later read.
     */
    public PouroutPriceBean(Parcel in) {
        id = in.readInt();
        mentorId = in.readString();
        methodId = in.readString();
        price = in.readFloat();
        minMinutes = in.readInt();
        unitMinutes = in.readInt();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        status = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PouroutPriceBean> CREATOR = new Creator<PouroutPriceBean>() {
        @Override
        public PouroutPriceBean createFromParcel(Parcel in) {
            return new PouroutPriceBean(in);
        }

        @Override
        public PouroutPriceBean[] newArray(int size) {
            return new PouroutPriceBean[size];
        }
    };

    /**
     * Leaves the numbers at zero and the strings null until the setters run.
     */
    public PouroutPriceBean() {

    }

    public int getId() {
        return id;
    }

    public String getMentorId() {
        return mentorId;
    }

    public String getMethodId() {
        return methodId;
    }

    public float getPrice() {
        return price;
    }

    public int getMinMinutes() {
        return minMinutes;
    }

    public int getUnitMinutes() {
        return unitMinutes;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setMinMinutes(int minMinutes) {
        this.minMinutes = minMinutes;
    }

    public void setUnitMinutes(int unitMinutes) {
        this.unitMinutes = unitMinutes;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mentorId);
        dest.writeString(methodId);
        dest.writeFloat(price);
        dest.writeInt(minMinutes);
        dest.writeInt(unitMinutes);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeInt(status);
    }
}
