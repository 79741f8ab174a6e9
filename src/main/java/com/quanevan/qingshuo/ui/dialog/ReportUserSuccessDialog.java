/*
 * Shows a centred notice after a user report succeeds, and its one button closes it. The layout
 * comes from getLayoutId and initWindow centres the window. show applies WindowUtils.adjustWindow
 * only after super.show(), once the dialog is displayed.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.WindowUtils;

/**
 * 举报用户成功的提示弹窗
 */


public class ReportUserSuccessDialog extends BaseDialog {

    public ReportUserSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report_user_success;
    }

    @Override
    protected void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the adjustment is made to the window in its shown state.
        WindowUtils.adjustWindow(getWindow());
    }
}
