/*
 * Holds two flags, a timestamp with its display text, a room id and a group id, and parcels all
 * six. setTimeMillis keeps the text in step with the time through ChatHelper.formatTime. The text
 * is parcelled as it is, not re-formatted on read, so both values survive a round trip.
 */
package com.quanevan.qingshuo.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.ui.chat.ChatHelper;

public class MentorServiceRoom implements Parcelable {

    private boolean enabled;
    private boolean locked;
    private long timeMillis;
    /**
     * This is set only through setTimeMillis or the Parcel constructor. It is null on a
     * default-constructed instance.
     */
    private String timeText;
    /**
     * Stays -1 until setRoomId is called, so a default instance parcels and restores -1.
     */
    private int roomId = -1;
    private String groupId;

    public MentorServiceRoom() {
        /* intentionally empty */
    }

    protected MentorServiceRoom(Parcel in) {
        // Booleans travel as single bytes, 1 or 0, and any non-zero byte reads back as true. The
        // read order must match writeToParcel field for field.
        enabled = in.readByte() != 0;
        locked = in.readByte() != 0;
        timeMillis = in.readLong();
        timeText = in.readString();
        roomId = in.readInt();
        groupId = in.readString();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        // Recomputing here keeps getTimeText matching the last time set. Before any call, the time
        // is 0 and the text is null.
        this.timeText = ChatHelper.formatTime(timeMillis);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTimeText() {
        return timeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeLong(timeMillis);
        dest.writeString(timeText);
        dest.writeInt(roomId);
        dest.writeString(groupId);
    }

    public static final Creator<MentorServiceRoom> CREATOR = new Creator<MentorServiceRoom>() {
        @Override
        public MentorServiceRoom createFromParcel(Parcel in) {
            return new MentorServiceRoom(in);
        }

        @Override
        public MentorServiceRoom[] newArray(int size) {
            return new MentorServiceRoom[size];
        }
    };
}
