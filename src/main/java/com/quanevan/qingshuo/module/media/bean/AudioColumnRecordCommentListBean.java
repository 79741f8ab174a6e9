/*
 * Pairs a comment total with a list of AudioColumnRecordCommentBean; count is stored on its own,
 * not derived from the list.
 */
package com.quanevan.qingshuo.module.media.bean;

import java.util.List;

public class AudioColumnRecordCommentListBean {

    private int count;
    private List<AudioColumnRecordCommentBean> commentList;

    public int getCount() {
        return count;
    }

    public List<AudioColumnRecordCommentBean> getCommentList() {
        return commentList;
    }
}
