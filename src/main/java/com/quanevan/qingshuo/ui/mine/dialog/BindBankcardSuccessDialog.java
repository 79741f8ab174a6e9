/*
 * A centered confirmation dialog whose single cancel button only dismisses it. show first displays
 * the dialog through the base class, then passes its window to WindowUtils.adjustWindow.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.WindowUtils;

public class BindBankcardSuccessDialog extends BaseDialog {
    public BindBankcardSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_bankcard_success;
    }

    @Override
    protected void initView() {
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }
}
