/*
 * Renders the revoked-message tip like RevokedMessage but adds a 24-hour window: the user's own
 * text message offers re-editing only if it was sent less than 24 hours ago. The displayed wording
 * and the click handler each recompute that age from the bean's timestamp, which is treated as
 * seconds.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.RevokeMessageBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.analytics.EventPoster;

import app.util.SpanBuilder;

/**
 * Tip:撤回消息
 */
public class RevokedMessageStrategy extends ItemProvider<RevokeMessageBean> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_revoked_message;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, RevokeMessageBean data) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        if (data.getSenderId().equals(App.user.getImAccount())) {
            //如果是自己
            long createTime = data.getTimestamp();
            // The timestamp is compared with the current time in seconds, and dividing by 3600
            // turns the gap into hours. Example: a gap of 90000 seconds gives 25, which is at
            // least 24, so only the plain tip shows. A gap of 3600 seconds gives 1, so the re-edit
            // prompt stays.
            long difference = (System.currentTimeMillis() / 1000) - createTime;
            double seconds = (double) difference / 3600;
            if (seconds >= 24) {
                tvContent.setText(SpanBuilder.of("您撤回了一条消息")
                        .build());
            } else {
                if (data.isTextMessage()) {

                    tvContent.setText(SpanBuilder.of("您撤回了一条消息，")
                            .append("重新编辑")
                            .color(R.color.color_v2_29a3ff)
                            .build());
                } else {
                    tvContent.setText(SpanBuilder.of("您撤回了一条消息")
                            .build());
                }
            }
        } else {
            tvContent.setText(SpanBuilder.of("对方撤回了一条消息")
                    .build());
        }

        // Clicks follow the same rule as the wording above: only your own text message revoked
        // within 24 hours posts its content.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The age is recomputed at click time. A tip bound just before the 24-hour mark
                // shows the prompt, but a click after the mark posts nothing.
                if (data.isTextMessage() && data.getSenderId().equals(App.user.getImAccount())
                        && (double) ((System.currentTimeMillis() / 1000) - data.getTimestamp()) / 3600 < 24) {
                    EventPoster.post("revoked_message_edit", data.getMessageContent());
                }
            }
        });
    }
}
