/*
 * Supplies the play-history row layout for the selectable, swipeable SelectableHistoryAdapter
 * behaviour.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;

public class PlayHistoryAdapter extends SelectableHistoryAdapter {
    @Override
    public int layoutId() {
        return R.layout.item_audio_column_play_history;
    }
}
