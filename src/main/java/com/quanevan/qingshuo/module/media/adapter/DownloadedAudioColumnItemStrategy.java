/*
 * Keeps the base class's downloaded-item binding and supplies only the audio column item row
 * layout.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;

public class DownloadedAudioColumnItemStrategy extends AbsDownloadedItemStrategy {


    @Override
    public int layoutId() {
        return R.layout.item_downloaded_audio_column_item;
    }
}
