/*
 * Shows short, centered toasts through one lazily created shared instance, using its own text view
 * with a rounded background. Each call cancels the toast kept from the previous call, so messages
 * replace each other instead of queuing. Calls made off the main thread are dropped.
 */
package com.quanevan.qingshuo.module.chat.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import androidx.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.Utils;

public class ConsultToast {

    private Toast     toast;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ConsultToast mConsultToast;

    private ConsultToast() { }

    public static ConsultToast getInstance() {

        if (mConsultToast == null) {
            synchronized (ConsultToast.class) {
                // The second check under the lock means two threads that both passed the first
                // check still create only one instance.
                if (mConsultToast == null) {
                    mConsultToast = new ConsultToast();
                }
            }
        }

        return mConsultToast;

    }

    public void show(@StringRes int resId) {
        // The resource is resolved through the application context, then takes the same path,
        // including the main-thread check.
        show(Utils.getApp().getString(resId));
    }

    public void show(String message) {

        // Nothing is posted to the main looper, so a message sent from a worker thread is lost
        // without any error.
        if (Looper.myLooper() != Looper.getMainLooper()){
            return;
        }

        if (toast != null) {
            // Cancelling the held toast lets a quick second call replace the first instead of
            // waiting behind it.
            toast.cancel();
        }

        // makeText supplies the duration and context; its default view is replaced by the custom
        // TextView below.
        toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);

        TextView tv = new TextView(Utils.getApp());
        tv.setGravity(Gravity.CENTER);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // The 200dp minimum keeps short messages in a box of the same width.
        tv.setMinWidth(DensityUtil.dp2px(200));
        tv.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8));
        tv.setBackground(generateShape());
        toast.setView(tv);

        // 显示位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static GradientDrawable generateShape() {
        // A new drawable is built on each call, so no background instance is shared between
        // toasts.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(4));
        drawable.setColor(0x88000000);
        return drawable;
    }

}
