/*
 * Pairs a comment total with a list of AudioColumnCommentBean; count is stored on its own, not
 * derived from the list.
 */
package com.quanevan.qingshuo.module.media.bean;

import java.util.List;

public class AudioColumnCommentListBean {

    private int count;
    private List<AudioColumnCommentBean> commentList;

    public int getCount() {
        return count;
    }

    public List<AudioColumnCommentBean> getCommentList() {
        return commentList;
    }
}
