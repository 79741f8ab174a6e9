/*
 * Sends a gift request for a live room from a started Service. sendGift packs the room, gift and
 * amount strings into an Intent and starts the service. onStartCommand reads them back, calls
 * sendGiftInLive with App.token and App.headToken, and stops the service once the call succeeds or
 * fails.
 */
package com.quanevan.qingshuo.ui.live;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.rx.AsyncCall;

import java.util.HashMap;
import java.util.Map;

public class LiveGoldService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started and never bound, so it returns no binder.
        return null;
    }

    public static void sendGift(Context context, String roomId, String giftId, String amount) {
        Intent intent = new Intent(context, LiveGoldService.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("giftId", giftId);
        intent.putExtra("amount", amount);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the request entirely and leaves the service running.
        if (intent != null) {
            // The map only stages the extras; the request reads its three strings back out of it.
            Map<String, Object> map = new HashMap<>();
            map.put("token", App.token);
            map.put("roomId", intent.getStringExtra("roomId"));
            map.put("giftId", intent.getStringExtra("giftId"));
            map.put("amount", intent.getStringExtra("amount"));
            HttpUtils.compat().sendGiftInLive((String) map.get("roomId"), (String) map.get("giftId"), (String) map.get("amount"), App.token, App.headToken)
                    .compose(new AsyncCall<>())
                    .subscribe(new HttpCallbackCompat<Object>() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(Object result, String message) {
                            // Both success and failure end in stopSelf, which stops the service
                            // whatever the server returned.
                            LiveGoldService.this.stopSelf();
                        }

                        @Override
                        public void onFailure(Throwable throwable, String message) {
                            LiveGoldService.this.stopSelf();
                        }
                    });
        }
        // This asks the system to restart the service with the same intent if it is killed before
        // stopping.
        return Service.START_REDELIVER_INTENT;
    }
}
