package com.quanevan.qingshuo.module.bean;

/**
 * An album tap sent by a radio H5 page: the album's program id.
 */
public class RadioAlbumH5Bean {

    private int programId;

    public int getProgramId() {
        return programId;
    }
}
