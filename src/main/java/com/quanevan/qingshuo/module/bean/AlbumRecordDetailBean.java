/*
 * Every field except hasPraised and praiseCount has only a getter, so the record is read-only once
 * filled, apart from its praise state.
 */
package com.quanevan.qingshuo.module.bean;

import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumBean;

import java.util.List;

/**
 * One radio record with its album, anchor, counts, related albums and first comments.
 */
public class AlbumRecordDetailBean {

    private int id;
    private String title;
    private String description;
    private String url;
    private String photoUrl;
    /**
     * createdAt is kept as text; this type never parses it into a date.
     */
    private String createdAt;
    private int playTimes;
    /**
     * hasPraised and praiseCount are set separately, and nothing here keeps the count in step with
     * the flag, so a caller that toggles praise must update both.
     */
    private int hasPraised;
    private int praiseCount;
    private int commentCount;
    /**
     * The program fields describe the album the record belongs to, held flat in this object rather
     * than as a nested one.
     */
    private int programId;
    private String programTitle;
    private String programImage;
    private int programCollect;
    private int anchorId;
    private String anchorPhotoUrl;
    private int classifyId;
    /**
     * Both lists stay null when never filled, so callers must check before iterating; an empty
     * list and a missing one are distinct.
     */
    private List<RadioAlbumBean> relatedSuggest;
    private List<AlbumRecordCommentBean> commentList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramImage() {
        return programImage;
    }

    public int getProgramCollect() {
        return programCollect;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getAnchorPhotoUrl() {
        return anchorPhotoUrl;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public List<RadioAlbumBean> getRelatedSuggest() {
        return relatedSuggest;
    }

    public List<AlbumRecordCommentBean> getCommentList() {
        return commentList;
    }
}
