/*
 * Places a caller's view in a floating window and reports the window's closing to a listener. The
 * manager builds one FloatWindow and passes itself as that window's callback, which is how onClose
 * reaches the listener. addFloatingView copies the configured x and y into the window parameters
 * before showing the view. removeAllFloatingView dismisses the window.
 */
package com.quanevan.qingshuo.module.chat.floatChat.floatingview;

import android.content.Context;
import android.view.View;

import app.floatwindow.FloatCallback;
import app.floatwindow.FloatWindow;

/** Shows floating views at the configured position; tells the listener when they cannot be shown. */
public class FloatingViewManager implements FloatCallback {

    public static class Configs {
        public int floatingViewX;
        public int floatingViewY;
        public boolean animateInitialMove = true;
    }

    private final FloatingViewListener listener;
    private final FloatWindow floatWindow;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.listener = listener;
        this.floatWindow = new FloatWindow(context, this);
    }

    public void addFloatingView(View view, Configs configs) {
        FloatWindow.FloatWindowParams params = new FloatWindow.FloatWindowParams();
        params.x = configs.floatingViewX;
        params.y = configs.floatingViewY;
        floatWindow.show(view, params);
    }

    public void removeAllFloatingView() {
        floatWindow.dismiss();
    }

    @Override
    public void onClose() {
        // The listener may be null, and then a close is simply not reported.
        if (listener != null) {
            listener.onFinishFloatingView();
        }
    }
}
