/*
 * Centered confirmation dialog with a check-style toggle whose state is stored under the
 * preference key tip_start_live. Tapping btn_tip flips ivTip's selected state and writes it at
 * once. Confirming dismisses the dialog, writes the current state again and then calls the
 * listener's onConfirm.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.utils.WindowUtils;

public class StartLiveTipDialog extends BaseDialog {

    /**
     * Its selected flag is the checkbox state that both click branches read and write.
     */
    @BindView(R.id.iv_tip)
    AppCompatImageView ivTip;

    private StartLiveTipListener actionListener;

    public StartLiveTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_start_live_tip;
    }

    @Override
    protected void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
    }
    
    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }

    @OnClick({R.id.btn_confirm, R.id.btn_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The preference always ends up equal to ivTip's state at confirm time, even if
            // btn_tip was never tapped. It is written before onConfirm runs, so the listener can
            // read it.
            case R.id.btn_confirm:
                dismiss();
                if (ivTip.isSelected()) {
                    SharedPreferenceUtils.putBoolean("tip_start_live", true);
                } else {
                    SharedPreferenceUtils.putBoolean("tip_start_live", false);
                }
                
                if (null != actionListener) {
                    actionListener.onConfirm();
                }
                break;
            case R.id.btn_tip:
                // Written on every toggle, so the last choice is stored even if the dialog is
                // later closed without confirming.
                if (ivTip.isSelected()) {
                    ivTip.setSelected(false);
                    SharedPreferenceUtils.putBoolean("tip_start_live", false);
                } else {
                    ivTip.setSelected(true);
                    SharedPreferenceUtils.putBoolean("tip_start_live", true);
                }
                break;
        }
    }

    public void setListener(StartLiveTipListener listener) {
        this.actionListener = listener;
    }

    public interface StartLiveTipListener {
        void onConfirm();
    }
}
