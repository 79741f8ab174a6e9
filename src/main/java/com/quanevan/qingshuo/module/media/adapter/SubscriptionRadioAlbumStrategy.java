/*
 * Binds subscribed radio album rows held in a swipe layout, showing cover, title, radio count and
 * nickname. A tap on the container goes to onItemClick, and a tap on the remove button goes to
 * onDeleteClick. Both use the single OnMediaClickFunctionListener with the row's item.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class SubscriptionRadioAlbumStrategy extends Strategy<SubscriptionRadioAlbumBean.Item> {

    private OnMediaClickFunctionListener<SubscriptionRadioAlbumBean.Item> onItemFunctionListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, SubscriptionRadioAlbumBean.Item data) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.findViewById(R.id.swipe_layout);
        // The swipe layout is closed on each bind, so a recycled holder never shows a new item
        // with the previous item's remove button still revealed.
        swipeLayout.close(false);
        holder.setImage(R.id.image, data.getPhotoUrl())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.count, data.getRadioCount() + "期")
                .setText(R.id.author, data.getNickName())
                .setOnClickListener(R.id.container, v -> {
                    // The null check runs at click time, so a listener set after binding is still
                    // used, and removing it turns both taps into no-ops.
                    if (onItemFunctionListener != null) {
                        onItemFunctionListener.onItemClick(data);
                    }
                })
                .setOnClickListener(R.id.btn_remove, v -> {
                    if (onItemFunctionListener != null) {
                        onItemFunctionListener.onDeleteClick(data);
                    }
                });
    }

    public void setOnItemFunctionListener(OnMediaClickFunctionListener<SubscriptionRadioAlbumBean.Item> onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_subscription;
    }
}
