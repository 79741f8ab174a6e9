package com.quanevan.qingshuo.module.index.bean;

import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemCommentBean;

/**
 * One dynamic of the home page (dynamicList); anonymous 0 hides the poster, comment is the
 * mentor's voice reply, if any.
 */
public class IndexDynamicBean {

    private int anonymous;
    private String nickname;
    private String photoUrl;
    private String content;
    private DynamicItemCommentBean comment;

    public int getAnonymous() {
        return anonymous;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getContent() {
        return content;
    }

    public DynamicItemCommentBean getComment() {
        return comment;
    }
}
