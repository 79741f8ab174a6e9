package com.quanevan.qingshuo.module.bean;

import java.util.List;

/**
 * An album with its cover, its record count and the records loaded so far.
 */
public class AlbumDetailBean {

    private String photoUrl;
    private int count;
    private List<AlbumRecordBean> radioList;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getCount() {
        return count;
    }

    public List<AlbumRecordBean> getRadioList() {
        return radioList;
    }
}
