/*
 * After an assessment is sent to a mentor, a true result refreshes the main message indicator and
 * opens a chat with that mentor's IM account, using the activity and mentor held by the confirm
 * listener; false does nothing.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;

import app.ui.ResultCallback;

import app.analytics.EventPoster;

public class ChatLoginCallback implements ResultCallback<Boolean> {
    // 持有外部 ShareMentorConfirmListener，借用其 Activity 引用
    public final ShareMentorConfirmListener listener;

    public ChatLoginCallback(ShareMentorConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Boolean needCheck) {
        if (needCheck) {
            EventPoster.postTag("refresh_main_msg_indicator");
            FaceMentorChatActivity.startChat(listener.activity, listener.data.getImAccount());
        }
    }
}
