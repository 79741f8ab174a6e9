package com.quanevan.qingshuo.utils;

import android.content.Context;

import app.util.ClipboardUtil;

/**
 * Clipboard (see app.util.ClipboardUtil).
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(Context context, CharSequence text) {
        ClipboardUtil.copyText(context, text);
    }
}
