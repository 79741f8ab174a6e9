/*
 * Keeps the base class's play-history binding and supplies only the audio column row layout.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;

public class AudioColumnPlayHistoryStrategy extends AbsPlayHistoryStrategy {

    @Override
    public int layoutId() {
        return R.layout.item_audio_column_play_history;
    }
}
