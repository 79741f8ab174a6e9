/*
 * Builds custom IM messages whose payload is a Gson-serialized bean and sends each one to a single
 * user through the IM SDK message manager. Every send helper sets the same offline-push options,
 * priority 1 and onlineUserOnly false. Each then routes through sendMessage, which only toasts
 * errors, or sendMessageWithCallback, which also reports success to the caller. getErrorMessage
 * turns SDK error codes into the toast text.
 */
package app.util;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.chat.bean.FollowStatus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ui.ResultCallback;
import toast.ToastUtils;

public class ImMessageSender {


    /**
     * The payload takes its fields from the arguments plus the fixed cmd 610. The callback fires
     * only on success; on failure the caller gets no call, only a toast.
     */
    public static void sendAssessment(String url, String appraisalName,  String orderId, long id, String userId, ResultCallback<Boolean> callback) {
        AssessmentBean bean = new AssessmentBean();
        bean.setAppraisalName(appraisalName);
        bean.setUrl(url);
        bean.setOrderId(orderId);
        bean.setId(id);
        bean.setCmd(610);
        String data = new Gson().toJson(bean);
        // getBytes uses the platform default charset to encode the JSON.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        // The same push settings appear in every helper: ignore the iOS badge, plus the vendor
        // category and channel fields.
        pushInfo.setIgnoreIOSBadge(true);
        pushInfo.setAndroidHuaWeiCategory("IM");
        pushInfo.setAndroidOPPOChannelID("tuikit");

        // A null groupID makes this a one-to-one message to userId.
        sendMessageWithCallback(message, userId, null, 1, false, pushInfo, callback);
    }


    /**
     * Sends a FollowStatus built from the fixed pair (1, 390); there is no callback, so failures
     * show only as a toast.
     */
    public static void sendFollowRequest(String userId) {
        FollowStatus followStatus = new FollowStatus(1, 390);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setIgnoreIOSBadge(true);
        pushInfo.setAndroidHuaWeiCategory("IM");
        pushInfo.setAndroidOPPOChannelID("tuikit");
        sendMessage(message, userId, null, 1, false, pushInfo);
    }


    /**
     * 发送消息
     *
     * @param message            待发送消息
     * @param receiver           消息接收者的 userID，如果是发送 C2C 单聊消息，只需要指定 receiver 即可
     * @param groupID            目标群组 ID，如果是发送群聊消息，只需要指定 groupID 即可
     * @param priority           消息优先级
     * @param onlineUserOnly     该消息是否仅在线用户才能收到
     * @param offlinePushInfo    离线推送信息
     */
    public static void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                                   boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo) {
        // The outcome arrives through the callback; progress and success are ignored here.
        V2TIMManager.getMessageManager().sendMessage(message, receiver, groupID, priority,
                onlineUserOnly, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.getInstance().show(getErrorMessage(code,desc));
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }
                });
    }

    /**
     * 发送消息，成功后回调并提示
     *
     * @param message            待发送消息
     * @param receiver           消息接收者的 userID，如果是发送 C2C 单聊消息，只需要指定 receiver 即可
     * @param groupID            目标群组 ID，如果是发送群聊消息，只需要指定 groupID 即可
     * @param priority           消息优先级
     * @param onlineUserOnly     该消息是否仅在线用户才能收到
     * @param offlinePushInfo    离线推送信息
     * @param callback           发送成功时回调 true
     */
    public static void sendMessageWithCallback(V2TIMMessage message, String receiver, String groupID, int priority,
                                               boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, ResultCallback<Boolean> callback) {
        V2TIMManager.getMessageManager().sendMessage(message, receiver, groupID, priority,
                onlineUserOnly, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On error the caller's callback is not invoked.
                        ToastUtils.getInstance().show(getErrorMessage(code, desc));
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // The callback must be non-null, or onSuccess throws NullPointerException.
                        callback.onResult(true);
                        ToastUtils.getInstance().show("消息发送成功！");
                    }
                });
    }

    /**
     * Same flow as sendFollowRequest, with the pair (2, 415).
     */
    public static void sendFollowRemoval(String userId) {
        FollowStatus followStatus = new FollowStatus(2, 415);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setIgnoreIOSBadge(true);
        pushInfo.setAndroidHuaWeiCategory("IM");
        pushInfo.setAndroidOPPOChannelID("tuikit");
        sendMessage(message, userId, null, 1, false, pushInfo);
    }

    /**
     * Same flow as sendFollowRequest, with the pair (2, 391).
     */
    public static void sendFollowStatusUpdate(String userId) {
        FollowStatus followStatus = new FollowStatus(2, 391);
        String data = new Gson().toJson(followStatus);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setIgnoreIOSBadge(true);
        pushInfo.setAndroidHuaWeiCategory("IM");
        pushInfo.setAndroidOPPOChannelID("tuikit");
        sendMessage(message, userId, null, 1, false, pushInfo);
    }


    /**
     * Groups of listed codes get fixed texts: message open failure, too frequent, system busy,
     * connection failure and timeout. Any other code returns the SDK's desc unchanged, so 9512
     * gives the connection-failure text and 1 gives the original desc.
     */
    public static String getErrorMessage(int code, String desc) {
        if (code == 6009) {
            desc = "消息打开失败，请检查网络或消息已过期";
        } else if (code == 7501 || code == 7502 || code == 9506 || code == 9511) {
            desc = "操作过于频繁，请稍后再试";
        } else if (code == 9507 || code == 9513) {
            desc = "系统繁忙，请稍后再试";
        } else if (code == 9512 || code == 9514 || code == 9516 || code == 9517) {
            desc = "网络连接失败，请稍后再试";
        } else if (code == 9510 || code == 9519 || code == 9520) {
            desc = "网络连接超时，请稍后再试";
        }
        return desc;
    }
}
