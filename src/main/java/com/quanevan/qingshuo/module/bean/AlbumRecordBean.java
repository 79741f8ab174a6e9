package com.quanevan.qingshuo.module.bean;

import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;

/**
 * A record of a radio album as the older screens receive it: the record plus its album id.
 */
public class AlbumRecordBean extends RadioAlbumRecordBean {

    private int programId;
    private int hasPraised;

    public int getProgramId() {
        return programId;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }
}
