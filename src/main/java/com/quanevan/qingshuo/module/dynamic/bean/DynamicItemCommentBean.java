/*
 * Holds one comment on a feed item, with a quoted part, a like count and like state, and several
 * time strings. It is Parcelable so that comment lists can travel inside DynamicItemBean. Only a
 * Parcel constructor is declared, so the compiler supplies no no-arg constructor, and in Java code
 * new instances come from a Parcel through CREATOR. writeToParcel and that constructor must handle
 * every field in the same order and with the same types.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicItemCommentBean implements Parcelable {
    private String photoUrl;

    // 引用部分
    private String quoteNickname;
    private int gender;
    private String nickname;
    private long commentId;
    /**
     * DynamicItemBean.hasAudioUrl treats a comment of type 1 as holding an audio url in content.
     * This class gives no meaning to other type values.
     */
    private int type;
    private long userId;
    private String quoteContent;
    private int isMentorAnchor;

    /**
     * 评论
     */
    private String content;
    private int audioLength;
    private String timeStr;

    private int isTeacher;
    private String jobTime;
    private String createdAt;
    private int likeCount;
    private boolean hasLike;
    /**
     * id and commentId are two separate long fields, and both are parcelled. Neither is derived
     * from the other here.
     */
    private long id;
    private String dynamicId;
    /**
     * createdAt and createdAtStr are independent strings, and neither setter updates the other.
     */
    private String createdAtStr;

    public int getAudioLength() {
        return audioLength;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtStr() {
        return createdAtStr;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public String getJobTime() {
        return jobTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public String getQuoteNickname() {
        return quoteNickname;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtStr(String createdAtStr) {
        this.createdAtStr = createdAtStr;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public void setQuoteNickname(String quoteNickname) {
        this.quoteNickname = quoteNickname;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcelled contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the wire format and must match DynamicItemCommentBean(Parcel) field
        // for field. Adding or moving a field on one side only shifts every later read onto the
        // wrong value.
        dest.writeString(this.photoUrl);
        dest.writeString(this.quoteNickname);
        dest.writeInt(this.gender);
        dest.writeString(this.nickname);
        dest.writeLong(this.commentId);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeString(this.quoteContent);
        dest.writeInt(this.isMentorAnchor);
        dest.writeString(this.content);
        dest.writeInt(this.audioLength);
        dest.writeString(this.timeStr);
        dest.writeInt(this.isTeacher);
        dest.writeString(this.jobTime);
        dest.writeString(this.createdAt);
        dest.writeInt(this.likeCount);
        // hasLike is written as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.hasLike ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.dynamicId);
        dest.writeString(this.createdAtStr);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A string that was null when
     * written comes back as null, so content, nickname and the quote fields can still be null
     * after a round trip.
     */
    public DynamicItemCommentBean(Parcel in) {
        this.photoUrl = in.readString();
        this.quoteNickname = in.readString();
        this.gender = in.readInt();
        this.nickname = in.readString();
        this.commentId = in.readLong();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.quoteContent = in.readString();
        this.isMentorAnchor = in.readInt();
        this.content = in.readString();
        this.audioLength = in.readInt();
        this.timeStr = in.readString();
        this.isTeacher = in.readInt();
        this.jobTime = in.readString();
        this.createdAt = in.readString();
        this.likeCount = in.readInt();
        this.hasLike = in.readByte() != 0;
        this.id = in.readLong();
        this.dynamicId = in.readString();
        this.createdAtStr = in.readString();
    }

    /**
     * This static CREATOR is what Android's Parcel code and DynamicItemBean's createTypedArrayList
     * call to rebuild comments. newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DynamicItemCommentBean> CREATOR = new Parcelable.Creator<DynamicItemCommentBean>() {
        @Override
        public DynamicItemCommentBean createFromParcel(Parcel source) {
            return new DynamicItemCommentBean(source);
        }

        @Override
        public DynamicItemCommentBean[] newArray(int size) {
            return new DynamicItemCommentBean[size];
        }
    };
}
