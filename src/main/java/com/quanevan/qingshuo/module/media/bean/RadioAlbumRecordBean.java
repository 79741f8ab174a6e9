/*
 * One radio record inside an album, read-only after parsing. MediaExtraJsonBean.transform turns it
 * into play data, using programId, programTitle and programPhotoUrl as the parent and nickName as
 * the author.
 */
package com.quanevan.qingshuo.module.media.bean;

public class RadioAlbumRecordBean {

    private int id;
    private String title;
    private String description;
    private String photoUrl;
    private String url;
    /**
     * A long, narrowed to int when MediaExtraJsonBean copies it into length.
     */
    private long timeLength;
    private int playTimes;
    private int scanTimes;
    /**
     * A raw value kept next to createdStr, the text form of the same time.
     */
    private long createdAt;
    private String createdStr;
    /**
     * An int here, widened to long when it becomes MediaExtraJsonBean.parentId.
     */
    private int programId;
    private String programTitle;
    private String programPhotoUrl;
    private String nickName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUrl() {
        return url;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramPhotoUrl() {
        return programPhotoUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
