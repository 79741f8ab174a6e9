/*
 * Holds one comment on a dynamic post, together with an optional quoted comment that it replies
 * to, stored in the flat quote* fields. Most members only store and return values. hasAudioUrl is
 * the one piece of logic: it decides whether a given audio address belongs to this comment or to
 * its quote. It relies on type 1 meaning a voice message whose content field holds the audio
 * address.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import com.quanevan.qingshuo.module.index.bean.CommentBean;

import app.util.EmptyUtils;

public class DynamicDetailCommentBean {

    private int anonymous;
    private int audioLength;
    /**
     * A nested CommentBean kept alongside the flat quote* fields; this class does not keep the two
     * in step.
     */
    private CommentBean comment;
    /**
     * commentId, id and userId are longs, while dynamicId is a String.
     */
    private long commentId;
    private String content;
    private String createdAt;
    private String createdAtStr;
    private String dynamicId;
    private int gender;
    private boolean hasLike;
    private long id;
    private String imAccount;
    private int isMentorAnchor;
    private int isTeacher;
    private int likeCount;
    private String nickname;
    private String photoUrl;
    private String quoteContent;
    /**
     * The quote* fields describe the quoted comment, and quoteType uses the same convention as
     * type, so 1 marks quoteContent as an audio address.
     */
    private int quoteType;
    private String quoteNickname;
    private int quoteIsMentorAnchor;
    private int quoteAudioLength;
    private String timeStr;
    private int type;
    private long userId;

    public DynamicDetailCommentBean() {
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public CommentBean getComment() {
        return comment;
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

    public String getImAccount() {
        return imAccount;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public int getIsTeacher() {
        return isTeacher;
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

    public int getQuoteType() {
        return quoteType;
    }

    public String getQuoteNickname() {
        return quoteNickname;
    }

    public int getQuoteIsMentorAnchor() {
        return quoteIsMentorAnchor;
    }

    public int getQuoteAudioLength() {
        return quoteAudioLength;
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

    // the comment itself or its quoted comment may be a voice message (type 1)
    public boolean hasAudioUrl(String audioUrl) {
        // An empty address returns false before any field is read, so no content comparison takes
        // place.
        if (EmptyUtils.isEmpty(audioUrl)) return false;
        // Only a type-1 comment takes part in the comparison, and the match must be exact string
        // equality.
        if (type == 1 && content.equals(audioUrl)) return true;
        return getQuoteType() == 1 && getQuoteContent().equals(audioUrl);
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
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

    /**
     * Sets only the liked flag; likeCount is left unchanged.
     */
    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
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

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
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
}
