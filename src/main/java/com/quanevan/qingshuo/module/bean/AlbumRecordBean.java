package com.quanevan.qingshuo.module.bean;

import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;

/**
 * A record of a radio album as the older screens receive it: the record plus whether it is liked.
 */
public class AlbumRecordBean extends RadioAlbumRecordBean {

    private int hasPraised;

    public int getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }
}
