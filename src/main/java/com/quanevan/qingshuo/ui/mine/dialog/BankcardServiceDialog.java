/*
 * Shows a centered dialog with the service hotline from the call_service string resource. When the
 * call button is pressed, the dialog closes and passes that same number to an optional Callback.
 * BankcardServiceDialog_ViewBinding fills the phone and tip fields. initView then sizes the window
 * and writes the hotline text, and show adjusts the window after it is displayed.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.utils.WindowUtils;

public class BankcardServiceDialog extends BaseDialog {

    @BindString(R.string.call_service)
    String phone;
    @BindView(R.id.tip)
    AppCompatTextView tip;

    private Callback<String> callback;

    public BankcardServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bankcard_service;
    }

    @Override
    protected void initView() {
        getWindow().setGravity(Gravity.CENTER);
        // The width is the screen width minus a 32 dp margin on each side. For example, if
        // dp2px(32.0F) gives 96 on a 1080-pixel screen, the width is 1080 - 192 = 888.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(32.0F) * 2;
        tip.setText("客服热线：" + phone);
    }

    @OnClick({R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                // The dialog is dismissed before the callback runs, so it is already closing even
                // if no callback is set or the callback throws.
                dismiss();
                if (callback != null) {
                    callback.call(phone);
                }
                break;
        }
    }

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }
}
