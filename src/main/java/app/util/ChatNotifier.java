/*
 * Decides whether an incoming IM message should raise a system notification and posts it.
 * notifyNewMessage sorts each message into one-to-one (type 1) or group (type 2); for groups it
 * first fetches group info, skips tips and some custom command messages, and uses the group name
 * as the title. postMessageNotification then drops messages with no chat or content, when no valid
 * user is logged in, from the user's own account, or for the chat open on screen. For groups it
 * also checks a local push table and the group type asynchronously. showNotification builds the
 * notification on a high-importance "default" channel under one fixed ID.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.heart.presenter.DatabaseManager;
import app.message.ConversationCache;
import app.message.MessageUtils;
import androidx.core.app.NotificationCompat;
import app.ui.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSON;

public class ChatNotifier {

    /**
     * Passed to every notify call, so each new message notification replaces the one before.
     */
    public static final int NOTIFY_ID = 2333;

    /**
     * isConversationActive combines this with the current conversation key; both must hold for a
     * notification to be suppressed.
     */
    public static boolean chatVisible = false;

    /**
     * Reports true unless the group's type is AVChatRoom or Private; onError never calls the
     * callback, so no notification follows a failed lookup.
     */
    public static void isGroupNotifiable(String groupId, ResultCallback<Boolean> callback) {
        List<String> groupIdList = new ArrayList<>(2);
        groupIdList.add(groupId);
        //获取群信息
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // Reads the first result, since exactly one group ID was requested.
                String type = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupType();
                if (callback != null) {
                    callback.onResult(!type.equals("AVChatRoom") && !type.equals("Private"));
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    public static void notifyNewMessage(V2TIMMessage info) {
        //获取会话对象id
        int chatType;
        // A non-empty user ID means a one-to-one chat (type 1); otherwise the message is a group
        // message (type 2) and the group ID becomes chatId.
        if (info.getUserID() != null && !info.getUserID().equals("")) {
            chatType = 1;
        } else {
            chatType = 2;
        }
        String chatId = ((info.getUserID() == null || info.getUserID().equals(""))) ? info.getGroupID() : info.getUserID();
        // A message without a sender nickname never notifies.
        if (info.getNickName() == null || info.getNickName().equals("")) {
            return;
        }
        if (chatType == 2) {
            List<String> groupIdList = new ArrayList<>();
            groupIdList.add(chatId);
            //获取群信息
            String tempChatId = chatId;
            int tempChatType = chatType;
            V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    //判断是否是通知消息，如果是通知消息则不通知。
                    if (info.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                        return;
                    }
                    // For element type 2 the custom bytes are parsed as JSON; a cmd of 400 to 411
                    // or 413 stops the notification, while 412 and any other value fall through.
                    if (info.getElemType() == 2) {
                        if (info.getCustomElem().getData() == null) {
                            return;
                        }
                        String jsonData = new String(info.getCustomElem().getData());
                        try {
                        if (JSON.parseObject(jsonData) != null) {
                            if (JSON.parseObject(jsonData).get("cmd") != null) {
                                int cmd = JSON.parseObject(jsonData).getInteger("cmd");
                                switch (cmd) {
                                    case 400:
                                    case 401:
                                    case 402:
                                    case 403:
                                    case 404:
                                    case 405:
                                    case 406:
                                    case 407:
                                    case 408:
                                    case 409:
                                    case 410:
                                    case 411:
                                    case 413:
                                        return;
                                }
                            }
                        }
                        } catch (Exception e) {
                            // Data that is not a JSON object is treated as an ordinary message.
                        }
                    }
                    // An empty result posts nothing, while onError falls back to the nickname as
                    // title.
                    if (v2TIMGroupInfoResults != null && !v2TIMGroupInfoResults.isEmpty()) {
                        String groupName = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
                        // The title is the group name and the content reads "nickname: summary",
                        // e.g. "Sender: hello".
                        postMessageNotification(tempChatId, tempChatType, groupName, info.getNickName() + ": " + MessageUtils.summary(info, true, false), null);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    //获取群信息失败，显示info
                    postMessageNotification(tempChatId, tempChatType, info.getNickName(), MessageUtils.summary(info, true, false), null);
                }
            });
        } else {
            // One-to-one messages skip the group lookup and use the sender nickname as title.
            postMessageNotification(chatId, chatType, info.getNickName(), MessageUtils.summary(info, true, false), null);
        }
    }


    public static void postMessageNotification(String chatId, int chatType, CharSequence title, CharSequence content,
                                                byte[] icon) {
        // Bails out when chat ID or content is empty, no valid user is logged in, or the chat ID
        // is the user's own IM account.
        if (EmptyUtils.isEmpty(chatId) || EmptyUtils.isEmpty(content) || !App.isLoggedIn() || !App.user.isValid() || chatId.equals(App.user.getImAccount())) {
            return;
        }
        // Chat type 0 never notifies.
        if (chatType == 0) {
            return;
        }
        if (isConversationActive(chatId, chatType)) {
            return;
        }
        // The summary may be replaced using the icon bytes; see getNotifyContent.
        String notifyContent = getNotifyContent(content, icon);

        ConversationCache.key(chatType, chatId);

        // Any stored push row for this group stops the notification before the network lookup.
        if (chatType == 2) {
            long count = DatabaseManager.getInstance()
                    .getGroupMessagePushDao()
                    .queryBuilder()
                    .where(IMGroupMessagePushDao.Properties.GroupId.eq(chatId))
                    .count();
            if (count != 0) {
                return;
            }
            // The group-type check is asynchronous, so any notification is shown from the SDK
            // callback after this method has returned.
            isGroupNotifiable(chatId, enabled -> showIfEnabled(title, notifyContent, enabled));
        } else {
            //暂时没有c2c的免打扰
            showNotification(title, notifyContent);
        }
    }

    public static void showNotification(CharSequence title, CharSequence content) {
        // With the global push switch off, nothing is shown, whatever path led here.
        if (!App.getPushStatus()) {
            return;
        }

        if (EmptyUtils.isEmpty(title) || EmptyUtils.isEmpty(content)) {
            return;
        }

        // The final setDefaults(-1) overrides the earlier setDefaults(3), so all default sound,
        // vibration and light apply; the "default" channel ID must match the channel created
        // below.
        final NotificationCompat.Builder nb = new NotificationCompat.Builder(AppContextHolder.getAppContext(), "default")
                .setContentTitle(title)
                .setDefaults(3)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_logo)
                .setTicker("收到一条新消息")
                .setAutoCancel(true)
                .setDefaults(-1);

        Intent intent = new Intent(AppContextHolder.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The IM_NOTIFY extra marks this MainActivity launch as coming from the notification.
        intent.putExtra("IM_NOTIFY", true);
        // Using uptimeMillis as the request code gives each PendingIntent its own code, so a newer
        // notification does not overwrite an earlier one's intent.
        PendingIntent pi = PendingIntent.getActivity(AppContextHolder.getAppContext(),
                (int) SystemClock.uptimeMillis(),
                intent,
                PendingIntent.FLAG_MUTABLE);

        nb.setContentIntent(pi);

        NotificationManager nm = (NotificationManager) AppContextHolder.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Channels exist from Android O on; creating one with an existing ID does not add a
            // second channel, so this runs on every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(
                        "default",
                        "默认通知",
                        NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(mChannel);
            }
            nm.notify(NOTIFY_ID, nb.build());
        }
    }


    public static boolean isConversationActive(String chatId, int chatType) {
        // Builds the key in the same form as the cache's current key; the chat counts as active
        // only when the keys match and chatVisible is true.
        String chatKey = ConversationCache.key(chatType, chatId);
        String currentKey = ConversationCache.getInstance().getCurrentKey();
        boolean isCurrent = chatKey.equals(currentKey);
        Log.d("onNewMessages", "doNotify: is BaseChatActivity Activity Visible ->" + chatVisible + ",isCurrent ->" + isCurrent);
        return chatVisible && isCurrent;
    }

    /**
     * @param content  消息概要
     * @param icon     二进制数据
     */
    public static String getNotifyContent(CharSequence content, byte[] icon) {
        // A null icon becomes an empty array so the String conversions below have bytes to read.
        if (icon == null) {
            icon = new byte[0];
        }
        if (EmptyUtils.isEmpty(content)) {
            return "";
        }
        try {
            // "[Chat_Room]" takes its text from the icon bytes parsed as TIMChatRoom JSON,
            // "[Chat_Mentor_Greeting]" uses the bytes as text, and any other content passes
            // through.
            switch (content.toString()) {
                case "[Chat_Room]":
                    TIMChatRoom chatRoom = new Gson().fromJson(new String(icon), TIMChatRoom.class);
                    // A null parse result falls back to the placeholder text itself.
                    if (chatRoom != null) {
                        return chatRoom.getSummary();
                    } else {
                        return content.toString();
                    }
                case "[Chat_Mentor_Greeting]":
                    return new String(icon);
                default:
                    return content.toString();
            }
        } catch (Exception e) {
            // Any parse failure gives an empty string instead of throwing.
            return "";
        }
    }

    /**
     * Shows the notification only when the group check reported true.
     */
    public static void showIfEnabled(CharSequence title, String content, Boolean enabled) {
        if (enabled) {
            showNotification(title, content);
        }
    }

}
