package message;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.LogUtil;

/**
 * Observes each new IM message; it logs who sent it.
 */
public final class MessageObserver {

    public static void onMessage(V2TIMMessage msg) {
        LogUtil.debug("MessageObserver", "new message from " + msg.getSender());
    }
}
