/*
 * Shows a reminder tip dialog from the dialog_reminded_tip layout. It is anchored to the bottom of
 * the screen, nothing behind it is dimmed, and it opens and closes with the BottomDialog1 window
 * animation.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;

public class RemindedTipDialog extends BaseDialog {

    public RemindedTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_reminded_tip;
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        attributes.dimAmount = 0.0f;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.BottomDialog1);
    }


}
