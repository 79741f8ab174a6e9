/*
 * Describes a topic that dynamic posts can be tagged with, including its name, description,
 * background image and counts. It implements Parcelable so a topic can be passed between Android
 * components. Fields are written and read back in one fixed order, and CREATOR builds instances
 * through the Parcel constructor.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicBean implements Parcelable {

    /**
     * Android looks up this static field by name when unparcelling, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
    private String backgroundImgUrl;
    private String des;
    private long id;
    private String topic;
    /**
     * useCount is an int, while viewCount is kept as a String.
     */
    private int useCount;
    private String viewCount;

    public TopicBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getDes() {
        return des;
    }

    public long getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public int getUseCount() {
        return useCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is backgroundImgUrl, des, id, topic, useCount and viewCount, and the
        // Parcel constructor reads in exactly this sequence. The Strings go through writeString,
        // so null values are carried across as well.
        dest.writeString(this.backgroundImgUrl);
        dest.writeString(this.des);
        dest.writeLong(this.id);
        dest.writeString(this.topic);
        dest.writeInt(this.useCount);
        dest.writeString(this.viewCount);
    }

    /**
     * This constructor mirrors writeToParcel one field at a time; changing the order in one
     * without the other would shift values into the wrong fields.
     */
    public TopicBean(Parcel in) {
        this.backgroundImgUrl = in.readString();
        this.des = in.readString();
        this.id = in.readLong();
        this.topic = in.readString();
        this.useCount = in.readInt();
        this.viewCount = in.readString();
    }
}
