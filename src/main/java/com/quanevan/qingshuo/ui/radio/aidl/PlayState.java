/*
 * Snapshot of a player's state that can be sent through a Parcel: an integer status, the list of
 * PlayRecord entries, a play index, duration, progress and sequence. The records are written with
 * writeTypedList and read back through PlayRecord.CREATOR, so the nested records travel inside the
 * same parcel as the state fields.
 */
package com.quanevan.qingshuo.ui.radio.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放状态
 */
public class PlayState implements Parcelable {

    private int status = 0;
    /**
     * Starts as an empty list, so a default-constructed state returns a non-null list from
     * getRecordList until setRecordList replaces it.
     */
    private List<PlayRecord> recordList = new ArrayList<>();
    private int playIndex;
    private int duration;
    private int progress;
    private int sequence;

    public PlayState() {

    }

    protected PlayState(Parcel in) {
        this.status = in.readInt();
        // Returns null rather than an empty list when a null list was written, so a state that
        // crosses a parcel can carry a null record list.
        this.recordList = in.createTypedArrayList(PlayRecord.CREATOR);
        this.playIndex = in.readInt();
        this.duration = in.readInt();
        this.progress = in.readInt();
        this.sequence = in.readInt();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this state.
     */
    public List<PlayRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PlayRecord> recordList) {
        this.recordList = recordList;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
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

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: status, records, playIndex, duration,
     * progress, sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeTypedList(this.recordList);
        dest.writeInt(this.playIndex);
        dest.writeInt(this.duration);
        dest.writeInt(this.progress);
        dest.writeInt(this.sequence);
    }

    public static final Parcelable.Creator<PlayState> CREATOR = new Parcelable.Creator<PlayState>() {
        @Override
        public PlayState createFromParcel(Parcel source) {
            return new PlayState(source);
        }

        @Override
        public PlayState[] newArray(int size) {
            return new PlayState[size];
        }
    };
}
