/*
 * A full-width bottom sheet with two payment choices and a cancel button. Each payment button
 * dismisses the dialog and then calls the matching PayWayListener method, while cancel only
 * dismisses. With no listener set, every button just closes the dialog.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.ScreenUtils2;

public class RechargePayWayDialog extends BaseDialog {

    public RechargePayWayDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_payway;
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_pay_wechat, R.id.btn_pay_alipay, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_wechat:
                // Dismissal comes before the listener call, so anything the listener opens starts
                // after this dialog has been told to close.
                dismiss();
                if (listener != null) {
                    listener.onWechatPay();
                }
                break;
            case R.id.btn_pay_alipay:
                dismiss();
                if (listener != null) {
                    listener.onAlipayPay();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private PayWayListener listener;

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

    public interface PayWayListener {
        void onWechatPay();

        void onAlipayPay();
    }
}
