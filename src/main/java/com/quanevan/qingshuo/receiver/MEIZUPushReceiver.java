/*
 * Receives Meizu push callbacks, and only registration changes app state: its pushId is stored in
 * the PushTokenManager singleton and uploaded. Pass-through messages and notification clicks are
 * only logged. Notification arrival and deletion are handed to the superclass handlers. The
 * switch, unregister, tag and alias status callbacks do nothing.
 */
package com.quanevan.qingshuo.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import app.util.LogUtil;

import push.PushTokenManager;

public class MEIZUPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "MEIZUPushReceiver";

    @Override
    public void onMessage(Context context, String pushNotificationMessage, String platformExtra) {
        // The message text and platform extra are logged only; nothing is shown or forwarded from
        // here.
        LogUtil.error(TAG, "onMessage method2 msg = " + pushNotificationMessage + ", platformExtra = " + platformExtra);
    }

    /**
     * @param mzPushMessage  push状态回调
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus mzPushMessage) {}

    /**
     * @param registerStatus 返回注册状态回调
     * 得到pushId
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // getPushId is read once for the log and again for setToken; upload is called only after
        // the new id has been stored.
        LogUtil.error(TAG, "onRegisterStatus token = " + registerStatus.getPushId());
        PushTokenManager.getInstance().setToken(registerStatus.getPushId());
        PushTokenManager.getInstance().upload();
    }

    /**
     * @param unRegisterStatus 接收反馈注销状态回调
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {}

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus sttagStatus) {}

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus theAliasStatus) {}

    /**
     * @param mzPushMessage push通知栏消息点击回调
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // The click is only logged; unlike arrival and deletion, the superclass handler is not
        // called.
        LogUtil.error(TAG, "onNotificationClicked mzPushMessage " + mzPushMessage.toString());
    }

    /**
     * @param mzPushMessage  通知栏消息抵达回调
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Arrival goes straight to the superclass so its default handling still runs.
        super.onNotificationArrived(context, mzPushMessage);
    }

    /**
     * @param mzPushMessage push通知栏消息删除回调
     */
    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) { super.onNotificationDeleted(context, mzPushMessage);}
}
