/*
 * Opens chat-room screens using the static application context held by AppContextHolder, so each
 * method throws if that holder was never initialised. The pour-room entry first asks the server
 * which channel to use and picks the activity from the reply. The other two start their activity
 * directly with the values passed in.
 */
package app.util;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转聊天室页面
 */
public class ChatRoomLauncher {

    /**
     * 倾诉聊天室跳转
     */
    public static void startPourRoom(String toNo, String avat, String nick, PublishPourDetailsBean detailsBean, boolean master) {
        // The request carries the fixed fromVersion and type values shown plus the target number,
        // and authenticates with App.token and App.headToken.
        Map<String, Object> params = new HashMap<>();
        params.put("fromVersion", 110);
        params.put("toQingshuoNo", toNo);
        params.put("type", 1);
        ApiManager.getVideoService().getVoiceChannel(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean agoraBean, String message) {
                        // A channel of 1 selects the Agora-named activity, which also gets the
                        // master flag. Any other value falls through to the TRTC-named activity,
                        // which receives no master flag. detailsBean is read only here, after the
                        // response, so it must still be non-null by then.
                        if (agoraBean.getChannel() == 1) {
                            PourChatRoomAgoraActivity.startAsMaster(AppContextHolder.getAppContext(), toNo, avat, nick, detailsBean.getId(), master, detailsBean.getConsultationId());
                        } else {
                            PourChatRoomTRTCActivity.startChatRoom(AppContextHolder.getAppContext(), toNo, avat, nick, detailsBean.getId(), detailsBean.getConsultationId());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        // On failure only a toast with the returned message appears and no screen
                        // opens; onFinish does nothing either way.
                        ToastUtils.getInstance().show(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Agora 跳转聊天室
     */
    public static void startAgoraRoom(String toNo, String roomId, String avat, String nick, boolean master, boolean video) {
        ChatRoomAgoraActivity.start(AppContextHolder.getAppContext(), toNo, roomId, avat, nick, master, video);
    }

    /**
     * TRTC
     */
    public static void startTrtcRoom(String userId, String userSig, boolean master, String roomId, boolean video) {
        // The argument order differs from this method's own: roomId is passed before master and
        // video.
        ChatRoomTRTCActivity.launch(AppContextHolder.getAppContext(), userId, userSig, roomId, master, video);
    }
}
