package com.quanevan.qingshuo.module.media.bean;

/**
 * A radio channel tapped in an H5 page.
 */
public class RadioChannelAlbumH5Bean {

    private String title;
    private int classifyId;
    private String url;

    public String getTitle() {
        return title;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getUrl() {
        return url;
    }
}
