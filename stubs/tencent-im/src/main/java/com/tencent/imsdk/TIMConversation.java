// Stand-in for Tencent IM 4.x's TIMConversation: a chat whose messages go through the V2TIM in-process store.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        // Only the message's first element is sent (see toV2), and any later elements are dropped.
        // The 4.x SDK sends every element the message holds.
        V2TIMMessage v2 = msg.toV2();
        V2TIMOfflinePushInfo push = null;
        if (msg.getOfflinePushSettings() != null) {
            push = new V2TIMOfflinePushInfo();
            push.setDesc(msg.getOfflinePushSettings().getDescr());
            push.setExt(msg.getOfflinePushSettings().getExt());
        }
        boolean group = type == TIMConversationType.Group;
        V2TIMManager.getMessageManager().sendMessage(v2, group ? null : peer, group ? peer : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, push, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        msg.v2 = sent;
                        msg.conversation = TIMConversation.this;
                        TIMManager.getInstance().remember(TIMConversation.this);
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callback) {
        V2TIMCallback cb = callback == null ? null : new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
        // lastRead is ignored and the whole conversation is marked read. In the 4.x SDK, a
        // non-null lastRead marks messages only up to that one.
        if (type == TIMConversationType.Group) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(peer, cb);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, cb);
        }
    }
}
