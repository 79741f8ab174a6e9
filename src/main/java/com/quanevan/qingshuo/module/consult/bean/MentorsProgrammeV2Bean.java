/*
 * Parcelable copy of one mentor package offer: id, mentor id, type, title, category, method, unit
 * and market price, time and minimum time. writeToParcel and the Parcel constructor move these
 * fields one by one in a single fixed order, and CREATOR connects that constructor to the
 * platform.
 */
package com.quanevan.qingshuo.module.consult.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MentorsProgrammeV2Bean implements Parcelable {

    private int id;
    private long mentorId;
    private int type;
    private String title;
    private String category;
    private String method;
    private int methodId;
    private double unitPrice;
    private double marketPrice;
    private long time;
    private int minTime;

    /**
     * Leaves every number at zero and every string null.
     */
    public MentorsProgrammeV2Bean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, long, int, three strings, int, two
     * doubles, long, int. A parcel has no field names, so one read out of place shifts every later
     * value into the wrong field.
     */
    protected MentorsProgrammeV2Bean(Parcel in) {
        id = in.readInt();
        mentorId = in.readLong();
        type = in.readInt();
        title = in.readString();
        category = in.readString();
        method = in.readString();
        methodId = in.readInt();
        unitPrice = in.readDouble();
        marketPrice = in.readDouble();
        time = in.readLong();
        minTime = in.readInt();
    }

    /**
     * Must stay in step with the Parcel constructor. A new field needs a write here and a read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(mentorId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(method);
        dest.writeInt(methodId);
        dest.writeDouble(unitPrice);
        dest.writeDouble(marketPrice);
        dest.writeLong(time);
        dest.writeInt(minTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to allocate typed arrays
     * during unparcelling.
     */
    public static final Creator<MentorsProgrammeV2Bean> CREATOR = new Creator<MentorsProgrammeV2Bean>() {
        @Override
        public MentorsProgrammeV2Bean createFromParcel(Parcel in) {
            return new MentorsProgrammeV2Bean(in);
        }

        @Override
        public MentorsProgrammeV2Bean[] newArray(int size) {
            return new MentorsProgrammeV2Bean[size];
        }
    };

    public int getId() {
        return id;
    }

    public long getMentorId() {
        return mentorId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getMethod() {
        return method;
    }

    public int getMethodId() {
        return methodId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public long getTime() {
        return time;
    }

    public int getMinTime() {
        return minTime;
    }
}
