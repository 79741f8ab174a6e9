/*
 * Sends a chat-room start notice as a custom group message through the IM SDK. The object's fields
 * are set through its setters, then sendToTIM serializes the object to JSON. That JSON is used
 * both as the message body and as the offline push extension. The outcome is passed to an optional
 * callback, with null meaning success.
 */
package com.quanevan.qingshuo.module.chat.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.error.ApiException2;
import app.ui.ResultCallback;

/**
 *    @Description: IM导播间通知
 */
public class TIMChatRoomStartPush {

    private long userId;
    private String pushPlayUrl;
    private String imGroupId;
    private String imAccount;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getPushPlayUrl() {
        return pushPlayUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setPushPlayUrl(String pushPlayUrl) {
        this.pushPlayUrl = pushPlayUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void sendToTIM(@NonNull String groupId, ResultCallback<Throwable> callback) {
        // The same JSON bytes are reused below as the push ext, so a receiver reading the
        // notification payload sees the same fields as the message body.
        String data = new Gson().toJson(this);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        /// 不同IM的不同处理
        // 是否在 iOS 平台忽略 badge 计数。
        info.setIgnoreIOSBadge(true);
        info.setExt(data.getBytes());
        // 设置离线推送描述。
        info.setDesc("Chat_Room_Start_Push");
        info.setAndroidHuaWeiCategory("IM");
        info.setAndroidOPPOChannelID("tuikit");
        // The receiver is null and the group id is set, so the message goes to the group at high
        // priority. Unlike TIMChatRoom.sendToTIM, the created message is not returned.
        V2TIMManager.getMessageManager().sendMessage(msg, null, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, false, info, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The SDK error code is discarded, and only its description reaches the callback.
                if (callback != null) {
                    callback.onResult(new ApiException2(desc));
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
