/*
 * Base class for live-room chat entries: each has a fixed type code and the id of a related user,
 * and each subclass builds its own display text in summary.
 */
package com.quanevan.qingshuo.module.live.message;

import android.content.Context;

public abstract class AbsLiveMessage {
    public final int msgType;
    private long clickUserId;

    public AbsLiveMessage(int msgType, long clickUserId) {
        this.msgType = msgType;
        this.clickUserId = clickUserId;
    }

    public abstract CharSequence summary(Context context);

    public long getClickUserId() {
        return clickUserId;
    }
}
