/*
 * Lists media items and marks the one at playingPosition with an animated play icon.
 * setPlayingPosition stores a new index and asks the RecyclerAdapter to rebind both the old and
 * new rows.
 */
package app.audio.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

public class MediaPlayingAdapter extends ItemProvider<MediaExtraJsonBean> {

    /**
     * Starts at 0, so the first row shows as playing before setPlayingPosition is ever called;
     * compared with holder.getPosition() at bind.
     */
    public int playingPosition = 0;

    public int getPlayingPosition() {
        return playingPosition;
    }

    @Override
    public int layoutId() {
        return com.quanevan.qingshuo.R.layout.item_media_item_play;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MediaExtraJsonBean item) {
        holder.setText2(R.id.B, item.getTitle());
        if (holder.getPosition() == playingPosition) {
            holder.setVisibility2(com.quanevan.qingshuo.R.id.play_status, View.VISIBLE);
            // The icon drawable is cast to AnimationDrawable, so the layout must supply one or
            // this bind throws.
            ImageView imageView = holder.getView(com.quanevan.qingshuo.R.id.play_status);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            // Recycled holders always get the icon hidden when not playing.
            holder.setVisibility2(com.quanevan.qingshuo.R.id.play_status, View.GONE);
        }
    }

    public void setPlayingPosition(int playingPosition, RecyclerAdapter adapter) {
        if (this.playingPosition != playingPosition) {
            int oldPosition = this.playingPosition;
            this.playingPosition = playingPosition;
            // Indexes are passed to notifyItemChanged as given, with no header offset. Example:
            // moving from 2 to 5 rebinds rows 2 and 5; passing the current index does nothing.
            adapter.notifyItemChanged(oldPosition, new Object());
            adapter.notifyItemChanged(playingPosition, new Object());
        }
    }
}
