/*
 * Chat screen for a one-to-one conversation. It opens the C2C TIMConversation whose peer is given
 * by the "identify" argument and otherwise keeps the base chat behaviour unchanged.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import android.os.Bundle;

import com.quanevan.qingshuo.ui.chat.bean.ChatItem;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

public class C2CChatFragment extends BaseChatFragment {

    @Override
    protected TIMConversation createConversation(Bundle args) {
        // Called both at first creation and by switchConversation, so every Bundle passed in must
        // carry "identify".
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C,
                args.getString("identify"));
    }

    @Override
    public void switchConversation(Bundle args) {
        super.switchConversation(args);
    }

    @Override
    protected void initFunctionItems() {
        super.initFunctionItems();
    }

    @Override
    public void onFunctionItemClick(int position, ChatItem item) {
        super.onFunctionItemClick(position, item);
    }
}
