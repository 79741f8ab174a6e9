/*
 * Static pass-throughs to KeyboardUtils2 that show or hide the soft keyboard for a view,
 * forwarding the focus flag unchanged.
 */
package com.quanevan.qingshuo.utils;

import android.view.View;

/**
 * Soft keyboard for an input view (see app.util.KeyboardUtils2).
 */
public final class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    public static void showSoftKeyboard(View view, boolean requestFocus) {
        app.util.KeyboardUtils2.showKeyboard(view, requestFocus);
    }

    public static void hideSoftKeyboard(View view, boolean clearFocus) {
        app.util.KeyboardUtils2.hideKeyboard(view, clearFocus);
    }
}
