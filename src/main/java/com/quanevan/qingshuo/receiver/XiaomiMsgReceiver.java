/*
 * Receives Xiaomi push callbacks. Message and notification events are only logged, and a
 * successful register command result supplies the regId that is stored in PushTokenManager and
 * uploaded.
 */
package com.quanevan.qingshuo.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.util.LogUtil;

import push.PushTokenManager;

public class XiaomiMsgReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiMsgReceiver";

    /**
     * Last regId from a successful register result on this receiver instance. It is null until one
     * arrives and is left unchanged by failed or other commands.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.error(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.error(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.error(TAG, "onNotificationMessageClicked miPushMessage " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.error(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when the list is null or empty; for a successful
        // register command this value becomes mRegId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        LogUtil.error(TAG, "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // A result code of 0 is taken as success; any other code leaves mRegId as it was.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        // For a failed or non-register command this logs the earlier value, which may be null.
        LogUtil.error(TAG, "regId: " + mRegId);
        // This runs only after a successful register result, so only the regId from that result
        // is stored and uploaded.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            PushTokenManager.getInstance().setToken(mRegId);
            PushTokenManager.getInstance().upload();
        }
    }
}
