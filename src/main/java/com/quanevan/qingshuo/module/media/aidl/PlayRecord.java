/*
 * Carries one play item and its playback progress through a Parcel. id and extra identify the
 * item, while position, duration and bufferProgress track playback. create sets only id and extra,
 * leaving the numbers at 0 until the setters fill them. getExtra, getJson and getExtraJson all
 * return the same extra string.
 */
package com.quanevan.qingshuo.module.media.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放记录: id is the url or local path played, extra the item's JSON (MediaExtraJsonBean).
 */
public class PlayRecord implements Parcelable {

    private String id;
    private String extra;
    private int position;
    private int duration;
    private int bufferProgress;

    public PlayRecord() {
    }

    public static PlayRecord create(String id, String extra) {
        PlayRecord record = new PlayRecord();
        record.id = id;
        record.extra = extra;
        return record;
    }

    public String getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public String getJson() {
        return extra;
    }

    public String getExtraJson() {
        return extra;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Played share in percent of the duration (0 while the duration is unknown). */
    public int getProgress() {
        // The product is taken as a long: position 45000 with duration 90000 gives 4500000 / 90000
        // = 50. Positions above Integer.MAX_VALUE / 100 would overflow an int product.
        return duration > 0 ? (int) (position * 100L / duration) : 0;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    protected PlayRecord(Parcel in) {
        // Reads the fields in the order writeToParcel writes them; changing one order without the
        // other mixes up the values.
        id = in.readString();
        extra = in.readString();
        position = in.readInt();
        duration = in.readInt();
        bufferProgress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(extra);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeInt(bufferProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild records, including those inside PlayStatus's typed list.
     */
    public static final Creator<PlayRecord> CREATOR = new Creator<PlayRecord>() {
        @Override
        public PlayRecord createFromParcel(Parcel source) {
            return new PlayRecord(source);
        }

        @Override
        public PlayRecord[] newArray(int size) {
            return new PlayRecord[size];
        }
    };
}
