/*
 * Shows a full-width dialog at the bottom of the screen with online, offline and cancel choices.
 * Online and offline call the matching BottomChoiceListener method and then close the dialog;
 * cancel only closes it.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.util.ScreenUtils2;
import app.ui.BaseDialog;

/**
 * @class describe 隐私设置底部选择弹窗
 */
public class PrivacyFromBottomDialog extends BaseDialog {
    /**
     * Stays null until setChoiceListener is given a non-null value.
     */
    public BottomChoiceListener choiceListener;

    public PrivacyFromBottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_from_bottom;
    }

    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Only the first non-null listener is kept: setting A and then B leaves A in place, although a
     * null passed first does not block a later listener.
     */
    public void setChoiceListener(BottomChoiceListener choiceListener) {
        if (this.choiceListener == null) {
            this.choiceListener = choiceListener;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.fl_online, R.id.fl_offline, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // A listener must be set before the online or offline choice is tapped; it runs before
            // dismiss, so the callback fires while the dialog is still open.
            case R.id.fl_offline:
                choiceListener.onOffline();
                dismiss();
                break;
            case R.id.fl_online:
                choiceListener.onOnline();
                dismiss();
                break;
        }
    }

    public interface BottomChoiceListener {
        void onOnline();

        void onOffline();
    }
}
