/*
 * Opens chat-room screens. One path first asks the server which channel to use for a pour session,
 * then opens the matching pour chat room as master; the other two open a consultation chat room
 * directly with no request.
 */
package com.quanevan.qingshuo.utils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomUtils {

    /**
     * Sends fixed fields fromVersion and type together with the mentor's number, using the app's
     * token headers. The reply picks which screen opens.
     */
    public static void masterStartPourOutAgora(String mentorId, String mentorUserId, String mImAccount,
                                               PublishPourDetailsBean pourData, boolean isVideo) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromVersion", 108);
        params.put("toQingshuoNo", mentorId);
        params.put("type", 1);
        HttpUtils.compat()
                .getVoiceChannel(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(AgoraBean resp, String desc) {
                        // When the channel is 1, startAsMaster opens the room and receives
                        // isVideo. Any other value goes to startChatRoom, which gets no isVideo.
                        if (resp.getChannel() == 1) {
                            PourChatRoomAgoraActivity.startAsMaster(Utils.getApp(), mentorId,
                                    mentorUserId, mImAccount, pourData.getId(), isVideo, pourData.getConsultationId());
                        } else {
                            PourChatRoomTRTCActivity.startChatRoom(Utils.getApp(), mentorId,
                                    mentorUserId, mImAccount, pourData.getId(), pourData.getConsultationId());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String desc) {
                        // A failed request shows only the server's description as a toast, and
                        // onFinish does nothing, so no screen opens.
                        ToastManager.getInstance().show(desc);
                    }

                });
    }
    /**
     * Makes no server request, using the application context from Utils.getApp() to open the
     * screen.
     */
    public static void receiveStartAgora(String mentorId, String mentorUserId, String mImAccount,
                                         String consultationId, boolean isVideo, boolean isReceiver) {
        ChatRoomAgoraActivity.start(Utils.getApp(), mentorId,
                mentorUserId, mImAccount, consultationId, isVideo, isReceiver);
    }

    /**
     * The signature puts isVideo before consultationId, but launch takes consultationId first and
     * receives no mImAccount. Keep this order in mind when editing calls.
     */
    public static void receiveStartTencent(String mentorId,
                                           String mentorUserId,
                                           boolean isVideo,
                                           String consultationId, boolean isReceiver){
        ChatRoomTRTCActivity.launch(Utils.getApp(), mentorId,mentorUserId, consultationId, isVideo, isReceiver);
    }

}
