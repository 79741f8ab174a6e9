/*
 * Represents one warm reaction on a dynamic post, covering who reacted, their photo and when. It
 * implements Parcelable so instances can travel inside Android Bundles and Intents. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds
 * instances through that constructor. Two further constructors build partial entries that hold
 * only a photo plus either a user ID or a nickname.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicWarmItemBean implements Parcelable {

    /**
     * Android looks up this static field by name when unparcelling, and each new object is built
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<DynamicWarmItemBean> CREATOR = new Parcelable.Creator<DynamicWarmItemBean>() {
        @Override
        public DynamicWarmItemBean createFromParcel(Parcel source) {
            return new DynamicWarmItemBean(source);
        }

        @Override
        public DynamicWarmItemBean[] newArray(int size) {
            return new DynamicWarmItemBean[size];
        }
    };
    private long createdAt;
    private int dynamicId;
    private long id;
    private int isMentorAnchor;
    private String nickname;
    private String photoUrl;
    private long userId;

    /** The current user's own warm: only userId and photoUrl are set. */
    public DynamicWarmItemBean(long userId, String photoUrl) {
        this.userId = userId;
        this.photoUrl = photoUrl;
    }

    /**
     * Sets only the photo and nickname; userId and the other numeric fields stay 0.
     */
    public DynamicWarmItemBean(String photoUrl,String name){
        this.photoUrl = photoUrl;
        this.nickname = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public long getId() {
        return id;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, dynamicId, userId, createdAt, photoUrl, nickname and
        // isMentorAnchor, and the Parcel constructor must read in exactly this order. Any field
        // that is added must be added to both methods in the same position.
        dest.writeLong(this.id);
        dest.writeInt(this.dynamicId);
        dest.writeLong(this.userId);
        dest.writeLong(this.createdAt);
        dest.writeString(this.photoUrl);
        dest.writeString(this.nickname);
        dest.writeInt(this.isMentorAnchor);
    }

    /**
     * This constructor reads the fields back in the order writeToParcel wrote them; a mismatch
     * would assign values to the wrong fields.
     */
    public DynamicWarmItemBean(Parcel in) {
        this.id = in.readLong();
        this.dynamicId = in.readInt();
        this.userId = in.readLong();
        this.createdAt = in.readLong();
        this.photoUrl = in.readString();
        this.nickname = in.readString();
        this.isMentorAnchor = in.readInt();
    }
}
