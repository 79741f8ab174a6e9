/*
 * Renders a reward notice as one spannable line. The line names the sender and the receiver, then
 * appends the money formatted by FormatUtils.formatKeepTwo after a ¥ sign, styled with
 * baseColorDark.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.WeikeChatRoomRewardMessage;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WeikeChatRoomMessageRewardStrategy extends Strategy<WeikeChatRoomRewardMessage> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WeikeChatRoomRewardMessage data) {
        // No space separates the receiver name from ¥, so sender A and receiver B give a line that
        // starts "A 打赏给 B¥", followed by the formatted money.
        holder
                .setText(R.id.content, SpannableFactory.create(data.getDataBean().getSenderName() + " 打赏给 " + data.getDataBean().getReceiverName())
                        .append("¥" + FormatUtils.formatKeepTwo(data.getDataBean().getMoney())).foregroundResColor(R.color.baseColorDark)
                        .build());
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_message_reward;
    }
}
