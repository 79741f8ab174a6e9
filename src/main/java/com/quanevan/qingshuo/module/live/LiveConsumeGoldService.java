/*
 * Lets a caller fire a gift request and return at once. start packs the room id, gift id and count
 * into an intent. onStartCommand sends them as strings, together with the App tokens, through
 * HttpUtils on the AsyncCall schedulers. Either HTTP outcome ends the service.
 */
package com.quanevan.qingshuo.module.live;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;

/**
 * Sends a live-room gift request from a started service. The service stops itself after the
 * request succeeds or fails.
 */
public class LiveConsumeGoldService extends Service {

    /**
     * The count travels under the extra key "amount", which is the key onStartCommand reads back.
     */
    public static void start(Context context, String roomId, int giftId, int num) {
        Intent intent = new Intent(context, LiveConsumeGoldService.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("giftId", giftId);
        intent.putExtra("amount", num);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent no request is sent.
        if (intent != null) {
            // A missing gift id or amount is sent as the string "-1", because -1 is the
            // getIntExtra default.
            HttpUtils.compat().sendGiftInLive(intent.getStringExtra("roomId"), String.valueOf(intent.getIntExtra("giftId", -1)), String.valueOf(intent.getIntExtra("amount", -1)), App.token, App.headToken)
                    .compose(new AsyncCall<>())
                    .subscribe(new HttpCallbackCompat<Object>() {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            stopSelf();
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            stopSelf();
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if
        // its process is killed before the service stops.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is used only through startService.
        return null;
    }
}
