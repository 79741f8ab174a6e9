/*
 * Shows a grey "nickname 来了" line when a user enters the room, using type code 1; it extends the
 * plain base class, so it has no role badge.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveEnterMessage extends AbsLiveMessage {
    private String nickName;

    public LiveEnterMessage(long clickUserId, String nickName) {
        super(1, clickUserId);
        this.nickName = nickName;
    }

    @Override
    public CharSequence summary(Context context) {
        return SpannableFactory.create(nickName + " 来了")
                .foregroundResColor(R.color.dark_919191)
                .build();
    }
}
