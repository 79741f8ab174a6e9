/*
 * Carries one study note, with its author, an image, the text, a creation time string, a count, a
 * hasAdmire flag and an optional nested child note, so it can pass between Android components as a
 * Parcelable. A Parcel has no field names, so writeToParcel and the Parcel constructor must use
 * the same order and the same types. CREATOR is the hook the platform uses to rebuild instances
 * and arrays.
 */
package com.quanevan.qingshuo.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyNoteItem implements Parcelable {

    private String id;
    private long userId;
    private String userNickname;
    private String userPhotoUrl;
    private String photoUrl;
    private String note;
    private String createdAt;
    private int count;
    private int hasAdmire;
    private StudyNoteItem childNote;

    public StudyNoteItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other would shift every later value into the wrong field, for example handing userId's
     * long to a string read.
     */
    protected StudyNoteItem(Parcel in) {
        id = in.readString();
        userId = in.readLong();
        userNickname = in.readString();
        userPhotoUrl = in.readString();
        photoUrl = in.readString();
        note = in.readString();
        createdAt = in.readString();
        count = in.readInt();
        hasAdmire = in.readInt();
        // The child note is unparcelled with this class's own loader, so a chain of nested notes
        // rebuilds to any depth. A child written as null comes back as null.
        childNote = in.readParcelable(StudyNoteItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(userId);
        dest.writeString(userNickname);
        dest.writeString(userPhotoUrl);
        dest.writeString(photoUrl);
        dest.writeString(note);
        dest.writeString(createdAt);
        dest.writeInt(count);
        dest.writeInt(hasAdmire);
        // Passing flags on writes the nested note under the same parcelling flags as its parent.
        dest.writeParcelable(childNote, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<StudyNoteItem> CREATOR = new Creator<StudyNoteItem>() {
        @Override
        public StudyNoteItem createFromParcel(Parcel in) {
            return new StudyNoteItem(in);
        }

        @Override
        public StudyNoteItem[] newArray(int size) {
            return new StudyNoteItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCount() {
        return count;
    }

    /**
     * count and hasAdmire are the only fields with setters. Every other field has no setter.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getHasAdmire() {
        return hasAdmire;
    }

    public void setHasAdmire(int hasAdmire) {
        this.hasAdmire = hasAdmire;
    }

    public StudyNoteItem getChildNote() {
        return childNote;
    }
}
