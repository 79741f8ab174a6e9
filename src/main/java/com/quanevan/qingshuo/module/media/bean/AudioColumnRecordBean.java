/*
 * Read-only lesson data: id identifies the lesson, parentId its column, mediaUrl the audio to
 * play, and timeLength its length as an int. The column's title, cover and author are carried with
 * each lesson.
 */
package com.quanevan.qingshuo.module.media.bean;

/**
 * A lesson of an audio column, with the column it belongs to (parentId, parentTitle,
 * parentImageUrl, author).
 */
public class AudioColumnRecordBean {

    private long id;
    private long parentId;
    private String title;
    private String mediaUrl;
    private int timeLength;
    private String parentTitle;
    private String parentImageUrl;
    private String author;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getParentImageUrl() {
        return parentImageUrl;
    }

    public String getAuthor() {
        return author;
    }
}
