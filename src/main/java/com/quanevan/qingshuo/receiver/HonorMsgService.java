/*
 * Receives Honor push callbacks: a non-empty new token is stored in the shared PushTokenManager
 * singleton and then uploaded, while incoming data messages are ignored.
 */
package com.quanevan.qingshuo.receiver;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import app.util.LogUtil;

import push.PushTokenManager;

public class HonorMsgService extends HonorMessageService {
    /**
     * Token有变时的处理
     *
     * @param pushToken 荣耀为应用申请的token
     */
    @Override
    public void onNewToken(String pushToken) {
        // An empty token returns here, so setToken is not called and whatever token was already
        // stored stays in place.
        if (pushToken.isEmpty()) {
            return;
        }
        LogUtil.error("HonorMsgService", "honor pushToken:" + pushToken);
        PushTokenManager.getInstance().setToken(pushToken);
        PushTokenManager.getInstance().upload();
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {}
}
