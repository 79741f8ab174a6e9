package com.quanevan.qingshuo.module.chat.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

public class C2CChatFragment extends BaseChatFragment {

    @Override
    protected TIMConversation generateConversation(@NonNull Bundle params) {
        // The peer comes only from the "im_account" extra. A missing key passes null to the SDK.
        return TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                params.getString("im_account")  //会话 im 编号
        );
    }

}
