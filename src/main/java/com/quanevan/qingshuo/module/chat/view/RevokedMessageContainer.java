/*
 * Chat row shown in place of a revoked message: setData inflates the revoked-message layout and
 * writes a notice, adding a highlighted re-edit link for text messages. Tapping the notice of a
 * text message posts a revoked_message_edit event with the old content through EventPoster.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.RevokeMessageBean;

import app.analytics.EventPoster;

import app.util.SpanBuilder;

public class RevokedMessageContainer extends LinearLayout {
    public RevokeMessageBean revokedMessage;

    public RevokedMessageContainer(Context context) {
        this(context, null);
    }

    public RevokedMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevokedMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflation, text and click handling are set up whenever a different message is bound, so
     * the text and click follow the current message.
     */
    public void setData(RevokeMessageBean message, boolean self) {
        // Compared by reference, so binding the same object again keeps the current views, while a
        // different but equal object rebuilds them.
        if (revokedMessage != message) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_revoked_message, this);
            TextView tvContent = view.findViewById(R.id.tv_content);
            // Only text messages get the colored re-edit suffix, matching the click handler below,
            // which acts only for them.
            if (message.isTextMessage()) {
                tvContent.setText(SpanBuilder.of("你撤回了一条消息，")
                        .append("重新编辑").setColor(R.color.color_v2_29a3ff).build());
            } else {
                tvContent.setText(SpanBuilder.of("你撤回了一条消息").build());
            }
            // The listener captures this bind's message; rebinding replaces the views and the
            // listener with them.
            tvContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.isTextMessage()) {
                        // For other message types the tap has no effect.
                        EventPoster.post("revoked_message_edit", message.getMessageContent());
                    }
                }
            });
        }
        // Stored after the check, so the next call compares against this message.
        this.revokedMessage = message;
    }
}
