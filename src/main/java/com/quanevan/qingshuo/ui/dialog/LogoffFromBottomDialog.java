/*
 * Shows a full-width dialog anchored to the bottom of the screen with two choices, continue logoff
 * or continue login. A click on either option calls the matching ActionListener method and then
 * dismisses the dialog. The click wiring comes from LogoffFromBottomDialog_ViewBinding.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

import app.util.ScreenUtils2;

@SuppressLint("NonConstantResourceId")
public class LogoffFromBottomDialog extends BaseDialog {

    public ActionListener listener;

    public LogoffFromBottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logoff_from_bottom;
    }

    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        // The window animation comes from the BottomDialog style, which PayDialog uses as well.
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }


    /**
     * Keeps the first listener set and ignores later calls while one is present, so replacing it
     * means clearing the public field first.
     */
    public void setListener(ActionListener listener){
        if (this.listener == null){
            this.listener = listener;
        }
    }

    /**
     * listener is called without a null check, so setListener must run before either option is
     * clicked. The callback runs before dismiss.
     */
    @OnClick({R.id.tv_continue_logoff, R.id.tv_continue_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_login:
                listener.onContinueLogin();
                dismiss();
                break;
            case R.id.tv_continue_logoff:
                listener.onContinueLogoff();
                dismiss();
                break;
        }
    }

    public interface ActionListener {
        void onContinueLogoff();

        void onContinueLogin();
    }
}
