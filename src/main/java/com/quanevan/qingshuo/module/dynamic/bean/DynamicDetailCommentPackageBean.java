/*
 * Wraps one page of comments for a dynamic post, with a total count and two lists of
 * DynamicDetailCommentBean. The class only stores and returns these values.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import java.util.List;

public class DynamicDetailCommentPackageBean {

    /**
     * A separate value from the list sizes; nothing here derives it from them.
     */
    private int commentCount;
    /**
     * commentList and records are independent fields of the same type, and either may stay null if
     * it is never set.
     */
    private List<DynamicDetailCommentBean> commentList;
    private List<DynamicDetailCommentBean> records;

    public DynamicDetailCommentPackageBean() {
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<DynamicDetailCommentBean> getCommentList() {
        return commentList;
    }

    public List<DynamicDetailCommentBean> getRecords() {
        return records;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<DynamicDetailCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setRecords(List<DynamicDetailCommentBean> records) {
        this.records = records;
    }
}
