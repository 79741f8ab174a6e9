// Stand-in for Tencent IM 4.x's TIMManager: a thin adapter over the V2TIM in-process store.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Map<String, TIMConversation> used = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMAdvancedMsgListener bridge = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            TIMMessage message = new TIMMessage(msg);
            remember(message.getConversation());
            // Each incoming message reaches listeners in its own one-element list. The 4.x SDK can
            // hand several new messages to one onNewMessages call.
            List<TIMMessage> list = Collections.singletonList(message);
            for (TIMMessageListener listener : listeners) {
                if (listener.onNewMessages(list)) {
                    break;
                }
            }
        }
    };

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        V2TIMManager.getInstance().login(identifier, userSig, wrap(callback));
    }

    public void logout(TIMCallBack callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type.value() + "|" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that have sent or received a message in this process. */
    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(used.values());
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listeners.isEmpty()) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(bridge);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(bridge);
        }
    }

    synchronized void remember(TIMConversation conversation) {
        used.put(conversation.getType().value() + "|" + conversation.getPeer(), conversation);
    }

    static V2TIMCallback wrap(final TIMCallBack callback) {
        return callback == null ? null : new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
