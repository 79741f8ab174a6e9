/*
 * Data for a course detail page. It holds the current course info, its package id and share link,
 * the note count and whether it was bought. It also holds an int member flag and a list of
 * free-listen courses. All fields are read-only here.
 */
package com.quanevan.qingshuo.module.course.bean;

import java.util.List;

public class CourseDetailsBean {

    private CourseInfoBean data;
    private long packageId;
    private String shareUrl;
    private int noteCount;
    private boolean buy;
    private int isMember;
    private List<CourseInfoBean> freeListenList;

    public CourseInfoBean getData() {
        return data;
    }

    public long getPackageId() {
        return packageId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public boolean isBuy() {
        return buy;
    }

    public int getIsMember() {
        return isMember;
    }

    public List<CourseInfoBean> getFreeListenList() {
        return freeListenList;
    }
}
