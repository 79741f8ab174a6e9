/*
 * Binds one LiveConnectApplyBean row: the avatar with a fallback icon, the user name, and a click
 * handler. The handler passes the row's bean to the listener set through setOnItemClickListener.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class LiveConnectApplyStrategy extends Strategy<LiveConnectApplyBean> {

    public void setOnItemClickListener(OnItemEntryClickListener<LiveConnectApplyBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemEntryClickListener<LiveConnectApplyBean> onItemClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_live_connect_apply;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveConnectApplyBean data) {
        // The user icon serves as both the placeholder and the error image. The click handler is
        // attached to a view picked by a raw numeric id.
        holder.setImage(R.id.avatar, data.getUserHeadImage(), R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.getUserName())
                .setOnClickListener(2131296391, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives clicks. With none set, clicks do nothing.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(data);
                        }
                    }
                });
    }
}
