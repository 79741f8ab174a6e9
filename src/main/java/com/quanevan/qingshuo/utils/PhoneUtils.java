/*
 * Static, non-instantiable wrapper that answers the emulator question by handing the caller's
 * context to NetworkUtils2.isEmulator.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;

import app.util.NetworkUtils2;

/**
 * Device checks.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isEmulator(Context context) {
        return NetworkUtils2.isEmulator(context);
    }
}
