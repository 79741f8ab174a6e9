/*
 * Holds one price entry: ids, a float price, minimum and unit minutes as ints, creation and update
 * values as longs, and a status. It implements Parcelable. writeToParcel writes all nine fields,
 * and the Parcel constructor reads them back in the same order with matching types, so a full
 * round trip keeps every value. CREATOR links the Android Parcel machinery to that constructor.
 */
package com.quanevan.qingshuo.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * status        状态 1 可以 2 不接受
 * created_at    创建时间
 * updated_at    更新时间
 * min_minutes   最小时长
 * id            定价ID
 * mentor_id     父级导师Id
 * price         价格
 * method_id     方式Id
 * unit_minutes  单位时长
 */
public class PouroutPriceBean implements Parcelable {


    private int id;
    private String mentorId;
    private String methodId;
    /**
     * A float, so amounts such as 0.1 are stored only approximately, and they are parceled with
     * writeFloat at that same precision.
     */
    private float price;
    private int minMinutes;
    private int unitMinutes;
    private long createdAt;
    private long updatedAt;
    /**
     * An int that defaults to 0 when never set; this class does not check it against the values
     * listed above.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getMinMinutes() {
        return minMinutes;
    }

    public void setMinMinutes(int minMinutes) {
        this.minMinutes = minMinutes;
    }

    public int getUnitMinutes() {
        return unitMinutes;
    }

    public void setUnitMinutes(int unitMinutes) {
        this.unitMinutes = unitMinutes;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }




    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order and types here define the parcel format. A field added here needs a read at the
     * same position in the constructor, or every later field shifts into the wrong variable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // mentorId and methodId may be null; writeString accepts null, and readString returns null
        // for that slot.
        dest.writeString(this.mentorId);
        dest.writeString(this.methodId);
        dest.writeFloat(this.price);
        dest.writeInt(this.minMinutes);
        dest.writeInt(this.unitMinutes);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.status);
    }

    /**
     * Leaves every field at its Java default, with both ids null and all numbers 0, until setters
     * are called.
     */
    public PouroutPriceBean() {
    }

    /**
     * Mirrors writeToParcel exactly: int, two Strings, float, two ints, two longs, then int.
     */
    protected PouroutPriceBean(Parcel in) {
        this.id = in.readInt();
        this.mentorId = in.readString();
        this.methodId = in.readString();
        this.price = in.readFloat();
        this.minMinutes = in.readInt();
        this.unitMinutes = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Android finds this through the public static final field named CREATOR when it unparcels a
     * PouroutPriceBean.
     */
    public static final Creator<PouroutPriceBean> CREATOR = new Creator<PouroutPriceBean>() {
        @Override
        public PouroutPriceBean createFromParcel(Parcel source) {
            return new PouroutPriceBean(source);
        }

        @Override
        public PouroutPriceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new PouroutPriceBean[size];
        }
    };
}
