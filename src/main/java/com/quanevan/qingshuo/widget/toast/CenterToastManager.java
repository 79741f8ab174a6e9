/*
 * Shows a short toast in the middle of the screen with a custom layout, through one lazily created
 * shared instance. Each accepted call cancels the previous toast if its view is still attached,
 * then builds a new one. Empty messages and calls made off the main thread are dropped without any
 * error.
 */
package com.quanevan.qingshuo.widget.toast;

import android.os.Looper;
import androidx.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.quanevan.qingshuo.R;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.view.tui.TUITextView;

/**
 * 突出显示的写个单例方便调用
 */
public class CenterToastManager {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance, as double-checked locking needs.
     */
    private static volatile CenterToastManager toastManager = null;

    private Toast toast;

    private CenterToastManager() {
    }

    public static CenterToastManager getInstance() {
        if (null == toastManager) {
            synchronized (CenterToastManager.class) {
                if (null == toastManager) {
                    toastManager = new CenterToastManager();
                }
            }
        }
        return toastManager;
    }

    public void show(@StringRes int msg) {
        show(Utils.getApp().getString(msg));
    }

    public void show(String msg) {
        // Calls from other threads are not posted to the main thread; they simply return.
        if (EmptyUtils.isEmpty(msg) || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // A new message replaces a visible one at once instead of queueing behind it.
        if (toast != null && toast.getView().getParent() != null) {
            toast.cancel();
        }
        toast = new Toast(Utils.getApp());
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_center, null);
        TUITextView textView = (TUITextView) view.findViewById(R.id.tv_content);
        textView.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
