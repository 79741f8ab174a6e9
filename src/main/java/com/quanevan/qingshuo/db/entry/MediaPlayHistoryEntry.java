package com.quanevan.qingshuo.db.entry;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MediaPlayHistoryEntry {

    @Id(autoincrement = true)
    private Long id;

    // 媒体类型
    private int mediaType;

    // 子集id
    private long childId;
    // 录音集id
    private long parentId;

    // 音频名称
    private String childTitle;
    // 录音集名称
    private String parentTitle;

    // 音频封面
    private String imageUrl;
    // 录音集封面
    private String parentImageUrl;

    // 作者
    private String author;

    // 作者id
    private long authorUserId;

    // 作者类型
    private int authorUserType;

    // 收听时间
    private long updateAt;

    // 播放进度
    private long lastPlayPosition;


    @Generated(hash = 1770323216)
    public MediaPlayHistoryEntry(Long id, int mediaType, long childId,
            long parentId, String childTitle, String parentTitle,
            String imageUrl, String parentImageUrl, String author,
            long authorUserId, int authorUserType, long updateAt,
            long lastPlayPosition) {
        this.id = id;
        this.mediaType = mediaType;
        this.childId = childId;
        this.parentId = parentId;
        this.childTitle = childTitle;
        this.parentTitle = parentTitle;
        this.imageUrl = imageUrl;
        this.parentImageUrl = parentImageUrl;
        this.author = author;
        this.authorUserId = authorUserId;
        this.authorUserType = authorUserType;
        this.updateAt = updateAt;
        this.lastPlayPosition = lastPlayPosition;
    }

    @Generated(hash = 1908969477)
    public MediaPlayHistoryEntry() {
    }

    public static MediaPlayHistoryEntry fromExtraJsonBean(MediaExtraJsonBean extraJsonBean) {
        MediaPlayHistoryEntry entry = new MediaPlayHistoryEntry();
        // 主键由录音集id（高32位）与子集id组合而成
        entry.setId((extraJsonBean.getParentId() << 32) + extraJsonBean.getId());
        entry.setMediaType(extraJsonBean.getMediaType());
        entry.setChildId(extraJsonBean.getId());
        entry.setParentId(extraJsonBean.getParentId());
        entry.setChildTitle(extraJsonBean.getTitle());
        entry.setParentTitle(extraJsonBean.getParentTitle());
        entry.setImageUrl(extraJsonBean.getImageUrl());
        entry.setParentImageUrl(extraJsonBean.getParentImageUrl());
        entry.setAuthor(extraJsonBean.getAuthor());
        entry.setAuthorUserId(extraJsonBean.getAuthorUserId());
        entry.setAuthorUserType(extraJsonBean.getAuthorUserType());
        return entry;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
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

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(long lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}
