/*
 * A plain mutable holder for one downloaded record: its album and record ids, comment count,
 * title, url, time length and size. It has no persistence of its own and no annotations, so it
 * lives only in memory.
 */
package com.quanevan.qingshuo.module.entry;

/**
 * One downloaded record of an album, as listed on the record download screen.
 */
public class DownloadRecordStrategyEntry {
    /**
     * albumId is an int, unlike the long albumId in DownloadAlbumEntry, so matching a record to an
     * album compares the two after widening.
     */
    private int albumId;
    private int recordId;
    private int commentCount;
    private String title;
    private String url;
    private int timeLength;
    /**
     * size is a long while timeLength is an int. Every field is a primitive or a String with a
     * setter, so unset numbers read as 0 and unset strings as null.
     */
    private long size;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
