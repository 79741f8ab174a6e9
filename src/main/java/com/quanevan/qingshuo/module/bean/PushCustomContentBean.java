/*
 * A greenDAO entity that stores one push message's custom content: type, time, title, text and
 * data string, the related user, mentor, dynamic and jump ids, two counts, a detail url, a content
 * type and two coupon values. Every field has a getter and a setter, which the generated DAO uses
 * to read and fill each column.
 */
package com.quanevan.qingshuo.module.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PushCustomContentBean {
    /**
     * The boxed Long key can be null before the first insert, which lets greenDAO assign the row
     * id at that point.
     */
    @Id
    private Long id;
    /**
     * masterId is also boxed and may be null, while every primitive field always holds a value, 0
     * when it was never set.
     */
    private Long masterId;
    private int type;
    private long time;
    private String title;
    private String content;
    /**
     * data is an opaque string here; nothing in this type parses it.
     */
    private String data;
    private long userId;
    /**
     * accountType, type and contentType are bare int codes, and their meanings are fixed outside
     * this type.
     */
    private int accountType;
    private long mentorUserId;
    private long dynamicId;
    /**
     * noticeCount and signCount are plain ints with setters; nothing here keeps them non-negative.
     */
    private int noticeCount;
    private int signCount;
    private String detailUrl;
    private int contentType;
    private long jumpId;
    /**
     * The coupon values are ints, and this type applies no range check to them.
     */
    private int pourCoupon;
    private int heartCoupon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(long mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getJumpId() {
        return jumpId;
    }

    public void setJumpId(long jumpId) {
        this.jumpId = jumpId;
    }

    public int getPourCoupon() {
        return pourCoupon;
    }

    public void setPourCoupon(int pourCoupon) {
        this.pourCoupon = pourCoupon;
    }

    public int getHeartCoupon() {
        return heartCoupon;
    }

    public void setHeartCoupon(int heartCoupon) {
        this.heartCoupon = heartCoupon;
    }
}
