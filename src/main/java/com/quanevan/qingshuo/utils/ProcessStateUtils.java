package com.quanevan.qingshuo.utils;

import android.content.Context;

import app.util.AppForegroundChecker;

/**
 * Whether the app is in the foreground.
 */
public final class ProcessStateUtils {

    private ProcessStateUtils() {
    }

    public static boolean isAppOnForeground(Context context) {
        return AppForegroundChecker.isForeground(context);
    }
}
