package com.quanevan.qingshuo.module.media.bean;

public class AudioColumnRecordBean {

    private long id;
    private long parentId;
    private String mediaUrl;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
