/*
 * Keeps the base class's downloaded-item binding and supplies only the radio album item row
 * layout.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;

public class DownloadedRadioAlbumItemStrategy extends AbsDownloadedItemStrategy {

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_radio_album_item;
    }
}
