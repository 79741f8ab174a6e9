/*
 * Carries call-signalling data (command code, channel, token, caller identity, duration) between
 * screens as a Parcelable and to the other party as a Gson-serialized Tencent IM custom message.
 * Static factories build a fresh instance from the call parameters plus the logged-in user in
 * App.user. sendToTIM picks an offline-push description and sound from the type, then sends the
 * JSON bytes asynchronously. On success it may ask the server to push to a mentor and posts a
 * local chat event. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quanevan.qingshuo.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.error.ApiException2;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.FormatUtils;

public class AgoraChatRoom implements Parcelable {

    /**
     * 聊天
     */
    public static final int OTHER_STATUS_CHAT = 5;

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<AgoraChatRoom> CREATOR = new Parcelable.Creator<AgoraChatRoom>() {
        public AgoraChatRoom createFromParcel(Parcel source) {
            return new AgoraChatRoom(source);
        }

        public AgoraChatRoom[] newArray(int size) {
            return new AgoraChatRoom[size];
        }
    };

    /**
     * Command code that getSummary and the success branch of sendToTIM switch on; it mixes raw
     * values (1–4, 11–14, 100–102) with AgoraConstants codes.
     */
    private int cmd;

    private long duration;

    private String token;

    private String channelId;

    private long userId;

    private String imAccount;
    private String pouroutId;
    private String roomId;

    private String operationStatus;

    private String channelName;

    /**
     * No factory sets this, so it stays 0 unless setIsKefu is called; it is still carried through
     * Parcel and JSON.
     */
    private int isKefu;

    public AgoraChatRoom() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side only would
     * shift every later field.
     */
    public AgoraChatRoom(Parcel in) {
        this.cmd = in.readInt();
        this.duration = in.readLong();
        this.token = in.readString();
        this.channelId = in.readString();
        this.userId = in.readLong();
        this.imAccount = in.readString();
        this.pouroutId= in.readString();
        this.roomId = in.readString();
        this.operationStatus = in.readString();
        this.channelName = in.readString();
        this.isKefu =in.readInt();
    }

    /**
     * Needs App.user with a non-null user id, because the boxed id is unboxed into the long
     * setter; unlike the cancel, end and reject factories it leaves channelName null.
     */
    public static AgoraChatRoom createByCall(int cmd, String token, String channelId) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setToken(token);
        x.setChannelId(channelId);
        x.setUserId(App.user.getUserId());
        x.setImAccount(App.user.getImAccount());
        return x;
    }

    /**
     * channelName is copied from channelId; operationStatus is set only when non-null and
     * non-empty, otherwise it stays null.
     */
    public static AgoraChatRoom createByCancel(int cmd, String token, String channelId, String operationStatus) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setToken(token);
        x.setChannelId(channelId);
        x.setChannelName(channelId);
        if (operationStatus!=null&&!operationStatus.equals("")){
            x.setOperationStatus(operationStatus);

        }
        x.setUserId(App.user.getUserId());
        x.setImAccount(App.user.getImAccount());
        return x;
    }

    /**
     * This variant alone tolerates a null user id, leaving userId at 0.
     */
    public static AgoraChatRoom createByEnd(int cmd, String channelId, long duration) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setChannelId(channelId);
        x.setChannelName(channelId);
        if (App.user.getUserId() != null) {
            x.setUserId(App.user.getUserId());
        }
        x.setImAccount(App.user.getImAccount());
        x.setDuration(duration);
        return x;
    }

    /**
     * Sets operationStatus even when it is null, and unboxes the user id without a null check.
     */
    public static AgoraChatRoom createByEnd(int cmd, String channelId, long duration, String operationStatus) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setChannelId(channelId);
        x.setChannelName(channelId);
        x.setUserId(App.user.getUserId());
        x.setImAccount(App.user.getImAccount());
        x.setDuration(duration);
        x.setOperationStatus(operationStatus);
        return x;
    }

    /**
     * Same as createByCall plus the pourout id.
     */
    public static AgoraChatRoom createByPourCall(int cmd, String token, String channelId,String pourout) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setToken(token);
        x.setChannelId(channelId);
        x.setUserId(App.user.getUserId());
        x.setImAccount(App.user.getImAccount());
        x.setPouroutId(pourout);
        return x;
    }

    /**
     * Carries no token or duration, only identity and channel.
     */
    public static AgoraChatRoom createByReject(int cmd, String channelId) {
        AgoraChatRoom x = new AgoraChatRoom();
        x.setCmd(cmd);
        x.setChannelId(channelId);
        x.setChannelName(channelId);
        x.setUserId(App.user.getUserId());
        x.setImAccount(App.user.getImAccount());
        return x;
    }

    public static int getOtherStatusChat() {
        return OTHER_STATUS_CHAT;
    }

    /**
     * Fire-and-forget request asking the server to push title and content to mentorUserId,
     * authenticated with App.token and App.headToken; IoMainTransformer runs it off the main
     * thread and the method returns nothing, so callers never see the outcome.
     */
    public static void sendPushMsg(String mentorUserId, String title, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("mentorUserId", mentorUserId);
        map.put("title", title);
        map.put("content", content);

        ApiManager
                .getVideoService()
                .pushMentorOrder(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }

    public int describeContents() {
        return 0;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getCmd() {
        return this.cmd;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getImAccount() {
        return this.imAccount;
    }

    public int getIsKefu() {
        return this.isKefu;
    }

    public String getOperationStatus() {
        return this.operationStatus;
    }

    public String getPouroutId() {
        return this.pouroutId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    /**
     * Maps cmd to a bracketed summary in three groups: cancel or refuse codes, finish codes that
     * embed FormatUtils.formatDuration(duration), and call-start codes; any other cmd yields null.
     * Example: cmd 3 gives the duration label followed by the formatted duration and a closing
     * bracket.
     */
    public String getSummary() {
        int i = this.cmd;
        if (i == 1 || i == 2 || i == 11 || i == 12 || i == AgoraConstants.SENDER_CANCEL_CALL_VOICE || i == AgoraConstants.SENDER_CANCEL_CALL_VIDEO || i == AgoraConstants.RECEIVER_REFUSE_VOICE || i == AgoraConstants.RECEIVER_REFUSE_VIDEO) {
            return "[\u5DF2\u53D6\u6D88\u901A\u8BDD]";
        } else if (i == 3 || i == 4 || i == 13 || i == 14 || i == AgoraConstants.RECEIVER_FINISH_VOICE || i == AgoraConstants.RECEIVER_FINISH_VIDEO) {
            StringBuilder builder = new StringBuilder();
            builder.append("[\u901a\u8BDD\u65F6\u957F:");
            builder.append(FormatUtils.formatDuration(this.duration));
            builder.append("]");
            return builder.toString();
        } else if (i == 100 || i == 101 || i == 102 || i == AgoraConstants.SENDER_CALL_VOICE || i == AgoraConstants.SENDER_CALL_VIDEO || i == AgoraConstants.POUR_SENDER_CALL_VOICE) {
            return "[\u53D1\u8D77\u4E86\u4E00\u4E2A\u901A\u8BDD]";
        } else {
            // Callers must handle null; sendToTIM's default case passes it on as the push
            // description.
            return null;
        }
    }

    public String getToken() {
        return this.token;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * The payload comes from x, but the fallback description, the success-branch check and the
     * posted event all use this instance. chatTIMId is the IM receiver, and mentorUserId is used
     * only for the server push. callback gets null on success or an ApiException2 on failure.
     */
    public V2TIMMessage sendToTIM(String mentorUserId, int type, String namemessage, @NonNull String chatTIMId, AgoraChatRoom x, ResultCallback<Throwable> callback) {

        String senderUserName = namemessage;
        String desc = null;

        // Raw codes share labels with AgoraConstants codes; Java rejects duplicate case labels, so
        // those constants must differ from these raw values.
        switch (type) {
            case 1:
            case AgoraConstants.SENDER_CANCEL_CALL_VOICE:
                desc = senderUserName + " 取消了语音通话";
                break;
            case 2:
            case AgoraConstants.RECEIVER_REFUSE_VOICE:
                desc = senderUserName + " 拒绝了您的语音通话邀请";
                break;
            case 3:
            case AgoraConstants.RECEIVER_FINISH_VOICE:
                desc = senderUserName + " 结束了语音通话";
                break;
            case 101:
            case AgoraConstants.SENDER_CALL_VIDEO:
                desc = senderUserName + " 邀请您进行视频通话";
                break;
            case 102:
            case AgoraConstants.SENDER_CALL_VOICE:
            case AgoraConstants.POUR_SENDER_CALL_VOICE:
                desc = senderUserName + " 邀请您进行语音倾诉";
                break;
            case 11:
            case AgoraConstants.SENDER_CANCEL_CALL_VIDEO:
                desc = senderUserName + " 取消了视频通话";
                break;
            case 12:
            case AgoraConstants.RECEIVER_REFUSE_VIDEO:
                desc = senderUserName + " 拒绝了您的视频通话邀请";
                break;
            case 13:
            case AgoraConstants.RECEIVER_FINISH_VIDEO:
                desc = senderUserName + " 结束了视频通话";
                break;
            // Falls back to this.cmd rather than type, so the description can be null; type 100
            // has no label and lands here.
            default:
                desc = getSummary();
                break;
        }

        Gson gson = new Gson();

        // The same JSON is both the message body and the push ext, so receivers get one payload
        // whether online or via notification.
        String str = gson.toJson(x);
        V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());

        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // Suppresses the iOS badge and sets the Huawei category and OPPO channel so vendor push
        // channels accept the notification.
        info.setIgnoreIOSBadge(true);
        info.setExt(str.getBytes());

        info.setDesc(desc);
        info.setAndroidHuaWeiCategory("IM");
        info.setAndroidOPPOChannelID("tuikit");

        // Invite types get the call sound; the second check covers the raw invite codes 100–102.
        if (type == AgoraConstants.SENDER_CALL_VOICE || type == AgoraConstants.SENDER_CALL_VIDEO || type == AgoraConstants.POUR_SENDER_CALL_VOICE) {
            info.setIOSSound("call.caf");
        }

        if (type == 100 || type == 101 || type == 102) {
            info.setIOSSound("call.caf");
        }


        // Captured for the anonymous callback; desc is reassigned above, so a final copy is
        // needed, and onError's own desc parameter would shadow it anyway.
        AgoraChatRoom thisRoom = this;
        final String descFinal = desc;
        // Sends to a single user (no group id) at high priority, without the online-only
        // restriction, so offline receivers get the push info.
        V2TIMManager.getMessageManager().sendMessage(customMessage, chatTIMId, null, V2TIMMessage.V2TIM_PRIORITY_HIGH, false, info, new V2TIMSendCallback<V2TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                // Only the SDK's description reaches the caller; the error code is dropped.
                if (callback != null) {
                    callback.onResult(new ApiException2(desc));
                }
            }

            @Override
            public void onProgress(int progress) {
                //发送进度回调
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                //发送成功

                if (type == AgoraConstants.POUR_SENDER_CALL_VOICE || type == 102 || type == AgoraConstants.SENDER_CALL_VOICE || type == AgoraConstants.SENDER_CALL_VIDEO || type == 101) {
                    sendPushMsg(mentorUserId, "情说专家版", descFinal);
                }

                // Decided by this.cmd, not type. Both branches post the same event when App.user
                // is set; the second runs only when cmd is one of the three invite constants, and
                // then skips the event if cmd also equals 100, 101 or 102.
                if (cmd != AgoraConstants.SENDER_CALL_VOICE
                        && cmd != AgoraConstants.SENDER_CALL_VIDEO
                        && cmd != AgoraConstants.POUR_SENDER_CALL_VOICE) {
                    if (App.user != null) {
                        // Wraps the sent message with this instance and fills the sender from
                        // App.user so listeners of "update_chat_room_chat" can show it as the
                        // user's own message.
                        AbsMessage<V2TIMMessage> chatMessage = new ChatRoomMessage(customMessage, null, thisRoom);
                        chatMessage.setSenderAvatar(App.user.getAvatar());
                        chatMessage.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                        chatMessage.setSenderAccount(Long.toString(App.user.getUserId().longValue()));
                        chatMessage.setSenderImAccount(App.user.getImAccount());
                        chatMessage.setSenderNickName(App.user.getNickName());
                        chatMessage.setSenderUserType(App.user.getUserType());
                        EventPoster.post("update_chat_room_chat", chatMessage);
                    }
                } else if (cmd != 100
                        && cmd != 101
                        && cmd != 102
                        && App.user != null) {
                    AbsMessage<V2TIMMessage> chatMessage = new ChatRoomMessage(customMessage, null, thisRoom);
                    chatMessage.setSenderAvatar(App.user.getAvatar());
                    chatMessage.setSenderAvatarPlaceHolderResId(R.drawable.icon_user);
                    chatMessage.setSenderAccount(Long.toString(App.user.getUserId().longValue()));
                    chatMessage.setSenderImAccount(App.user.getImAccount());
                    chatMessage.setSenderNickName(App.user.getNickName());
                    chatMessage.setSenderUserType(App.user.getUserType());
                    EventPoster.post("update_chat_room_chat", chatMessage);
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });

        // Returned immediately; the send result arrives later through the callback.
        return customMessage;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public void setIsKefu(int isKefu) {
        this.isKefu = isKefu;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setPouroutId(String pouroutId) {
        this.pouroutId = pouroutId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Field order must match the Parcel constructor exactly.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.cmd);
        parcel.writeLong(this.duration);
        parcel.writeString(this.token);
        parcel.writeString(this.channelId);
        parcel.writeLong(this.userId);
        parcel.writeString(this.imAccount);
        parcel.writeString(this.pouroutId);
        parcel.writeString(this.roomId);
        parcel.writeString(this.operationStatus);
        parcel.writeString(this.channelName);
        parcel.writeInt(this.isKefu);
    }
}
