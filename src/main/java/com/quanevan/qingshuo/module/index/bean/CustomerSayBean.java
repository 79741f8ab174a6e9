/*
 * Carries one customer review: the text, the author's nickname and photo, a creation time and an
 * order index. It also has a good count kept as text, and the mentor both as an id string and as a
 * nested MentorsV2Bean. Getters and setters do no checks. Unset strings and objects stay null, and
 * unset numbers stay 0.
 */
package com.quanevan.qingshuo.module.index.bean;

public class CustomerSayBean {
    private long createdAt;
    private String evaluationContent;
    /**
     * A String, so callers must parse it before doing arithmetic.
     */
    private String goodNumber;
    private MentorsV2Bean mentor;
    /**
     * Separate from mentor; setting one does not update the other.
     */
    private String mentorId;
    private String nickname;
    private int orderIndex;
    private String photoUrl;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public MentorsV2Bean getMentor() {
        return mentor;
    }

    public String getMentorId() {
        return mentorId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setMentor(MentorsV2Bean mentor) {
        this.mentor = mentor;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
