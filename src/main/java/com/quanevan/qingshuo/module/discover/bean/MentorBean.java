/*
 * Plain mutable holder for one mentor's summary data: ids, profile text, audio introduction,
 * counters, price and category data. It has no logic beyond getters and setters. Each setter
 * stores the given value or reference as is, and each getter returns it, so a list taken from
 * getCategoryList is the object itself, not a copy. Fields that are never set keep their Java
 * defaults: 0 for numbers and null for strings. The one exception is categoryList, which starts as
 * an empty list.
 */
package com.quanevan.qingshuo.module.discover.bean;

import java.util.ArrayList;
import java.util.List;

public class MentorBean {

    /**
     * jobTime is a long and jobTimeLength further down is an int. They are two separate stored
     * values, and nothing in this class derives one from the other.
     */
    private long jobTime; //导师从业时间
    private int introduceLength; //语音时长
    private int recommend; //推荐度
    private String audioIntroduceUrl; //语音介绍
    private String mobileRegion; //服务地址
    private String consultMethods;//咨询方式
    private long userId; //用户ID
    private String photoUrl; //用户头像
    /**
     * Category data is held twice, as the string categoryIds and as categoryList. The two fields
     * are independent, so setting one does not update the other.
     */
    private String categoryIds; //导师分类
    private int consultService; //接待次数
    private int listenedTimes;//听过次数
    private int teacherId; //老师ID
    /**
     * Stored as a float, so a value such as 0.1 is held only approximately; format it before
     * display rather than printing the raw float.
     */
    private float price; //导师报价
    /**
     * Only stored here. This class does not sort anything by sortOrder.
     */
    private int sortOrder;
    private int jobTimeLength;//从业时长
    private String name;//真实姓名
    /**
     * Starts as an empty ArrayList, so getCategoryList returns a non-null list until
     * setCategoryList is given null.
     */
    private List<String> categoryList = new ArrayList<>();//导师分类列表
    private String motto;//导师座右铭
    /**
     * Stored as a raw int with no values defined in this class.
     */
    private int online;


    /**
     * A string field, separate from the numeric userId and teacherId, with no link between them in
     * this class.
     */
    private String mentorIds;

    public long getJobTime() {
        return jobTime;
    }

    public void setJobTime(long jobTime) {
        this.jobTime = jobTime;
    }

    public int getIntroduceLength() {
        return introduceLength;
    }

    public void setIntroduceLength(int introduceLength) {
        this.introduceLength = introduceLength;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public String getMobileRegion() {
        return mobileRegion;
    }

    public void setMobileRegion(String mobileRegion) {
        this.mobileRegion = mobileRegion;
    }

    public String getConsultMethods() {
        return consultMethods;
    }

    public void setConsultMethods(String consultMethods) {
        this.consultMethods = consultMethods;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }


    public int getConsultService() {
        return consultService;
    }

    public void setConsultService(int consultService) {
        this.consultService = consultService;
    }

    public int getListenedTimes() {
        return listenedTimes;
    }

    public void setListenedTimes(int listenedTimes) {
        this.listenedTimes = listenedTimes;
    }


    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getJobTimeLength() {
        return jobTimeLength;
    }

    public void setJobTimeLength(int jobTimeLength) {
        this.jobTimeLength = jobTimeLength;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    /**
     * Replaces the list reference itself. Later changes made to the caller's list are seen through
     * getCategoryList.
     */
    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getMentorIds() {
        return mentorIds;
    }

    public void setMentorIds(String mentorIds) {
        this.mentorIds = mentorIds;
    }
}
