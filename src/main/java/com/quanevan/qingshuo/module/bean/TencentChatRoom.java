/*
 * Builds, describes and sends call-signalling records over the Tencent IM SDK. A static factory
 * sets cmd and the fields that call step needs, and always stamps the current user's id and IM
 * account from App.user. sendToTIM serializes a record with Gson into a custom IM message. It
 * attaches offline-push info whose text comes from a per-cmd switch or from getSummary, and sends
 * the message at high priority. On success it copies this instance into an AgoraChatRoom and,
 * unless cmd is an invitation code, posts it as a ChatRoomMessage on the event bus; the outcome
 * reaches the caller through ResultCallback.
 */
package com.quanevan.qingshuo.module.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.module.chat.message.AbsMessage;
import com.quanevan.qingshuo.module.chat.message.ChatRoomMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.ui.ResultCallback;

import app.analytics.EventPoster;

import app.error.ApiException2;

import app.util.FormatUtils;

public class TencentChatRoom {
    public static final int OTHER_STATUS_CHAT = 5;

    /**
     * Field names are the JSON keys Gson writes in sendToTIM, and that JSON goes into both the
     * message body and the push ext, so renaming a field changes the wire format. Fields a factory
     * leaves unset stay null or 0, and Gson by default omits the null ones.
     */
    private int channelId;
    private int cmd;
    private long duration;
    private String imAccount;//自己的im账号
    private String operationStatus;
    private String pouroutId;
    private String token;
    private long userId;//自己的id

    /**
     * Every factory reads App.user, so a logged-in user must be set before any of them is called.
     * This one fills an outgoing-call record; operationStatus, pouroutId and duration stay unset.
     */
    public static TencentChatRoom createByCall(int cmd, String token, int channelId) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setToken(token);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        return chatRoom;
    }

    /**
     * Same as createByCall plus operationStatus; duration stays 0.
     */
    public static TencentChatRoom createByCancel(int cmd, String token, int channelId, String operationStatus) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setToken(token);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        chatRoom.setOperationStatus(operationStatus);
        return chatRoom;
    }

    /**
     * This end record carries no token, so token is null and drops out of the JSON; duration is
     * stored as given, with no unit or range check.
     */
    public static TencentChatRoom createByEnd(int cmd, int channelId, long duration) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        chatRoom.setDuration(duration);
        return chatRoom;
    }

    /**
     * Variant of the end record that also keeps operationStatus.
     */
    public static TencentChatRoom createByEnd(int cmd, int channelId, long duration, String operationStatus) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        chatRoom.setDuration(duration);
        chatRoom.setOperationStatus(operationStatus);
        return chatRoom;
    }

    /**
     * Like createByCall but also stores pouroutId, which onSuccess in sendToTIM copies into the
     * AgoraChatRoom.
     */
    public static TencentChatRoom createByPourCallTencent(int cmd, String token, int channelId, String pouroutId) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setToken(token);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        chatRoom.setPouroutId(pouroutId);
        return chatRoom;
    }

    /**
     * Smallest record: only cmd, channel and identity, so token, operationStatus and pouroutId are
     * all null.
     */
    public static TencentChatRoom createByReject(int cmd, int channelId) {
        TencentChatRoom chatRoom = new TencentChatRoom();
        chatRoom.setCmd(cmd);
        chatRoom.setChannelId(channelId);
        chatRoom.setUserId(App.user.getUserId());
        chatRoom.setImAccount(App.user.getImAccount());
        return chatRoom;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCmd() {
        return cmd;
    }

    public long getDuration() {
        return duration;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getPouroutId() {
        return pouroutId;
    }

    /**
     * Maps this instance's cmd to a short bracketed label: a cancelled-call text, a started-call
     * text, or a duration text built with FormatUtils.formatDuration. Returns null when cmd
     * matches no case.
     */
    public String getSummary() {
        String summary = null;
        int cmd = this.cmd;
        switch (cmd) {
            case 1:
            case 2:
                summary = "[已取消通话]";
                break;
            case 3:
            case 4:
                summary = "[通话时长:" + FormatUtils.formatDuration(duration) + "]";
                break;
            case 11:
            case 12:
                summary = "[已取消通话]";
                break;
            case 13:
            case 14:
                summary = "[通话时长:" + FormatUtils.formatDuration(duration) + "]";
                break;
            case AgoraConstants.POUR_SENDER_CALL_VOICE:
                summary = "[发起了一个通话]";
                break;
        }
        // Runs after the first switch, so for any cmd matched here its label replaces one set
        // above.
        switch (cmd) {
            case 100:
            case 101:
            case AgoraConstants.SENDER_CALL_VOICE:
            case AgoraConstants.SENDER_CALL_VIDEO:
                summary = "[发起了一个通话]";
                break;
            case AgoraConstants.SENDER_CANCEL_CALL_VOICE:
            case AgoraConstants.SENDER_CANCEL_CALL_VIDEO:
            case AgoraConstants.RECEIVER_REFUSE_VOICE:
            case AgoraConstants.RECEIVER_REFUSE_VIDEO:
                summary = "[已取消通话]";
                break;
            // Duration labels depend on duration having been set, as createByEnd does; otherwise
            // formatDuration receives 0.
            case AgoraConstants.RECEIVER_FINISH_VOICE:
            case AgoraConstants.RECEIVER_FINISH_VIDEO:
                summary = "[通话时长:" + FormatUtils.formatDuration(duration) + "]";
                break;
        }

        return summary;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The push text follows the cmd argument and the JSON payload follows the chatRoom argument,
     * whereas onSuccess reads this instance's own fields and cmd. Example: cmd 12 with name "A"
     * gives "A" followed by the declined-video-invitation text.
     */
    public V2TIMMessage sendToTIM(int cmd, String name, @NonNull String receiverId, TencentChatRoom chatRoom, ResultCallback<Throwable> callback) {
        String summary;
        switch (cmd) {
            case 1:
            case AgoraConstants.SENDER_CANCEL_CALL_VOICE:
                summary = name + " 取消了语音通话";
                break;

            case 2:
            case AgoraConstants.RECEIVER_REFUSE_VOICE:
                summary = name + " 拒绝了您的语音通话邀请";
                break;

            case 3:
            case AgoraConstants.RECEIVER_FINISH_VOICE:
                summary = name + " 结束了语音通话";
                break;

            case 11:
            case AgoraConstants.SENDER_CANCEL_CALL_VIDEO:
                summary = name + " 取消了视频通话";
                break;

            case 12:
            case AgoraConstants.RECEIVER_REFUSE_VIDEO:
                summary = name + " 拒绝了您的视频通话邀请";
                break;

            case 13:
            case AgoraConstants.RECEIVER_FINISH_VIDEO:
                summary = name + " 结束了视频通话";
                break;

            case 101:
            case AgoraConstants.SENDER_CALL_VIDEO:
                summary = name + " 邀请您进行视频通话";
                break;

            case 102:
            case AgoraConstants.SENDER_CALL_VOICE:
            case AgoraConstants.POUR_SENDER_CALL_VOICE:
                summary = name + " 邀请您进行语音倾诉";
                break;

            // Any other cmd falls back to getSummary, which switches on this.cmd rather than the
            // cmd argument and may return null; that null is then passed to setDesc.
            default:
                summary = getSummary();
        }
        // The same JSON bytes form the custom message body and the push ext, so a receiver can
        // rebuild the record from either one.
        String json = new Gson().toJson(chatRoom);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes());
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();

        // Fixed push settings: iOS badge ignored, Huawei category "IM" and OPPO channel "tuikit".
        v2TIMOfflinePushInfo.setIgnoreIOSBadge(true);
        v2TIMOfflinePushInfo.setExt(json.getBytes());
        v2TIMOfflinePushInfo.setDesc(summary);
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");

        // Invitation codes, the named constants here and the numeric 101 and 102 below, get the
        // call.caf sound on iOS.
        switch (cmd) {
            case AgoraConstants.SENDER_CALL_VOICE:
            case AgoraConstants.SENDER_CALL_VIDEO:
            case AgoraConstants.POUR_SENDER_CALL_VOICE:
                v2TIMOfflinePushInfo.setIOSSound("call.caf");
                break;
        }
        switch (cmd) {
            case 101:
            case 102:
                v2TIMOfflinePushInfo.setIOSSound("call.caf");
                break;
        }


        // Sends one-to-one to receiverId with no group id, at high priority, with onlineUserOnly
        // false. The message is returned right away, and the send result reaches the caller only
        // through callback.
        V2TIMManager.getMessageManager().sendMessage(message, receiverId, null, V2TIMMessage.V2TIM_PRIORITY_HIGH, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Only desc is passed on, wrapped in ApiException2; the error code is dropped.
                if (callback != null) {
                    callback.onResult(new ApiException2(desc));
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Copies this instance into an AgoraChatRoom, turning channelId into a String; for
                // example, 42 becomes "42".
                AgoraChatRoom agoraChatRoom = new AgoraChatRoom();
                agoraChatRoom.setCmd(getCmd());
                agoraChatRoom.setDuration(getDuration());
                agoraChatRoom.setToken(getToken());
                agoraChatRoom.setChannelId(getChannelId() + "");
                agoraChatRoom.setUserId(getUserId());
                agoraChatRoom.setImAccount(getImAccount());
                agoraChatRoom.setPouroutId(getPouroutId());
                agoraChatRoom.setOperationStatus(getOperationStatus());

                // Invitation codes post nothing locally. Every other cmd becomes a ChatRoomMessage
                // with the current user as sender and is posted under "update_chat_room_chat".
                switch (TencentChatRoom.this.cmd) {
                    case AgoraConstants.SENDER_CALL_VOICE:
                    case AgoraConstants.SENDER_CALL_VIDEO:
                    case AgoraConstants.POUR_SENDER_CALL_VOICE:
                    case 100:
                    case 101:
                    case 102:
                        break;
                    default:
                        AbsMessage<V2TIMMessage> chatRoomMessage = new ChatRoomMessage(message, null, agoraChatRoom);
                        chatRoomMessage.setSenderAvatar(App.user.getAvatar());
                        chatRoomMessage.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                        chatRoomMessage.setSenderAccount(Long.toString(App.user.getUserId()));
                        chatRoomMessage.setSenderImAccount(App.user.getImAccount());
                        chatRoomMessage.setSenderNickName(App.user.getNickName());
                        chatRoomMessage.setSenderUserType(App.user.getUserType());
                        EventPoster.post("update_chat_room_chat", chatRoomMessage);
                }


                // A null result tells the caller the send succeeded.
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onProgress(int i) {

            }
        });
        return message;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
