/*
 * Shows a low-balance dialog built from the dialog_balance_less layout. Tapping tv_add closes the
 * dialog and then calls the registered listener, if there is one.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;

/**
 * 余额不足弹框
 */
public class BalanceLessDialog extends BaseDialog {

    public BalanceLessOnClickListener balanceLessOnClickListener;

    public BalanceLessDialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_balance_less;
    }

    @Override
    protected void onContentViewSet() {

    }

    @OnClick(R.id.tv_add)
    void onClicked() {
        dismiss();
        // The listener is optional, so with none set a tap only closes the dialog.
        if (balanceLessOnClickListener != null) {
            balanceLessOnClickListener.balanceLessOnClick();
        }
    }

    public interface BalanceLessOnClickListener {
        void balanceLessOnClick();
    }

    public void setBalanceLessOnClickListener(BalanceLessOnClickListener listener) {
        // Only the first listener is kept and later calls are ignored while one is set, though the
        // public field can still be assigned directly.
        if (this.balanceLessOnClickListener == null) {
            balanceLessOnClickListener = listener;
        }
    }
}
