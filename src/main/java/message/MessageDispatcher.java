package message;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.analytics.EventPoster;

/**
 * Hands each new IM message on: the main screen refreshes its unread indicator.
 */
public final class MessageDispatcher {

    public static void dispatch(V2TIMMessage msg) {
        EventPoster.postTag("refresh_main_msg_indicator");
    }
}
