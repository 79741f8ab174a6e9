/*
 * Reuses the swipeable SwipeAlbumAdapter binding for downloaded column episodes, changing only the
 * row layout.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;

public class DownloadedAudioColumnItemAdapter extends SwipeAlbumAdapter {

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_audio_column_item;
    }
}
