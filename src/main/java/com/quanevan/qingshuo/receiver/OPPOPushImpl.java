package com.quanevan.qingshuo.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.util.LogUtil;
import push.PushTokenManager;

/**
 * OPPO push registration: the register id is kept and uploaded as the push token, like the other
 * channels' receivers.
 */
public class OPPOPushImpl implements ICallBackResultService {

    @Override
    public void onRegister(int responseCode, String registerID) {
        LogUtil.debug("OPPOPushImpl", "onRegister " + responseCode);
        if (responseCode == 0) {
            PushTokenManager.getInstance().setToken(registerID);
            PushTokenManager.getInstance().uploadToken();
        }
    }

    /** OPPO shows pushed notices only in a channel that the app created. */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("push_oppo", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
