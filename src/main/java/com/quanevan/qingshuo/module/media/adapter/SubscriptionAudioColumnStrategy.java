/*
 * Binds subscribed audio column rows held in a swipe layout, showing cover, title, course count
 * and teacher name. Taps on the row container and on the remove button both go to one
 * OnMediaClickFunctionListener. The container calls onItemClick and the remove button calls
 * onDeleteClick, each with the row's bean.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class SubscriptionAudioColumnStrategy extends Strategy<SubscriptionAudioColumnBean> {

    private OnMediaClickFunctionListener<SubscriptionAudioColumnBean> onItemFunctionListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, SubscriptionAudioColumnBean data) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.findViewById(R.id.swipe_layout);
        // Holders are reused, so the swipe layout is closed on every bind. This keeps a newly
        // bound item from showing the swipe state left by the previous one.
        swipeLayout.close(false);
        holder.setImage(R.id.image, data.getPhotoUrl())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.count, data.getCourseCount() + "期")
                .setText(R.id.author, data.getTeacherName())
                .setOnClickListener(R.id.container, v -> {
                    // The listener is read when the tap happens, not at bind time. So setting it
                    // after rows are bound still works, and while it is null, taps do nothing.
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

    public void setOnItemFunctionListener(OnMediaClickFunctionListener<SubscriptionAudioColumnBean> onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_audio_column_subscription;
    }
}
