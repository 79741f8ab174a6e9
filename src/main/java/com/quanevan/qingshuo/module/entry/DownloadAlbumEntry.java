/*
 * A plain in-memory holder, not a greenDAO entity. It groups an album's id, title, image url and
 * total size with a mutable list of its downloaded record entries.
 */
package com.quanevan.qingshuo.module.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A downloaded album: the finished records that share one parent album.
 */
public class DownloadAlbumEntry {
    /**
     * A long here, while DownloadRecordStrategyEntry keeps albumId as an int. Comparing the two
     * widens the record's value.
     */
    private long albumId;
    private String title;
    private String imageUrl;
    private long size;
    /**
     * Starts as an empty list, so a new entry has no records and callers can add to it without a
     * null check. There is no setter, so this list stays the entry's only record list.
     */
    private List<DownloadRecordStrategyEntry> recordList = new ArrayList<>();

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Returns the live list itself, so adding or removing through it changes this entry.
     */
    public List<DownloadRecordStrategyEntry> getRecordList() {
        return recordList;
    }
}
