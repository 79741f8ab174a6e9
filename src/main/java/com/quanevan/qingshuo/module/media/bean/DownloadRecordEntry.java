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

    /**
     * The entry of an album record, with the cover shown for it.
     */
    public static DownloadRecordEntry build(com.quanevan.qingshuo.module.bean.AlbumRecordBean bean, String photoUrl) {
        DownloadRecordEntry entry = new DownloadRecordEntry();
        entry.id = bean.getId();
        entry.programId = bean.getProgramId();
        entry.title = bean.getTitle();
        entry.url = bean.getUrl();
        entry.photoUrl = photoUrl;
        entry.timeLength = (int) bean.getTimeLength();
        return entry;
    }
}
