/*
 * Shows a centred confirm dialog: confirm calls the ConfirmListener and then closes the dialog,
 * while cancel only closes it. initViews leaves the window settings as they are.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

/**
 * @class describe 从中间弹出的选择弹窗
 */
public class PrivacyFromCenterDialog extends BaseDialog {
    /**
     * Stays null until setConfirmListener is given a non-null value.
     */
    public ConfirmListener confirmListener;

    public PrivacyFromCenterDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_from_center;
    }

    @Override
    public void initViews() {

    }

    /**
     * Only the first non-null listener is kept; later calls are ignored once one has been stored.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        if (this.confirmListener == null) {
            this.confirmListener = confirmListener;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // A listener must be set before confirm is tapped; it runs before dismiss, so the
            // callback fires while the dialog is still open.
            case R.id.tv_confirm:
                confirmListener.onConfirm();
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
