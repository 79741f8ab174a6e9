/*
 * A user's id, nickname and photo URL made Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR is how
 * Android rebuilds it.
 */
package com.quanevan.qingshuo.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRandomUerInfoBean implements Parcelable {

    private long id;
    private String nickname;
    private String photoUrl;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public HeartRandomUerInfoBean() {
    }

    public HeartRandomUerInfoBean(long id, String nickname, String photoUrl) {
        this.id = id;
        this.nickname = nickname;
        this.photoUrl = photoUrl;
    }

    /**
     * Reads in the same order writeToParcel writes: long, then two strings. Any change to one must
     * be made in the other.
     */
    protected HeartRandomUerInfoBean(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to recreate instances from a Parcel.
     */
    public static final Creator<HeartRandomUerInfoBean> CREATOR = new Creator<HeartRandomUerInfoBean>() {
        @Override
        public HeartRandomUerInfoBean createFromParcel(Parcel in) {
            return new HeartRandomUerInfoBean(in);
        }

        @Override
        public HeartRandomUerInfoBean[] newArray(int size) {
            return new HeartRandomUerInfoBean[size];
        }
    };
}
