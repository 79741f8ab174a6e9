/*
 * Carries one mentor-selection round: consultation and pourout ids, two countdowns, a maximum
 * number and the list of candidate mentors. It implements Parcelable so the whole set can cross
 * Android component boundaries. The Parcel constructor, reached through CREATOR, reads the fields
 * in exactly the order writeToParcel writes them, and the mentor list is nested through
 * PourSelectMentorItemBean.CREATOR.
 */
package com.quanevan.qingshuo.module.pour.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PourSelectMentorBean implements Parcelable {

    private String consultationId;
    private String pouroutId;
    private int countdown;
    private int mentorCountdown;
    private int maxNumber;
    private List<PourSelectMentorItemBean> mentorInfoList;

    /**
     * Reads two strings, three ints and then the typed list; any change to this sequence must be
     * mirrored in writeToParcel, or every later value is read from the wrong position.
     */
    public PourSelectMentorBean(Parcel in) {
        consultationId = in.readString();
        pouroutId = in.readString();
        countdown = in.readInt();
        mentorCountdown = in.readInt();
        maxNumber = in.readInt();
        // createTypedArrayList rebuilds each element with the item CREATOR, and a null list
        // written by writeTypedList comes back as null.
        mentorInfoList = in.createTypedArrayList(PourSelectMentorItemBean.CREATOR);
    }

    public static final Creator<PourSelectMentorBean> CREATOR = new Creator<PourSelectMentorBean>() {
        @Override
        public PourSelectMentorBean createFromParcel(Parcel in) {
            return new PourSelectMentorBean(in);
        }

        @Override
        public PourSelectMentorBean[] newArray(int size) {
            return new PourSelectMentorBean[size];
        }
    };

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getMentorCountdown() {
        return mentorCountdown;
    }

    public void setMentorCountdown(int mentorCountdown) {
        this.mentorCountdown = mentorCountdown;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public List<PourSelectMentorItemBean> getMentorInfoList() {
        return mentorInfoList;
    }

    public void setMentorInfoList(List<PourSelectMentorItemBean> mentorInfoList) {
        this.mentorInfoList = mentorInfoList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing flattened here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consultationId);
        dest.writeString(pouroutId);
        dest.writeInt(countdown);
        dest.writeInt(mentorCountdown);
        dest.writeInt(maxNumber);
        dest.writeTypedList(mentorInfoList);
    }
}
