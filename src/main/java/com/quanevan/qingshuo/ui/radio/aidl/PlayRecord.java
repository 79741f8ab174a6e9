/*
 * Holds one playback entry, made up of a URL with its duration, progress, sequence number and an
 * extra string. It flattens itself to and from an Android Parcel so it can be passed between
 * processes.
 */
package com.quanevan.qingshuo.ui.radio.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放记录
 */
public class PlayRecord implements Parcelable {

    private String url;
    private int duration;
    private int progress;
    private int sequence;
    private String extra;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them back: url, duration,
        // progress, sequence, extra. Adding or reordering a field on one side only would shift
        // every later read.
        dest.writeString(this.url);
        dest.writeInt(this.duration);
        dest.writeInt(this.progress);
        dest.writeInt(this.sequence);
        dest.writeString(this.extra);
    }

    public PlayRecord() {
    }

    protected PlayRecord(Parcel in) {
        this.url = in.readString();
        this.duration = in.readInt();
        this.progress = in.readInt();
        this.sequence = in.readInt();
        this.extra = in.readString();
    }

    /**
     * Parcel's typed-list methods use this to rebuild each record, as PlayState does when it reads
     * its record list.
     */
    public static final Parcelable.Creator<PlayRecord> CREATOR = new Parcelable.Creator<PlayRecord>() {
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
