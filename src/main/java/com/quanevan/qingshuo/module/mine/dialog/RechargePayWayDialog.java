/*
 * Shows a bottom sheet with two payment choices and a cancel button, and reports the chosen method
 * through an optional PayWayListener. Clicks reach onViewClicked through
 * RechargePayWayDialog_ViewBinding, which forwards each button's view. Every button closes the
 * sheet before anything else happens.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.util.ScreenUtils2;
import app.ui.BaseDialog;

public class RechargePayWayDialog extends BaseDialog {
    /**
     * May stay null. Each callback checks for null, so an unset listener only means the choice is
     * dropped.
     */
    public PayWayListener listener;

    public RechargePayWayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recharge_payway;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        // Setting the width on the window attributes to the full screen width makes the sheet span
        // edge to edge. Gravity BOTTOM and the BottomDialog animation style anchor it at the
        // screen's bottom.
        window.getAttributes().width = ScreenUtils2.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_pay_wechat, R.id.btn_pay_alipay, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_wechat:
                // The dialog is dismissed first, so the listener runs with the sheet already
                // closing and may open another dialog straight away.
                dismiss();
                if (listener != null)
                    listener.onWechatPay();
                break;

            case R.id.btn_pay_alipay:
                dismiss();
                if (listener != null)
                    listener.onAlipayPay();
                break;

            case R.id.btn_cancel:
                // Cancel only closes the sheet. No listener method fires, so callers cannot tell a
                // cancel from the user leaving the sheet another way.
                dismiss();
                break;
        }
    }

    public interface PayWayListener {
        void onWechatPay();

        void onAlipayPay();
    }
}
