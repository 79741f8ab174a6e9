/*
 * Keeps the binding inherited from AbsPlayHistoryStrategy and supplies only the radio album
 * history layout.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;

public class RadioAlbumPlayHistoryStrategy extends AbsPlayHistoryStrategy {

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_play_history;
    }
}
