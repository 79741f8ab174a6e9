/*
 * One stored album photo with a long id and its url.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class PhotoAlbumBean {
    private long id;
    private String url;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
