/*
 * Binds a row of a play list and shows an animated play indicator only on the row whose adapter
 * position equals the stored play index. setPlayIndex changes that index and asks the adapter to
 * redraw just the old row and the new row, not the whole list.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MediaItemPlayStrategy extends Strategy<MediaExtraJsonBean> {

    /**
     * Starts at 0, so the first row shows the indicator until another index is set.
     */
    private int playIndex;

    public MediaItemPlayStrategy() {
        this.playIndex = 0;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MediaExtraJsonBean data) {
        holder.setText(R.id.title, data.getTitle());

        // 播放列表正在播放，则显示音频动画
        if (holder.getAdapterPosition() == playIndex) {
            holder.setVisibile(R.id.play_status, View.VISIBLE);
            // The cast requires the play_status image to hold an AnimationDrawable. The animation
            // starts each time the row binds as the playing one.
            AnimationDrawable drawable = (AnimationDrawable) ((ImageView) holder.findViewById(R.id.play_status)).getDrawable();
            drawable.start();
        } else {
            holder.setVisibile(R.id.play_status, View.GONE);
        }
    }

    public void setPlayIndex(int playIndex, FasterAdapter adapter) {
        // An unchanged index redraws nothing. Moving from 2 to 5 redraws row 2, which hides its
        // indicator, and row 5, which shows it.
        if (this.playIndex != playIndex) {
            // The old index is kept before the overwrite so that both rows can be notified.
            int lastPlayIndex = this.playIndex;
            this.playIndex = playIndex;
            adapter.notifyItemChanged(lastPlayIndex, new Object());
            adapter.notifyItemChanged(playIndex, new Object());
        }
    }

    public int getPlayIndex() {
        return playIndex;
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_item_play;
    }
}
