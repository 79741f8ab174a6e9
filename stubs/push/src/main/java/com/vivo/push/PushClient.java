// Stand-in for vivo push's PushClient: no vivo push service here, so push is not supported.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        throw new VivoPushException("vivo push not supported");
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(101);
    }
}
