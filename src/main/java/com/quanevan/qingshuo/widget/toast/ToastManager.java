/*
 * Lazily created singleton that shows short toasts with the application context. It cancels the
 * previous toast before showing a new message.
 */
package com.quanevan.qingshuo.widget.toast;

import android.os.Looper;
import androidx.annotation.StringRes;
import android.widget.Toast;

import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Utils;

public class ToastManager {

    private static volatile ToastManager toastManager;

    private Toast toast;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        // Uses double-checked locking, and the volatile field makes the published instance visible
        // to other threads.
        if (toastManager == null)
            synchronized (ToastManager.class) {
                if (toastManager == null) toastManager = new ToastManager();
            }
        return toastManager;
    }

    public void show(@StringRes int message) {
        show(Utils.getApp().getString(message));
    }

    public void show(String message) {
        // Empty messages and calls made off the main thread are ignored.
        if (EmptyUtils.isEmpty(message)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        // Cancels the previous toast if its view is attached or there is no view to check.
        if (toast != null && (toast.getView() == null || toast.getView().getParent() != null)) toast.cancel();
        toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
