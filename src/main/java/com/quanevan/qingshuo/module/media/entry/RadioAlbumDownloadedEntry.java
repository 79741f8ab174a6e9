/*
 * Adapts RadioAlbum for the downloaded list, exposing the inherited download count and adding to
 * the total size.
 */
package com.quanevan.qingshuo.module.media.entry;

import app.bean.RadioAlbum;

public class RadioAlbumDownloadedEntry extends RadioAlbum {

    public int getCount() {
        return getDownloadCount();
    }

    public void increaseSize(long size) {
        addTotalSize(size);
    }
}
