/*
 * Receives JPush callbacks and turns them into app actions. When a notification is opened,
 * onNotifyMessageOpened reads type and id from the extras JSON and chooses a detail screen, which
 * it starts only for a logged-in user. When a notification arrives, processCustom parses the same
 * extras into a PushCustomContentBean. It handles some types by posting events or opening the ban
 * screen. For the remaining types it raises an unread counter, stores the message in the local
 * database and posts refresh events. A connect callback triggers user push registration, tag,
 * alias and mobile-number results go to PushOperatorManager, and the other callbacks only log.
 */
package com.quanevan.qingshuo.ui.jpushreceiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.constant.PushConstants;
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceRefundDetailActivity;
import com.quanevan.qingshuo.module.pour.activity.CouponActivity;
import com.quanevan.qingshuo.ui.activity.BanUserActivity;

import app.heart.presenter.DatabaseManager;

import app.analytics.EventPoster;

import app.message.UnreadPrefs;

import push.PushOperatorManager;

import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // Stays null for type 33 and for any type without a case, so no screen is started for
        // them.
        Intent intent = null;
        try {
            // Any parse failure, such as a missing "type" or "id" or extras that are not JSON, is
            // caught below and leaves intent as it was at that point.
            JSONObject json = new JSONObject(notificationMessage.notificationExtras);
            int type = json.getInt("type");
            // org.json's getString also accepts a numeric id and returns it as text.
            String id = json.getString("id");

            switch (type) {
                case PushConstants.TYPE_ORDER:
                // Type 16 opens the same order screen as TYPE_ORDER, with the id under the key
                // "data".
                case 16:
                    intent = new Intent(context, MentorServiceOrderDetailActivity.class);
                    intent.putExtra("data", id);
                    break;

                case 19:
                    intent = new Intent(context, MentorServiceRefundDetailActivity.class);
                    // The refund screen takes its id under "id", not under "data".
                    intent.putExtra("id", id);
                    break;

                case PushConstants.TYPE_VISITOR:
                    intent = new Intent(context, MentorDetailActivity.class);
                    intent.putExtra("extra_mentor_id", id);
                    break;

                case PushConstants.TYPE_DYNAMIC_WARM:
                case PushConstants.TYPE_DYNAMIC_COMMENT:
                case PushConstants.TYPE_DYNAMIC_POINT_SHOW:
                    intent = new Intent(context, DynamicDetailActivity.class);
                    intent.putExtra("extra_dynamic_id", id);
                    break;

                case 33:
                    // Instead of an intent, this posts the page indexes 3 for "main_pager" and 1
                    // for "message_pager".
                    EventPoster.post("main_pager", 3);
                    EventPoster.post("message_pager", 1);
                    break;

                case PushConstants.TYPE_POUR_COUPON:
                    intent = new Intent(context, CouponActivity.class);
                    break;

                case 39: // 查看订单详情-服务订单详情
                case 40: // 查看订单详情-服务订单详情
                    intent = new Intent(context, MentorServiceOrderDetailActivity.class);
                    intent.putExtra("data", id);
                    break;

                case 44:
                    // jumpId is read as an int, so a non-numeric jumpId throws before an intent is
                    // built and nothing opens.
                    int jumpId = json.getInt("jumpId");
                    String contentType = json.getString("contentType");
                    // contentType is compared as a string; any value other than "4", "5" or "6"
                    // leaves intent null.
                    switch (contentType) {
                        case "4": // 日志
                            intent = new Intent(context, JournalDetailActivity.class);
                            intent.putExtra("id", jumpId); // 日志id
                            break;
                        case "5": // 课程
                            intent = new Intent(context, CoursePackageDetailsActivity.class);
                            // jumpId + "" and Long.parseLong widen the int to a long, so 42
                            // becomes "42" and then 42L. These screens receive a long extra, while
                            // the journal screen receives an int.
                            intent.putExtra("extra_course_target_id", Long.parseLong(jumpId + "")); // 课程id
                            break;
                        case "6": // 测评
                            intent = new Intent(context, AssessDetailActivity.class);
                            intent.putExtra("extra_course_target_id", Long.parseLong(jumpId + ""));
                            break;
                    }
                    break;

                case 45:
                    intent = new Intent(context, BanUserActivity.class);
                    // The intent already exists before getString runs, so if "content" is missing
                    // the exception is caught and the ban screen still opens, without this extra.
                    intent.putExtra("extra_content", json.getString("content"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login is checked only after parsing, so taps while logged out do nothing. NEW_TASK is
        // needed because a receiver context is not an Activity.
        if (intent != null && App.isLoggedIn()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // Arrival handling works on the raw extras string; it does not use the parsed
        // NotificationMessage fields.
        processCustom(message.notificationExtras, context);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
        if (isConnected) {
            // Push registration for the user runs again each time the connection comes up, not
            // only once.
            App.registerUserPush();
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[getNotification] getNotification");
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The manager receives each result before the superclass handler runs; the same order
        // holds for the three methods below.
        PushOperatorManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);

    }

    private void processCustom(String message, Context context) {
        // This parse sits before the login check and outside the try, so a parse failure here is
        // not caught in this method.
        String customContentString = JSON.parse(message).toString();

        if (!App.isLoggedIn()) {
            return;
        }


        PushCustomContentBean pushCustomContentBean;
        try {
            Gson gson = new Gson();
            pushCustomContentBean = gson.fromJson(customContentString, PushCustomContentBean.class);
            // Stamps the message with the current user's id before it is stored. A null user
            // throws inside the try and the message is dropped.
            pushCustomContentBean.setMasterId(App.user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Type 0 is ignored, and each branch in this chain returns early, so these types are never
        // counted or stored.
        if (pushCustomContentBean.getType() == 0) {
            return;
        } else if (pushCustomContentBean.getType() == PushConstants.TYPE_DYNAMIC_POINT_SHOW) {
            UnreadPrefs.setDynamicPointShown(true);
            EventPoster.postTag("refresh_main_msg_indicator");
            return;
        } else if (pushCustomContentBean.getType() == PushConstants.POUR_MENTOR_NOTIFY_NUMBER) {
            EventPoster.post("pour_out_extra_notify_number", pushCustomContentBean.getNoticeCount());
            return;
        } else if (pushCustomContentBean.getType() == PushConstants.POUR_MENTOR_SIGN_NUMBER) {
            EventPoster.post("pour_out_extra_sign_up_number", pushCustomContentBean.getSignCount());
            return;
        } else if (pushCustomContentBean.getType() == 373) {
            // Type 373 is dropped with no event and no storage.
            return;
        } else if (pushCustomContentBean.getType() == 45) {
            // 账号被封禁
            EventPoster.post("pour_out_extra_notify_number", pushCustomContentBean.getNoticeCount());
            // Besides posting the notice count, this starts the ban screen at once, which needs
            // NEW_TASK because the context is not an Activity.
            Intent intent = new Intent(context, BanUserActivity.class);
            intent.putExtra("extra_content", pushCustomContentBean.getContent());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        // Orders raise the order counter, for example from 2 to 3, and post the mentor user id.
        // Every other type raises the system counter instead.
        if (pushCustomContentBean.getType() == PushConstants.TYPE_ORDER) {
            UnreadPrefs.setOrderUnreadCount(UnreadPrefs.getOrderUnreadCount() + 1);
            EventPoster.post("refresh_face_mentor", pushCustomContentBean.getMentorUserId());
        } else {
            UnreadPrefs.setSystemUnreadCount(UnreadPrefs.getSystemUnreadCount() + 1);
        }
        // The message is stored after the counter update and before the two refresh events, so
        // listeners see the new row and counts.
        DatabaseManager.getInstance().getPushMessageDao().insert(pushCustomContentBean);
        EventPoster.postTag("refresh_main_msg_indicator");
        EventPoster.postTag("refresh_chat_tip_by_push");
    }


}
