package com.quanevan.qingshuo.utils;

import android.view.Window;

public class WindowUtils {

    /** Re-applies the attributes set on a showing dialog's window so they take effect. */
    public static void adjustWindow(Window window) {
        if (window != null) {
            window.setAttributes(window.getAttributes());
        }
    }
}
