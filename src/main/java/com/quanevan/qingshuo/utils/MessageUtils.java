/*
 * Sends custom instant messages through the Tencent IM SDK and turns its error codes into
 * user-facing text. Each of the three send helpers serializes a FollowStatus built from two fixed
 * numbers with Gson and wraps the JSON bytes in a custom message. It then passes the message to
 * sendMessage, addressed to one user with no group, priority 1 and no read receipt. sendMessage
 * ignores success and progress, and shows any error as a toast worded by showTIMErrorMessage.
 */
package com.quanevan.qingshuo.utils;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.chat.bean.FollowStatus;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class MessageUtils {

    /**
     * 发送关注消息
     *
     * @param userId 用户id
     */
    public static void sendFollowMessageFollow(String userId) {
        // The two numbers are the only difference between the three senders: 1 and 390 here, then
        // 2 and 391, then 2 and 415.
        FollowStatus followStatus = new FollowStatus(1, 390);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage multimediaMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // Tells the offline push not to change the iOS badge count.
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        sendMessage(multimediaMessage, userId, null, 1, false, v2TIMOfflinePushInfo);
    }

    /**
     * 发送评价关注消息
     *
     * @param userId 用户id
     */
    public static void sendSearchEvaluateMessageFollow(String userId) {
        FollowStatus followStatus = new FollowStatus(2, 391);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage multimediaMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        sendMessage(multimediaMessage, userId, null, 1, false, v2TIMOfflinePushInfo);
    }

    /**
     * 发送倾诉消息
     *
     * @param userId 用户id
     */
    public static void sendPourWannaPour(String userId) {
        FollowStatus followStatus = new FollowStatus(2, 415);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage multimediaMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        sendMessage(multimediaMessage, userId, null, 1, false, v2TIMOfflinePushInfo);
    }

    public static void sendMessage(V2TIMMessage messageBase, String receivedUserId, String receivedGroupId, int priority,
                                   boolean needReadReceipt, V2TIMOfflinePushInfo v2TIMOfflinePushInfo) {
        // A user id together with a null group id makes this a one-to-one message.
        V2TIMManager.getMessageManager().sendMessage(messageBase, receivedUserId, receivedGroupId, priority,
                needReadReceipt, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastManager.getInstance().show(showTIMErrorMessage(code,desc));
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * 处理异常
     *
     * @param code    需要处理的错误码
     * @param message 要处理的异常信息
     * @return 返回处理好的信息提示
     */
    public static String showTIMErrorMessage(int code, String message) {
        // Only the listed codes are replaced; the texts cover an expired message, operations that
        // are too frequent, a busy system, a failed connection and a timeout. Any other code
        // returns the SDK's own description unchanged, e.g. 9506 gives the too-frequent text.
        if (code == 6009) {
            message = "消息打开失败，请检查网络或消息已过期";
        } else if (code == 7501 || code == 7502 || code == 9506 || code == 9511) {
            message = "操作过于频繁，请稍后再试";
        } else if (code == 9507 || code == 9513) {
            message = "系统繁忙，请稍后再试";
        } else if (code == 9512 || code == 9514 || code == 9516 || code == 9517) {
            message = "网络连接失败，请稍后再试";
        } else if (code == 9510 || code == 9519 || code == 9520) {
            message = "网络连接超时，请稍后再试";
        }
        return message;
    }
}
