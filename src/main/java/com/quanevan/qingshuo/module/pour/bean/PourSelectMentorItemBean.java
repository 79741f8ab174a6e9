/*
 * Describes one mentor candidate: identity, profile text, a voice-intro audio, several int status
 * codes, two rates held as doubles and a list of category strings, with a plain getter and setter
 * for each. It implements Parcelable so that PourSelectMentorBean can nest a list of these through
 * CREATOR. The Parcel constructor and writeToParcel handle a fixed set of the fields in one shared
 * order, and the remaining fields are filled only through their setters.
 */
package com.quanevan.qingshuo.module.pour.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PourSelectMentorItemBean implements Parcelable {

    private String mentorUserId;
    private String mentorId;
    private String nickname;
    private String photoUrl;
    private int gender;
    private String profile;
    private String avgConsultationTime;
    private String imAccount;
    private String title;
    private String motto;
    private int age;
    private String superLabel;
    /**
     * audioLength, serviceNum and userCount are held as Strings, so any arithmetic on them needs
     * parsing by the caller first.
     */
    private String audioLength;
    private String audioIntroduceUrl;
    private String serviceNum;
    /**
     * phoneStatus and pouroutPhoneStatus are both ints and sit next to each other in the parcel
     * order, so swapping them on only one side would silently exchange their values with no error.
     */
    private int phoneStatus;
    private int imOnline;
    private double renewalRate;
    private String userCount;
    private double callRate;
    private int pouroutPhoneStatus;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so after unparceling it
     * is an ArrayList, and a null list comes back as null.
     */
    private List<String> categoryList;

    /**
     * Reads 18 values in the same order writeToParcel writes them: strings and ints interleaved,
     * then the category list, two strings and callRate last. A Parcel holds no field names, so
     * inserting, removing or reordering a read without the matching write shifts every later value
     * onto the wrong field.
     */
    public PourSelectMentorItemBean(Parcel in) {
        mentorUserId = in.readString();
        mentorId = in.readString();
        nickname = in.readString();
        photoUrl = in.readString();
        gender = in.readInt();
        profile = in.readString();
        imAccount = in.readString();
        title = in.readString();
        motto = in.readString();
        age = in.readInt();
        audioIntroduceUrl = in.readString();
        phoneStatus = in.readInt();
        pouroutPhoneStatus = in.readInt();
        imOnline = in.readInt();
        categoryList = in.createStringArrayList();
        audioLength = in.readString();
        userCount = in.readString();
        callRate = in.readDouble();
    }

    /**
     * PourSelectMentorBean calls this through createTypedArrayList to rebuild each element of its
     * mentor list.
     */
    public static final Creator<PourSelectMentorItemBean> CREATOR = new Creator<PourSelectMentorItemBean>() {
        @Override
        public PourSelectMentorItemBean createFromParcel(Parcel in) {
            return new PourSelectMentorItemBean(in);
        }

        @Override
        public PourSelectMentorItemBean[] newArray(int size) {
            return new PourSelectMentorItemBean[size];
        }
    };

    public int getImOnline() {
        return imOnline;
    }

    public void setImOnline(int imOnline) {
        this.imOnline = imOnline;
    }

    public String getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(String mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAvgConsultationTime() {
        return avgConsultationTime;
    }

    public void setAvgConsultationTime(String avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSuperLabel() {
        return superLabel;
    }

    public void setSuperLabel(String superLabel) {
        this.superLabel = superLabel;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public double getRenewalRate() {
        return renewalRate;
    }

    public void setRenewalRate(double renewalRate) {
        this.renewalRate = renewalRate;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public double getCallRate() {
        return callRate;
    }

    public void setCallRate(double callRate) {
        this.callRate = callRate;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public int getPouroutPhoneStatus() {
        return pouroutPhoneStatus;
    }

    public void setPouroutPhoneStatus(int pouroutPhoneStatus) {
        this.pouroutPhoneStatus = pouroutPhoneStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mentorUserId);
        dest.writeString(mentorId);
        dest.writeString(nickname);
        dest.writeString(photoUrl);
        dest.writeInt(gender);
        dest.writeString(profile);
        dest.writeString(imAccount);
        dest.writeString(title);
        dest.writeString(motto);
        dest.writeInt(age);
        dest.writeString(audioIntroduceUrl);
        dest.writeInt(phoneStatus);
        dest.writeInt(pouroutPhoneStatus);
        dest.writeInt(imOnline);
        dest.writeStringList(categoryList);
        dest.writeString(audioLength);
        dest.writeString(userCount);
        dest.writeDouble(callRate);
    }
}
