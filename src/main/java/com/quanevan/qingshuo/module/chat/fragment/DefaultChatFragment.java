/*
 * Minimal BaseChatFragment subclass: buildConversation returns null and onViewCreated only
 * delegates to the base, so all behaviour comes from BaseChatFragment.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMConversation;

public class DefaultChatFragment extends BaseChatFragment {

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle args) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
