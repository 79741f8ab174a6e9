/*
 * Carries the player state and its queue through a Parcel: a state code, the list of PlayRecords
 * and the index of the current one. Several getters are aliases, both for the list and for the
 * current record. getRecord returns null instead of throwing when the index is out of range, so
 * callers must check for null.
 */
package com.quanevan.qingshuo.module.media.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放状态: state 0 done, 1 preparing, 2 playing, 3 paused, 4 stopped, 5 error; the queue and its current index.
 */
public class PlayStatus implements Parcelable {

    private int state;
    /**
     * Starts empty, but setPlayList or unparceling can make it null, which getSize treats as size
     * 0.
     */
    private List<PlayRecord> playList = new ArrayList<>();
    private int index;

    public PlayStatus() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<PlayRecord> getPlayList() {
        return playList;
    }

    public List<PlayRecord> getPlayRecords() {
        return playList;
    }

    public List<PlayRecord> getRecordList() {
        return playList;
    }

    public void setPlayList(List<PlayRecord> playList) {
        this.playList = playList;
    }

    /** The current index, under the name the course player reads it by (PlayerController.playAt(index) takes it). */
    public int getSpeed() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return playList == null ? 0 : playList.size();
    }

    public PlayRecord getRecord(int index) {
        // Covers index -1 and empty or null lists: with 3 records, index 3 gives null.
        return index >= 0 && index < getSize() ? playList.get(index) : null;
    }

    public PlayRecord getRecord() {
        return getRecord(index);
    }

    public PlayRecord getCurrent() {
        return getRecord(index);
    }

    public PlayRecord getCurrentRecord() {
        return getRecord(index);
    }

    protected PlayStatus(Parcel in) {
        state = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        playList = in.createTypedArrayList(PlayRecord.CREATOR);
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeTypedList(playList);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayStatus> CREATOR = new Creator<PlayStatus>() {
        @Override
        public PlayStatus createFromParcel(Parcel source) {
            return new PlayStatus(source);
        }

        @Override
        public PlayStatus[] newArray(int size) {
            return new PlayStatus[size];
        }
    };
}
