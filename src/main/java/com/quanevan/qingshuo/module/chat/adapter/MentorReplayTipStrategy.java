/*
 * Shows the tip that a mentor's reply granted free chat messages, formatting the entry's given
 * count into the text with the default locale.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.entry.MentorReplayTipEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.Locale;

public class MentorReplayTipStrategy extends Strategy<MentorReplayTipEntry> {
    
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_mentor_replay_tip;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorReplayTipEntry data) {
        // %d needs given to be an integral value; for example, given 3 puts 3 into the count slot
        // of the sentence.
        holder.setText(R.id.tip,
                String.format(Locale.getDefault(), "咨询师回复消息，赠送%d条免费聊天", data.given));
    }
}
