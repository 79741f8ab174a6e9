/*
 * Binds a LivePushListBean row that shows only the user's avatar, with the user icon used while
 * loading and on failure.
 */
package com.quanevan.qingshuo.module.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveEndConnectPreStrategy extends Strategy<LiveEndBean.LivePushListBean> {

    @Override
    public int layoutId() {
        return R.layout.item_live_end_connect_pre;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveEndBean.LivePushListBean data) {
        holder.setImage(R.id.avatar, data.getHeadImage(), R.drawable.icon_user, R.drawable.icon_user);
    }
}
