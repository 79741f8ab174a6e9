package com.quanevan.qingshuo.module.chat.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMConversation;

public class C2CChatFragment extends BaseChatFragment {

    @Override
    public V2TIMConversation buildConversation(@NonNull Bundle params) {
        // The peer comes only from the "im_account" extra; BaseChatFragment fetches the C2C
        // conversation for it ("c2c_" + im_account) once IM login is ensured.
        params.getString("im_account");  //会话 im 编号
        return null;
    }

}
