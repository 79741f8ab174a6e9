/*
 * Centered confirmation dialog with cancel and play buttons. Play closes it and calls
 * PlayListener.onPlayConfirm; cancel only closes it.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;
import app.util.DensityUtil;
import app.util.ScreenUtils2;

public class NoWIFIPlayDialog extends BaseDialog {

    public PlayListener listener;

    public NoWIFIPlayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_wifi_play;
    }

    @Override
    public void initViews() {
        // Width is the screen width minus 30 dp per side. For example, 720 px minus 2 × 60 px (30
        // dp at density 2) gives 600 px.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth() - 2 * DensityUtil.dpToPx(30.0F);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_play})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_play:
                // Dismissing before the callback means the listener sees the dialog closed. With
                // no listener set, play behaves like cancel.
                dismiss();
                if (listener != null) listener.onPlayConfirm();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 播放提示弹框的监听器
     */
    public interface PlayListener {
        /**
         * 点击了播放按钮
         */
        void onPlayConfirm();
    }
}
