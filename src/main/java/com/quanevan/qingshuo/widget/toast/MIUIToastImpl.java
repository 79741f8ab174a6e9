/*
 * Shows short toasts and replaces a visible one with a fresh Toast for each message.
 */
package com.quanevan.qingshuo.widget.toast;

import android.content.Context;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.widget.Toast;

public class MIUIToastImpl extends IToast {

    private Toast toast;

    public MIUIToastImpl(@NonNull Context context) {
        super(context);
        // Created up front, so hide and isShowing have a toast to work with before the first show.
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
    }

    @Override
    public void show(String message) {
        // Calls made off the main thread are dropped without any effect.
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        if (isShowing()) toast.cancel();
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void hide() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        // A toast counts as showing only while its view is attached to a parent.
        return toast != null && toast.getView() != null && toast.getView().getParent() != null;
    }
}
