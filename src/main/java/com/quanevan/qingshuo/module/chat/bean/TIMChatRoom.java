/*
 * Builds chat-room call commands and sends them over the Tencent IM SDK as custom messages. The
 * static factories set a cmd code for the action, adding 1 for video on a call start and 10 for
 * video otherwise. They also set the group id and the fixed desc "Chat_Room". sendToTIM serializes
 * the whole object to JSON and sends it one-to-one. After a successful send, every command except
 * a call start is also posted locally as a chat entry with the current user's profile. getSummary
 * turns the cmd into a short bracketed label for display.
 */
package com.quanevan.qingshuo.module.chat.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.AbsMessage;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.ui.ResultCallback;
import app.util.FormatUtils;

/**
 *    @Description: IM导播间cmd类
 */
public class TIMChatRoom {
    /**
     * cmd
     */
    private int cmd;
    /**
     * im群ID
     */
    private String imGroupId;
    /**
     * 频道
     */
    private String channelName;
    /**
     * 用户ID
     */
    private long masterUserId;
    /**
     * 问诊时长
     */
    private long duration;
    /**
     * 描述
     */
    private String desc;

    public String getChannelName() {
        return channelName;
    }

    public int getCmd() {
        return cmd;
    }

    public String getDesc() {
        return desc;
    }

    public long getDuration() {
        return duration;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public long getMasterUserId() {
        return masterUserId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setMasterUserId(long masterUserId) {
        this.masterUserId = masterUserId;
    }

    /**
     * Maps cmd to a display label and returns null for any code not listed. Codes 1/11 and 2/12
     * give the same cancel text. Codes 3, 4, 13 and 14 include duration, so an end command built
     * by createByEnd(g, true, d) has cmd 13 and shows the call-duration label with
     * FormatUtils.formatDuration(d). None of the factories here create cmd 4 or 14.
     */
    public String getSummary() {
        String summary = null;
        switch (cmd) {
            case 100:
            case 101:
                summary = "[发起了一个通话]";
                break;
            case 1:
            case 11:
                summary = "[已取消通话]";
                break;
            case 3:
            case 4:
            case 13:
            case 14:
                summary = "[通话时长:" + FormatUtils.formatDuration(duration) + "]";
                break;
            case 2:
            case 12:
                summary = "[已取消通话]";
                break;
            default:
        }
        return summary;
    }

    /**
     * 导播间IM消息发送方法
     */
    public V2TIMMessage sendToTIM(@NonNull String receiver, ResultCallback<Throwable> callback) {
        // Gson writes the instance fields of this object, so the receiver gets cmd, imGroupId,
        // masterUserId, duration and desc, and channelName when it is set. getBytes() uses the
        // platform default charset.
        String data = new Gson().toJson(this);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setAndroidHuaWeiCategory("IM");
        info.setAndroidOPPOChannelID("tuikit");
        // Inside the anonymous callback, this refers to the callback itself, so the outer instance
        // is kept here for building the local chat entry.
        TIMChatRoom body = this;
        // The receiver is passed as the user id with a null group id, so this is a one-to-one
        // message. It is sent at default priority, is not limited to online users, and carries the
        // offline push settings built above.
        V2TIMManager.getMessageManager().sendMessage(msg, receiver, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Only the SDK's description text is kept in the exception; the numeric error code
                // is dropped.
                if (callback != null) {
                    callback.onResult(new ApiException2(desc));
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                // Call-start commands (100 and 101) are sent without a local entry. All other
                // commands wrap the sent message and this body with the logged-in user's profile
                // and post it under "update_chat_room_chat". The entry is posted before the
                // caller's callback runs.
                if (cmd != 100 && cmd != 101) {
                    AbsMessage<V2TIMMessage> chatRoom = new ChatRoomMessage(msg, body, null);
                    chatRoom.setSenderAvatar(App.user.getAvatar());
                    chatRoom.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                    chatRoom.setSenderAccount(Long.toString(App.user.getUserId()));
                    chatRoom.setSenderImAccount(App.user.getImAccount());
                    chatRoom.setSenderNickName(App.user.getNickName());
                    chatRoom.setSenderUserType(App.user.getUserType());
                    EventPoster.post("update_chat_room_chat", chatRoom);
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });

        // The message is returned as soon as the send is queued, before the callback fires, so the
        // caller cannot tell success from this value.
        return msg;
    }

    /**
     * 发起音视频问诊
     */
    public static TIMChatRoom createByCall(String imGroupId, boolean isVideo) {
        TIMChatRoom start = new TIMChatRoom();
        start.setCmd(isVideo ? 101 : 100);
        start.setImGroupId(imGroupId);
        // Only the call-start factory records the sender as masterUserId; the other factories
        // leave it at 0.
        start.setMasterUserId(App.user.getUserId());
        start.setDesc("Chat_Room");
        return start;
    }

    /**
     * 取消问诊
     */
    public static TIMChatRoom createByCancel(String imGroupId, boolean isVideo) {
        TIMChatRoom cancel = new TIMChatRoom();
        cancel.setCmd(isVideo ? 11 : 1);
        cancel.setImGroupId(imGroupId);
        cancel.setDesc("Chat_Room");
        return cancel;
    }

    /**
     * 拒绝/挂断
     */
    public static TIMChatRoom createByReject(String imGroupId, boolean isVideo) {
        TIMChatRoom chatRoom = new TIMChatRoom();
        chatRoom.setCmd(isVideo ? 12 : 2);
        chatRoom.setImGroupId(imGroupId);
        chatRoom.setDesc("Chat_Room");
        return chatRoom;
    }

    /**
     * 结束问诊
     */
    public static TIMChatRoom createByEnd(String imGroupId, boolean isVideo, long duration) {
        TIMChatRoom chatRoom = new TIMChatRoom();
        // The caller supplies duration unchanged, and getSummary formats it later.
        chatRoom.setCmd(isVideo ? 13 : 3);
        chatRoom.setDuration(duration);
        chatRoom.setImGroupId(imGroupId);
        chatRoom.setDesc("Chat_Room");
        return chatRoom;
    }
}
