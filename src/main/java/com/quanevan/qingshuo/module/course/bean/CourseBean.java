/*
 * Parcelable course record that lets a course be handed between Android components. It holds
 * identifiers, names, cover, descriptions, share link, full and discounted price, play and lesson
 * counts, a buy time and a cash nickname. writeToParcel and the Parcel constructor move these
 * sixteen fields one by one in the same order, and CREATOR connects that constructor to the
 * platform.
 */
package com.quanevan.qingshuo.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {

    private long id;
    private long targetId;
    private int app;
    private String name;
    private String packageName;
    private String cover;
    private String des;
    private String detail;
    private String shareUrl;
    private double price;
    private double discountPrice;
    private int playCount;
    private int subjectCount;
    private int finishSubCount;
    private String buyTime;
    private String cashNickname;

    /**
     * Leaves ids, prices and counts at zero and every string null.
     */
    public CourseBean() {
    }

    /**
     * The read order must mirror writeToParcel exactly: two longs, an int, six strings, two
     * doubles, three ints, two strings. A parcel has no field names, so one read out of place
     * shifts every later value into the wrong field.
     */
    protected CourseBean(Parcel in) {
        id = in.readLong();
        targetId = in.readLong();
        app = in.readInt();
        name = in.readString();
        packageName = in.readString();
        cover = in.readString();
        des = in.readString();
        detail = in.readString();
        shareUrl = in.readString();
        price = in.readDouble();
        discountPrice = in.readDouble();
        playCount = in.readInt();
        subjectCount = in.readInt();
        finishSubCount = in.readInt();
        buyTime = in.readString();
        cashNickname = in.readString();
    }

    /**
     * Any field added to the class needs a write here and a matching read in the Parcel
     * constructor at the same position. Otherwise unparcelled beans get wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(targetId);
        dest.writeInt(app);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(cover);
        dest.writeString(des);
        dest.writeString(detail);
        dest.writeString(shareUrl);
        dest.writeDouble(price);
        dest.writeDouble(discountPrice);
        dest.writeInt(playCount);
        dest.writeInt(subjectCount);
        dest.writeInt(finishSubCount);
        dest.writeString(buyTime);
        dest.writeString(cashNickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to allocate typed arrays
     * during unparcelling.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            return new CourseBean(in);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getApp() {
        return app;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getDes() {
        return des;
    }

    public String getDetail() {
        return detail;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public int getFinishSubCount() {
        return finishSubCount;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCashNickname() {
        return cashNickname;
    }
}
