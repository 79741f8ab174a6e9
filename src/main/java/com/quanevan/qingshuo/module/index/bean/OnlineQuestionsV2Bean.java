/*
 * One online question with its poster, a comment summary and warm data. Most fields are read-only,
 * but warmNum, hasWarm and warms have setters, so a caller can update the warm count, the hasWarm
 * flag and the warm list in place on the same object.
 */
package com.quanevan.qingshuo.module.index.bean;

import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;

import java.util.List;

public class OnlineQuestionsV2Bean {

    private int id;
    private String title;
    private String content;
    private int anonymous;
    private String nickname;
    private String photoUrl;
    /**
     * An int count kept separately from commentList; nothing here ties it to the list's size.
     */
    private int commentsNum;
    /**
     * Commenters' head images as plain strings, kept apart from commentList, which holds
     * CommentList entries.
     */
    private List<String> commentUserHeader;
    private List<CommentList> commentList;
    private int warmNum;
    private boolean hasWarm;
    private List<DynamicWarmItemBean> warms;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public List<String> getCommentUserHeader() {
        return commentUserHeader;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }
}
