package com.quanevan.qingshuo.module.bean;

/**
 * Batch download request of the album detail page: the album to download from.
 */
public class AlbumDetailDownloadH5Bean {

    private int programId;

    public int getProgramId() {
        return programId;
    }
}
