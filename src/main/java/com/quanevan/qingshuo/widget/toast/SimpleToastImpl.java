/*
 * Shows a toast-like message by adding a view straight to the WindowManager, so it stays until
 * hide is called rather than timing out. The constructor borrows a system text toast's view, or
 * builds a frame holding a message TextView when there is none. It also prepares non-focusable,
 * non-touchable window params placed at the bottom centre. show adds the view once and later only
 * swaps the text, with isToastShow recording that it was added. show must run on the main thread.
 */
package com.quanevan.qingshuo.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.qingshuo.utils.DensityUtil;

/**
 * 使用WindowManager做自定义Toast
 */
public class SimpleToastImpl extends IToast {

    private WindowManager windowManager;
    private WindowManager.LayoutParams toastParams;
    private ViewGroup toastView;

    private boolean isToastShow;

    public SimpleToastImpl(@NonNull Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The toast is never shown; only its view is kept, and show finds the message inside it by
        // android.R.id.message.
        toastView = (ViewGroup) Toast.makeText(context, "", Toast.LENGTH_LONG).getView();
        if (toastView == null) {
            // From Android 11 on a text toast has no view, so a frame holding the message is made.
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            toastView = new FrameLayout(context);
            toastView.addView(message);
        }
        toastParams = new WindowManager.LayoutParams();
        toastParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        toastParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        toastParams.format = PixelFormat.TRANSLUCENT;
        toastParams.windowAnimations = android.R.style.Animation_Toast;
        // On API 25 and later with an Activity context the window is an ordinary application
        // window; otherwise the toast window type is used.
        toastParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && context instanceof Activity
                ? WindowManager.LayoutParams.TYPE_APPLICATION
                : WindowManager.LayoutParams.TYPE_TOAST;
        toastParams.setTitle("Toast");
        toastParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        toastParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // With BOTTOM gravity, y lifts the message 64dp above the bottom edge.
        toastParams.y = DensityUtil.dp2px(64.0F);
    }

    @Override
    public void show(String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // Repeated show calls only change the text, so the same view is never added twice.
        if (!isShowing()) {
            windowManager.addView(toastView, toastParams);
        }
        ((TextView) toastView.findViewById(android.R.id.message)).setText(text);
        isToastShow = true;
    }

    @Override
    public void hide() {
        // This checks that the view is attached rather than checking the flag, and resets the flag
        // only when the view is really removed.
        if (toastView != null && toastView.getParent() != null) {
            windowManager.removeView(toastView);
            isToastShow = false;
        }
    }

    @Override
    public boolean isShowing() {
        // This reports the flag, not whether the view is attached right now.
        return isToastShow;
    }
}
