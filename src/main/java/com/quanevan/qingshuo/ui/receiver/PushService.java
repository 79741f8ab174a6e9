/*
 * Receives callbacks from the XG push SDK and turns order-tip payloads into stored data and app
 * events. Registration, unregistration, tag and click callbacks only log. A shown notification and
 * a pass-through text message both hand their custom-content JSON to handleCustomContent. For type
 * 14, that method raises the order unread count, stores a ChatOrderTipEntry and posts refresh
 * events. The static buildClickIntent reads the same JSON's type to choose a chat tip activity,
 * and returns null when App.token is empty or the type is not mapped.
 */
package com.quanevan.qingshuo.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import app.message.UnreadPrefs;
import com.quanevan.qingshuo.ui.chat.activity.BrowseChatTipActivity;
import com.quanevan.qingshuo.ui.chat.activity.OrderChatTipActivity;
import app.util.EmptyUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends XGPushBaseReceiver {

    /**
     * 注册的回调
     *
     * @param context        上下文
     * @param errorCode      错误码
     * @param xgPushRegisterResult 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        Log.e("PushService", "注册的回调");
    }

    /**
     * 注销反注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码。
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.e("PushService", "反注册的回调");
    }

    /**
     * 通知被展示
     *
     * @param context          上下文
     * @param xgPushShowedResult 通知被展示
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Log.d("PushService", "通知展示 " + xgPushShowedResult.toString());
        // Shown notifications go through the same handling as pass-through messages, so each shown
        // type-14 notification adds one to the order unread count.
        handleCustomContent(xgPushShowedResult.getCustomContent());
    }

    /**
     * 设置标签的回调
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param tagName      设置的的标签
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        Log.e("PushService", "设置tag的回调");
    }

    /**
     * 删除标签的回调
     *
     * @param context      上下文
     * @param errorCode    错误码
     * @param tagName      删除的标签
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Log.e("PushService", "删除tag的回调");
    }

    /**
     * 通知被点击的回调
     *
     * @param context    上下文
     * @param xgPushClickedResult 通知被点击结果
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        // Action types other than 0 and 2 fall through with nothing logged, and nothing here
        // starts a screen.
        if (xgPushClickedResult.getActionType() == 0) {
            Log.e("PushService", "通知被打开");
        } else if (xgPushClickedResult.getActionType() == 2) {
            Log.e("PushService", "通知被清除");
        }
    }

    /**
     * 透传消息的回调
     *
     * @param context 上下文
     * @param xgPushTextMessage 透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Log.e("PushService", "消息透传的回调 " + xgPushTextMessage.toString());
        handleCustomContent(xgPushTextMessage.getCustomContent());
    }

    public static Intent buildClickIntent(Context context, final XGPushClickedResult xgPushClickedResult) {
        Intent intent = null;
        // With an empty App.token the payload is never parsed and the method returns null.
        if (!EmptyUtils.isEmpty(App.token)) {
            try {
                // Any exception, including unparsable content or a missing or non-integer type, is
                // caught and leaves intent null. Types 14 and 7 both map to OrderChatTipActivity
                // and 13 maps to BrowseChatTipActivity, so {"type":13} yields a
                // BrowseChatTipActivity intent; any other type yields null.
                JSONObject content = new JSONObject(xgPushClickedResult.getCustomContent());
                int type = content.getInt("type");
                switch (type) {
                    case 14://订单类消息提示 进入订单消息提示页
                        intent = new Intent(context, OrderChatTipActivity.class);
                        break;
                    case 7:
                        intent = new Intent(context, OrderChatTipActivity.class);
                        break;
                    case 13:
                        intent = new Intent(context, BrowseChatTipActivity.class);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                // NEW_TASK lets the intent be started from a context that is not an Activity, such
                // as a receiver.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    private void handleCustomContent(final String content){
        // Without App.user nothing is counted or stored, since the entry is keyed by the user's
        // id.
        if (App.user != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only type 14 is acted on and other types are ignored. A JSONException from any
                // missing or mistyped field is caught and printed.
                int type = jsonObject.getInt("type");
                switch (type) {
                    case 14://订单类消息提示 进入订单消息提示页
                        // The count is raised before the fields are read, so a payload that lacks
                        // number, time, title or content still adds one but stores no entry.
                        UnreadPrefs.setOrderUnreadCount(UnreadPrefs.getOrderUnreadCount() + 1);
                        ChatOrderTipEntry entry = new ChatOrderTipEntry();
                        entry.setMasterId(App.user.getId());
                        entry.setOrderNumber(jsonObject.getString("number"));
                        entry.setDate(jsonObject.getLong("time"));
                        entry.setTitle(jsonObject.getString("title"));
                        entry.setContent(jsonObject.getString("content"));

                        // The row is stored before the events are posted, so a listener that reads
                        // the DAO when it receives them finds the new entry.
                        DaoManager.getInstance().getChatOrderTipEntryDao().insert(entry);
                        EventBus.post(new Event<>("refresh_chat_order_tip_by_push", entry));
                        EventBus.postKey("refresh_main_msg_indicator");
                        if (!App.user.isMentor()) {
                            // mentorUserId is read only for non-mentor users. If it is missing,
                            // the exception comes after the entry has been stored and both refresh
                            // events have been posted.
                            long mentorUserId = jsonObject.getLong("mentorUserId");
                            EventBus.post(new Event<>("refresh_user_face_mentor", mentorUserId));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
