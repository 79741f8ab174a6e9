/*
 * Adds a reward button to the shared message row, using item_weike_chat_room_message. After the
 * parent binds the message, a click on btn_reward reports the sender's account and user type to
 * the listener set through setOnRewardClickListener.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

public class WeikeChatRoomMessageStrategy extends MessageStrategy {

    private OnRewardClickListener onRewardClickListener;

    @Override
    public void onBindViewHolder(final FasterHolder holder, final UIMessage data) {
        super.onBindViewHolder(holder, data);
        holder
                .setOnClickListener(R.id.btn_reward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the button is clicked, not when the row
                        // is bound. A listener set after binding still gets clicks, and with no
                        // listener set the click does nothing.
                        if (onRewardClickListener != null)
                            onRewardClickListener.onRewardClick(data.getSenderAccount(), data.getSenderUserType());
                    }
                });
    }

    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_weike_chat_room_message;
    }

    public interface OnRewardClickListener {

        void onRewardClick(String account, int userType);

    }
}
