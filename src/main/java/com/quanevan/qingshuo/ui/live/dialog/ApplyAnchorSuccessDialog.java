/*
 * Shows the dialog_apply_anchor_success layout centered on screen. Its one bound button,
 * btn_cancel, just dismisses it, and the click wiring is done by
 * ApplyAnchorSuccessDialog_ViewBinding.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.WindowUtils;

public class ApplyAnchorSuccessDialog extends BaseDialog {

    public ApplyAnchorSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_anchor_success;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({
            R.id.btn_cancel
    })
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
        // WindowUtils.adjustWindow is applied only after super.show(), so it acts on the window of
        // a dialog that is already showing.
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }
}
