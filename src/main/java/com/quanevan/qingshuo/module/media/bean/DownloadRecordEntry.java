package com.quanevan.qingshuo.module.media.bean;

/**
 * Radio record data stored as JSON in extra1 of downloads made by earlier versions.
 */
public class DownloadRecordEntry {

    private long id;
    private long programId;
    private String title;
    private String programTitle;
    private String url;
    private String photoUrl;
    private int timeLength;

    public long getId() {
        return id;
    }

    public long getProgramId() {
        return programId;
    }

    public String getTitle() {
        return title;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getTimeLength() {
        return timeLength;
    }
}
