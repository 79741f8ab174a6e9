/*
 * A user profile carried between screens as a Parcelable: id, avatar, nickname, personal fields,
 * follow counts, an online flag and an album of MentorsAlbumV2Bean photos. The Parcel constructor
 * reads back exactly what writeToParcel writes, in the same order and with the same types. Any new
 * field must be added to both methods at the same position.
 */
package com.quanevan.qingshuo.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;

import java.util.List;

public class UserInfoBean implements Parcelable {

    private long userId;
    private String headImage;
    private String nickName;
    /**
     * An int code, like relationshipStatus and online.
     */
    private int sex;
    private int height;
    private String mobileRegion;
    private int relationshipStatus;
    private int attention;
    private int beAttention;
    private String warmNum;
    private String backupPhone;
    private int online;
    private List<MentorsAlbumV2Bean> photoList;

    public UserInfoBean() {
    }

    /**
     * Reads fields in this order: long, two strings, two ints, string, three ints, two strings,
     * int, then the typed list. A mismatch with writeToParcel shifts every later field.
     */
    protected UserInfoBean(Parcel in) {
        userId = in.readLong();
        headImage = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        height = in.readInt();
        mobileRegion = in.readString();
        relationshipStatus = in.readInt();
        attention = in.readInt();
        beAttention = in.readInt();
        warmNum = in.readString();
        backupPhone = in.readString();
        online = in.readInt();
        // Pairs with writeTypedList and needs MentorsAlbumV2Bean.CREATOR; a list written as null
        // reads back as null.
        photoList = in.createTypedArrayList(MentorsAlbumV2Bean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(headImage);
        dest.writeString(nickName);
        dest.writeInt(sex);
        dest.writeInt(height);
        dest.writeString(mobileRegion);
        dest.writeInt(relationshipStatus);
        dest.writeInt(attention);
        dest.writeInt(beAttention);
        dest.writeString(warmNum);
        dest.writeString(backupPhone);
        dest.writeInt(online);
        // Written last, so it must stay the last read in the Parcel constructor.
        dest.writeTypedList(photoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single profiles and arrays from a Parcel.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public String getMobileRegion() {
        return mobileRegion;
    }

    public int getRelationshipStatus() {
        return relationshipStatus;
    }

    public int getAttention() {
        return attention;
    }

    public int getBeAttention() {
        return beAttention;
    }

    public String getWarmNum() {
        return warmNum;
    }

    public String getBackupPhone() {
        return backupPhone;
    }

    public int getOnline() {
        return online;
    }

    public List<MentorsAlbumV2Bean> getPhotoList() {
        return photoList;
    }
}
