/*
 * Flattens radio records, courses, audio-column lessons and download entries into one JSON-ready
 * bean. It does this through four static transform overloads, each of which stamps mediaType and
 * copies the source's fields into the shared slots. Slots that an overload does not copy keep
 * their Java defaults (0, null or false). Readers should therefore branch on mediaType before
 * relying on packageId, type, buy, author or parentImageUrl. The setters let other code fill or
 * adjust the bean after a transform.
 */
package com.quanevan.qingshuo.module.media.bean;

import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;

/**
 * The item data carried as JSON with each play record and download: mediaType 0 audio-column
 * lesson, 1 radio, 2 course.
 */
public class MediaExtraJsonBean {

    /**
     * Set by each transform to a fixed code; a download entry gets 1, the same code as a radio
     * record.
     */
    private int mediaType;
    private long id;
    private long parentId;
    /**
     * Only the course overload fills this, with the same value it puts in parentId; the other
     * overloads leave it 0.
     */
    private long packageId;
    private String title;
    private String parentTitle;
    private String mediaUrl;
    private String imageUrl;
    private String parentImageUrl;
    private String author;
    /**
     * None of the four transform overloads fills this or authorUserType, so both stay 0 unless a
     * setter is called.
     */
    private long authorUserId;
    private int authorUserType;
    /**
     * Copied from each source's duration field; the radio overload narrows a long to int, keeping
     * only the low 32 bits.
     */
    private int length;
    /**
     * Only the course overload fills type and buy; other media types carry 0 and false.
     */
    private int type;
    private boolean buy;

    /**
     * Uses the radio's program as the parent and nickName as the author; packageId, type and buy
     * stay at their defaults.
     */
    public static MediaExtraJsonBean transform(RadioAlbumRecordBean bean) {
        MediaExtraJsonBean extra = new MediaExtraJsonBean();
        extra.setMediaType(1);
        extra.setId(bean.getId());
        extra.setTitle(bean.getTitle());
        extra.setMediaUrl(bean.getUrl());
        extra.setImageUrl(bean.getPhotoUrl());
        extra.setLength((int) bean.getTimeLength());
        extra.setParentId(bean.getProgramId());
        extra.setParentTitle(bean.getProgramTitle());
        extra.setParentImageUrl(bean.getProgramPhotoUrl());
        extra.setAuthor(bean.getNickName());
        return extra;
    }

    /**
     * Maps a course lesson with the package as both parentId and packageId, the lesson name as
     * title and the course title as parentTitle; author and parentImageUrl stay null.
     */
    public static MediaExtraJsonBean transform(CourseInfoBean bean) {
        MediaExtraJsonBean extra = new MediaExtraJsonBean();
        extra.setMediaType(2);
        extra.setId(bean.getId());
        extra.setParentId(bean.getPackageId());
        extra.setPackageId(bean.getPackageId());
        extra.setTitle(bean.getName());
        extra.setParentTitle(bean.getTitle());
        extra.setMediaUrl(bean.getAudioFile());
        extra.setImageUrl(bean.getCover());
        extra.setLength(bean.getAudioLength());
        extra.setType(bean.getType());
        extra.setBuy(bean.isBuy());
        return extra;
    }

    /**
     * The column's parent image fills both imageUrl and parentImageUrl, because no separate lesson
     * image is read here.
     */
    public static MediaExtraJsonBean transform(AudioColumnRecordBean bean) {
        MediaExtraJsonBean extra = new MediaExtraJsonBean();
        extra.setMediaType(0);
        extra.setId(bean.getId());
        extra.setParentId(bean.getParentId());
        extra.setTitle(bean.getTitle());
        extra.setParentTitle(bean.getParentTitle());
        extra.setMediaUrl(bean.getMediaUrl());
        extra.setImageUrl(bean.getParentImageUrl());
        extra.setParentImageUrl(bean.getParentImageUrl());
        extra.setAuthor(bean.getAuthor());
        extra.setLength(bean.getTimeLength());
        return extra;
    }

    /**
     * Stamped 1 like the radio overload, but author and parentImageUrl are not copied, so a bean
     * built from a download lacks them.
     */
    public static MediaExtraJsonBean transform(DownloadRecordEntry entry) {
        MediaExtraJsonBean extra = new MediaExtraJsonBean();
        extra.setMediaType(1);
        extra.setId(entry.getId());
        extra.setParentId(entry.getProgramId());
        extra.setTitle(entry.getTitle());
        extra.setParentTitle(entry.getProgramTitle());
        extra.setMediaUrl(entry.getUrl());
        extra.setImageUrl(entry.getPhotoUrl());
        extra.setLength(entry.getTimeLength());
        return extra;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParentImageUrl() {
        return parentImageUrl;
    }

    public void setParentImageUrl(String parentImageUrl) {
        this.parentImageUrl = parentImageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public int getAuthorUserType() {
        return authorUserType;
    }

    public void setAuthorUserType(int authorUserType) {
        this.authorUserType = authorUserType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
