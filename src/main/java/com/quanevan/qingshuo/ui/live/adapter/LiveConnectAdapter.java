/*
 * Binds an avatar-only cell for a LiveExitBean.ConnectPreBean, one of the preview entries carried
 * by the exit data.
 */
package com.quanevan.qingshuo.ui.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.LiveExitBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Avatar of a user who joined the live connection.
 */
public class LiveConnectAdapter extends ItemProvider<LiveExitBean.ConnectPreBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live_end_connect_pre;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LiveExitBean.ConnectPreBean data) {
        // Only the avatar is set; a missing or failed photo URL falls back to icon_user.
        holder.setImageUrlWithDefault(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_user, R.drawable.icon_user);
    }
}
