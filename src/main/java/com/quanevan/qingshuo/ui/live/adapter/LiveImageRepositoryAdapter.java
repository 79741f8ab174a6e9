/*
 * Keeps a single selection in one adapter-wide field and repaints only the cells that change. A
 * tap updates index, then refreshes the previously chosen cell and the tapped one with a payload.
 * The payload overload answers that by toggling iv_select alone, leaving the image untouched.
 */
package com.quanevan.qingshuo.ui.live.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.List;

/**
 * Single-choice cover grid of size x size cells; index is the chosen adapter position, -1 for none.
 */
public class LiveImageRepositoryAdapter extends ItemProvider<LiveImageRepositoryBean> {

    /**
     * Edge length written into each cell's layout params as both width and height, making every
     * cell square.
     */
    private final int size;
    private int index = -1;

    public LiveImageRepositoryAdapter(int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.item_live_image_repository;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LiveImageRepositoryBean data, List<Object> payloads) {
        // No payload means a full bind; any payload means only the selection mark changes.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, data);
        } else {
            holder.setViewVisibility(R.id.iv_select, index == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LiveImageRepositoryBean data) {
        // Layout params are overwritten on every full bind, so a recycled holder always gets this
        // adapter's size.
        holder.itemView.getLayoutParams().width = size;
        holder.itemView.getLayoutParams().height = size;
        holder.setImageUrl(R.id.image, data.getUrl())
                .setViewVisibility(R.id.iv_select, index == holder.getAdapterPosition() ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.image, v -> {
                    int old = index;
                    // Tapping the selected cell clears the selection to -1, and tapping another
                    // cell moves it. For example, with index 2, a tap on 5 gives old=2 and
                    // index=5, and cells 2 and 5 are refreshed.
                    index = index == holder.getAdapterPosition() ? -1 : holder.getAdapterPosition();
                    // With no prior selection there is no old mark to clear.
                    if (old != -1) {
                        holder.getAdapter().refreshItem(old, new Object());
                    }
                    // The new Object() is passed as the payload, which sends this cell down the
                    // mark-only path instead of a full rebind.
                    holder.getAdapter().refreshItem(holder.getAdapterPosition(), new Object());
                });
    }

    /**
     * Returns the same value as getSelectedPosition: the chosen adapter position, or -1 when
     * nothing is chosen.
     */
    public int getIndex() {
        return index;
    }

    public int getSelectedPosition() {
        return index;
    }
}
