/*
 * Read-only holder for one evaluation row. Every field is private and has only a getter, so values
 * come from whatever populates the object, and unset fields stay null or zero.
 */
package com.quanevan.qingshuo.module.order.bean;

import java.util.List;

/**
 * One evaluation of an order as the order detail lists it.
 */
public class EvaluateListBean {

    private String photoUrl;
    private String nickname;
    /**
     * The score is a float, so a fractional rating such as 4.5 is kept exactly as given.
     */
    private float score;
    private String time;
    private int methodId;
    private String content;
    /**
     * A plain list of strings; it stays null unless populated.
     */
    private List<String> commentModelContents;
    private String reply;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public float getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getCommentModelContents() {
        return commentModelContents;
    }

    public String getReply() {
        return reply;
    }
}
