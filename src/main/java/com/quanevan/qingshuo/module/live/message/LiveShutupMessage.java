/*
 * Shows an orange system notice that the named user was muted or unmuted, chosen by the shutup
 * flag. It passes type code 3, the same code the manager notice uses.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveShutupMessage extends AbsLiveMessage {
    private String nickName;
    private boolean shutup;

    public LiveShutupMessage(long clickUserId, String nickName, boolean shutup) {
        super(3, clickUserId);
        this.nickName = nickName;
        this.shutup = shutup;
    }

    @Override
    public CharSequence summary(Context context) {
        return SpannableFactory.create("直播消息：" + nickName + "\t" + (shutup ? "被禁言" : "被解除禁言"))
                .foregroundColor(0xfff5a623)
                .build();
    }
}
