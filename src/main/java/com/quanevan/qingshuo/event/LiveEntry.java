/*
 * Carries a live room id and an int mode between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, liveId then mode, or the two ints
 * arrive swapped.
 */
package com.quanevan.qingshuo.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加入直播间的实体
 */
public class LiveEntry implements Parcelable {

    private int liveId;
    /**
     * This is 0 when the object is built from an id alone. Call setMode before parcelling if
     * another value is needed.
     */
    private int mode = 0;

    public LiveEntry(int id) {
        liveId = id;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Any field added here must be written at
     * the same position there.
     */
    protected LiveEntry(Parcel in) {
        liveId = in.readInt();
        mode = in.readInt();
    }

    public int getLiveId() {
        return liveId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "LiveEntry{" +
                "liveId=" + liveId +
                ", mode=" + mode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(liveId);
        dest.writeInt(mode);
    }

    public static final Creator<LiveEntry> CREATOR = new Creator<LiveEntry>() {
        @Override
        public LiveEntry createFromParcel(Parcel in) {
            return new LiveEntry(in);
        }

        @Override
        public LiveEntry[] newArray(int size) {
            return new LiveEntry[size];
        }
    };
}
