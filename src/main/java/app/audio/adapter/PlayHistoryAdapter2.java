/*
 * Reuses SelectableHistoryAdapter's behaviour and only supplies a different row layout.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;

public class PlayHistoryAdapter2 extends SelectableHistoryAdapter {

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_play_history;
    }
}
