/*
 * Shares a single Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.quanevan.qingshuo.module.index.holder;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }
}
