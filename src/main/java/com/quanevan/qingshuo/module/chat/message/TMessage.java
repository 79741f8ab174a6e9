/*
 * Adapts an SDK V2TIMMessage to AbsMessage. It records the sender account at construction and
 * reads status, read flags and self-ownership straight from the message.
 */
package com.quanevan.qingshuo.module.chat.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.EmptyUtils;

public class TMessage extends AbsMessage<V2TIMMessage> {
    private final V2TIMMessage msgExt;

    public TMessage(V2TIMMessage msg) {
        super(msg);
        this.msgExt = msg;
        setSenderImAccount(msg.getSender());
    }

    @Override
    public long getMsgDate() {
        // The SDK timestamp is in seconds; multiplying by 1000 gives milliseconds, so 60 becomes
        // 60000.
        return getRealMessage().getTimestamp() * 1000;
    }

    @Override
    public String getMsgId() {
        // When the SDK id is empty, a fallback is built by appending the sender account and the
        // current time, so the returned value changes between calls.
        if (EmptyUtils.isEmpty(getRealMessage().getMsgID())) {
            return getRealMessage().getMsgID() + getSenderImAccount() + System.currentTimeMillis();
        }
        return getRealMessage().getMsgID();
    }

    @Override
    public int getMsgStatus() {
        return getRealMessage().getStatus();
    }

    @Override
    public boolean isOtherRead() {
        // Reports the SDK flag for whether the peer has read the message.
        return msgExt.isPeerRead();
    }

    @Override
        public boolean isRead() {
        return msgExt.isRead();
    }

    @Override
    public boolean isSelf() {
        return getRealMessage().isSelf();
    }
}
