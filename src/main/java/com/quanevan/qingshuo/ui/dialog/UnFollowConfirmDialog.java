/*
 * Asks the user to confirm an unfollow in a full-width dialog that slides in from the bottom of
 * the screen. Both buttons dismiss it. Only confirm then reports true to the Callback given
 * through setCallback, and with no callback set, confirm just closes the dialog.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.Callback;
import app.util.ScreenUtils2;

public class UnFollowConfirmDialog extends BaseDialog {

    private Callback<Boolean> callback;

    public UnFollowConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unfollow_confirm;
    }

    @Override
    protected void initWindow() {
        // The width is written straight into the window's attributes, so the dialog spans the full
        // screen width.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The dialog is dismissed before the callback runs, so the caller's work starts
                // with the dialog already closing.
                dismiss();
                if (null != callback) {
                    callback.call(true);
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }
}
