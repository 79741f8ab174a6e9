/*
 * Abstract base for custom toasts that keeps a context used to show, hide and check a message.
 */
package com.quanevan.qingshuo.widget.toast;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * 自定义Toast抽象类
 */
public abstract class IToast {

    protected Context mContext;

    public IToast(@NonNull Context context) {
        mContext = context.getApplicationContext();
        // Falls back to the given context when it returns no application context.
        if (mContext == null) mContext = context;
    }

    public abstract void show(String message);

    public abstract void hide();

    public abstract boolean isShowing();
}
