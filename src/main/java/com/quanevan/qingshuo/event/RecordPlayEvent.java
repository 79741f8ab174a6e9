/*
 * Mutable holder for an album id, a record id and a comment count, set one by one through setters.
 */
package com.quanevan.qingshuo.event;

public class RecordPlayEvent {
    /**
     * Each int stays 0 until its setter runs.
     */
    private int albumId;
    private int recordId;
    private int commentCount;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
