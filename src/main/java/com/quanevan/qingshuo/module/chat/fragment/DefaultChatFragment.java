package com.quanevan.qingshuo.module.chat.fragment;

import android.os.Bundle;
import android.view.View;

import b.j0_2;
import b.k0_2;

import com.tencent.imsdk.v2.V2TIMConversation;

public class DefaultChatFragment extends BaseChatFragment {

    @Override
    public V2TIMConversation buildConversation(@j0_2 Bundle args) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @k0_2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
