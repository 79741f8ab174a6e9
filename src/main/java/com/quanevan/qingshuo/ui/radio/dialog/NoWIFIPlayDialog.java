/*
 * Centred confirmation dialog shown before playing without Wi-Fi, with its own layout and listener
 * type. Cancel only closes it, while play closes it and then calls the PlayConfirmListener if one
 * is set.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.utils.WindowUtils;

public class NoWIFIPlayDialog extends BaseDialog {

    private PlayConfirmListener playListener;

    public NoWIFIPlayDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_no_wifi_play;
    }

    @Override
    protected void initView() {
        // The width is the screen width less 30dp per side. For example, a 720px screen at 2x
        // density gives 720 minus 2 × 60 = 600px.
        int width = ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(30) * 2;
        getWindow().getAttributes().width = width;
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_play:
                // Closing first means the dialog is already dismissed when onConfirm runs.
                dismiss();
                if (playListener != null) {
                    playListener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show() so it acts on the window once the dialog is showing.
        WindowUtils.adjustWindow(getWindow());
    }

    public void setPlayListener(PlayConfirmListener playListener) {
        this.playListener = playListener;
    }

    public interface PlayConfirmListener {
        void onConfirm();
    }
}
