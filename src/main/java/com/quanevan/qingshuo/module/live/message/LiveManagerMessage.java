/*
 * Shows an orange system notice that the named user was appointed as, or removed from, room
 * manager, chosen by setManager. It uses type code 3 and has no role badge.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

import com.quanevan.qingshuo.utils.SpannableFactory;

public class LiveManagerMessage extends AbsLiveMessage {
    private String nickName;
    private boolean setManager;

    public LiveManagerMessage(long clickUserId, String nickName, boolean setManager) {
        super(3, clickUserId);
        this.nickName = nickName;
        this.setManager = setManager;
    }

    @Override
    public CharSequence summary(Context context) {
        return SpannableFactory.create("直播消息：" + nickName + "\t" + (setManager ? "被任命为管理员" : "被取消管理员"))
                .foregroundColor(0xfff5a623)
                .build();
    }
}
