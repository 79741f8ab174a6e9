/*
 * Renders the tip shown in place of a revoked chat message, as an ItemProvider for
 * RevokeMessageBean. The wording depends on whether the revoke came from the current user's IM
 * account and, for the user's own messages, whether the original was text. Only that case gets a
 * coloured re-edit prompt and a click that posts the content through EventPoster.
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
public class RevokedMessage extends ItemProvider<RevokeMessageBean> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_revoked_message;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, RevokeMessageBean data) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        // Own messages are found by comparing the bean's sender id with App.user's IM account, so
        // both must be set before binding.
        if (data.getSenderId().equals(App.user.getImAccount())) {
            if (data.isTextMessage()) {
                tvContent.setText(SpanBuilder.of("您撤回了一条消息，")
                        .append("重新编辑")
                        .color(R.color.color_v2_29a3ff)
                        .build());
            } else {
                tvContent.setText(SpanBuilder.of("您撤回了一条消息")
                        .build());
            }
        } else {
            tvContent.setText(SpanBuilder.of("对方撤回了一条消息")
                    .build());
        }

        // The listener covers the whole text. A click posts your own revoked text content; other
        // messages do nothing.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isTextMessage() && data.getSenderId().equals(App.user.getImAccount())) {
                    EventPoster.post("revoked_message_edit", data.getMessageContent());
                }
            }
        });
    }
}
