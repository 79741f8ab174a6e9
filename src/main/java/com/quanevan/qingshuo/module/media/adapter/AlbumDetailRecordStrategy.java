/*
 * Binds album record rows and marks the one currently playing. The strategy keeps one list
 * position in lastListPosition, where -1 means nothing is playing. setPlayPosition updates that
 * position and asks the adapter to rebind only the rows whose state changed. onBindViewHolder
 * compares each row's list position with it to set the selected state and start the playing
 * animation. Each row also has a manuscript button with an enlarged touch area, and a tap on it
 * passes the record to an optional listener.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.graphics.drawable.AnimationDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class AlbumDetailRecordStrategy extends Strategy<RadioAlbumRecordBean> {
    private OnItemManuscriptClickListener onItemManuscriptClickListener;

    /**
     * Holds a list position, which excludes headers, or -1 when no row is marked as playing.
     */
    private int lastListPosition = -1;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View itemView) {
                // Enlarges the manuscript button's touch area by DensityUtil.DP_12 once per holder
                // rather than on every bind.
                ViewUtils.expandTouch(itemView.findViewById(R.id.btn_manuscript), DensityUtil.DP_12);
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, final RadioAlbumRecordBean entry) {

        // Compares list positions, not adapter positions, matching the value setPlayPosition
        // stores.
        if (lastListPosition == holder.getListPosition()) {
            holder.itemView.setSelected(true);
            AppCompatImageView ivPlay = (AppCompatImageView) holder.findViewById(R.id.iv_play);
            // The icon's drawable is cast to AnimationDrawable and started each time the playing
            // row is bound.
            ivPlay.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivPlay.getDrawable()).start();
        } else {
            holder.itemView.setSelected(false);
            // Non-playing rows hide the icon, which also clears it from a recycled row that used
            // to be playing.
            holder.setVisibile(R.id.iv_play, View.GONE);
        }

        holder.setText(R.id.title, entry.getTitle())
                .setText(R.id.date, entry.getCreatedStr())
                .setText(R.id.length, "时长：" + FormatUtils.formatTime(entry.getTimeLength()))
                .setText(R.id.play_count, "播放：" + FormatUtils.formatThousand(entry.getPlayTimes()))
                .setOnClickListener(R.id.btn_manuscript, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemManuscriptClickListener != null) {
                            onItemManuscriptClickListener.onManuscriptClick(entry);
                        }

                    }
                });
    }

    public void setPlayPosition(FasterAdapter<RadioAlbumRecordBean> mAdapter, int newPlayingListPosition) {
        // Stopping playback: the old row is notified at its header-offset position, then the
        // marker resets to -1 before the rebind reads it.
        if (newPlayingListPosition == -1 && lastListPosition != -1) {
            mAdapter.notifyItemChanged(lastListPosition + mAdapter.getHeaderSpace());
            this.lastListPosition = -1;
            return;
        }
        // The same position, including -1 while nothing is playing, needs no refresh.
        if (newPlayingListPosition == lastListPosition) {
            return;
        }
        if (lastListPosition == -1) {
            // The new position is stored before notifying so the rebind sees the updated value.
            this.lastListPosition = newPlayingListPosition;
            mAdapter.notifyItemChanged(lastListPosition + mAdapter.getHeaderSpace());
        } else {
            // refresh both the previously playing item and the new one
            int oldListPosition = lastListPosition;
            this.lastListPosition = newPlayingListPosition;
            // For example, moving from list position 2 to 5 with one header notifies adapter
            // positions 3 and 6.
            mAdapter.notifyItemChanged(oldListPosition + mAdapter.getHeaderSpace());
            mAdapter.notifyItemChanged(newPlayingListPosition + mAdapter.getHeaderSpace());
        }
    }

    public void setOnItemManuscriptClickListener(OnItemManuscriptClickListener onItemManuscriptClickListener) {
        this.onItemManuscriptClickListener = onItemManuscriptClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_album_detail_record;
    }

    /**
     * Implemented by the host to act on a record's manuscript button; it is optional, and taps are
     * ignored when none is set.
     */
    public interface OnItemManuscriptClickListener {
        void onManuscriptClick(RadioAlbumRecordBean entry);
    }
}
