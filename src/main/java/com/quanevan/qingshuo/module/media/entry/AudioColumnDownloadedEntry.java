/*
 * Adapts AudioColumn for the downloaded list, passing count and size calls through to the
 * inherited download-count and total-size methods.
 */
package com.quanevan.qingshuo.module.media.entry;

import app.bean.AudioColumn;

public class AudioColumnDownloadedEntry extends AudioColumn {

    public int getCount() {
        return getDownloadCount();
    }

    public void setSize(long size) {
        setTotalSize(size);
    }

    public void increaseSize(long size) {
        addTotalSize(size);
    }
}
