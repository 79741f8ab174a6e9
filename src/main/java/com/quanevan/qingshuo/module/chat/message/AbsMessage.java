/*
 * Wraps an underlying message object of type RealMessage together with sender display data (avatar
 * URL or drawable ids, nickname, accounts, user type) that callers fill through setters. Two
 * messages are equal and hash alike exactly when they are the same concrete class and share a
 * message id, and they sort ascending by date. Id, date, status, read flags and ownership all come
 * from subclasses.
 */
package com.quanevan.qingshuo.module.chat.message;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsMessage<RealMessage> implements Comparable<AbsMessage> {

    /**
     * Constants returned by getMsgStatus; SOURCE retention means the annotation exists only for
     * compile-time checks and leaves nothing in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int Invalid = 0;
        int Sending = 1;
        int SendSuccess = 2;
        int SendFail = 3;
        int HasDeleted = 4;
    }

    /**
     * Sender fields start as empty strings or 0, so getters return these defaults until a setter
     * runs; 0 as a resource id means no drawable is set.
     */
    private String senderAvatar = "";
    @DrawableRes
    private int senderAvatarResId = 0;
    @DrawableRes
    private int senderAvatarPlaceHolderResId = 0;
    private String senderNickName = "";
    private String senderAccount = "";
    private String senderImAccount = "";
    private int senderUserType;
    private RealMessage realMessage;

    public AbsMessage(RealMessage realMessage) {
        this.realMessage = realMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means two different subclasses, such as
        // a ChatRoomMessage and a DynamicCommentMessage with the same id, are still unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AbsMessage that = (AbsMessage) obj;
        // getMsgId must return non-null here, since both equals and hashCode call a method on its
        // result.
        return getMsgId().equals(that.getMsgId());
    }

    public abstract long getMsgDate();

    public abstract String getMsgId();

    public RealMessage getRealMessage() {
        return realMessage;
    }

    public String getSenderAccount() {
        return senderAccount;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    @DrawableRes
    public int getSenderAvatarPlaceHolderResId() {
        return senderAvatarPlaceHolderResId;
    }

    @DrawableRes
    public int getSenderAvatarResId() {
        return senderAvatarResId;
    }

    public String getSenderImAccount() {
        return senderImAccount;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public int getSenderUserType() {
        return senderUserType;
    }

    @Status
    public abstract int getMsgStatus();

    @Override
    public int hashCode() {
        return getMsgId().hashCode();
    }

    public abstract boolean isOtherRead();

    public abstract boolean isRead();

    /**
     * 判断消息是不是由自己发送的
     */
    public abstract boolean isSelf();

    public void setRealMessage(RealMessage realMessage) {
        this.realMessage = realMessage;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setSenderAvatarPlaceHolderResId(@DrawableRes int senderAvatarPlaceHolderResId) {
        this.senderAvatarPlaceHolderResId = senderAvatarPlaceHolderResId;
    }

    public void setSenderAvatarResId(@DrawableRes int senderAvatarResId) {
        this.senderAvatarResId = senderAvatarResId;
    }

    public void setSenderImAccount(String senderImAccount) {
        this.senderImAccount = senderImAccount;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderUserType(int senderUserType) {
        this.senderUserType = senderUserType;
    }

    @Override
    public int compareTo(@NonNull AbsMessage o) {
        // Ascending by message date. Two messages with the same date compare as 0.
        return Long.compare(getMsgDate(), o.getMsgDate());
    }

}
