// Stand-in for Honor push's HonorPushClient: no Honor push service here, so push is not supported.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        callback.onFailure(-1, "honor push not supported");
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onFailure(-1, "honor push not supported");
    }
}
