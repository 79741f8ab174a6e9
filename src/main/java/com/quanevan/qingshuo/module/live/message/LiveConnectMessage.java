/*
 * Shows an orange system notice that the named user joined the connection, using type code 2 and
 * no role badge.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveConnectMessage extends AbsLiveMessage {
    private String nickName;

    public LiveConnectMessage(long clickUserId, String nickName) {
        super(2, clickUserId);
        this.nickName = nickName;
    }

    @Override
    public CharSequence summary(Context context) {
        return SpannableFactory.create("直播消息：" + nickName + "\t参与了连线")
                .foregroundColor(0xfff5a623)
                .build();
    }
}
