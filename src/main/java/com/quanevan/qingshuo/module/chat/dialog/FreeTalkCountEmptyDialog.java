/*
 * Sets its message and two buttons in the constructor. Cancel dismisses explicitly, and the order
 * button calls the listener only if one is set. AlertDialog closes itself after either button, so
 * the order path needs no dismiss call.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Tells that the free messages are used up and offers to place an order. */
public class FreeTalkCountEmptyDialog extends AlertDialog {

    public interface OrderListener {
        void onOrderClick();
    }

    private OrderListener listener;

    public FreeTalkCountEmptyDialog(Context context) {
        super(context);
        setMessage("免费聊天次数已用完，下单后可继续与咨询师沟通");
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, "去下单", (dialog, which) -> {
            if (listener != null) {
                listener.onOrderClick();
            }
        });
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }
}
