/*
 * Shows a centered confirm dialog before playback without WiFi. Cancel just closes it, while play
 * closes it and then calls the registered OnPlayListener, if any.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

import app.util.DensityUtil;
import com.quanevan.qingshuo.utils.ScreenUtils;

public class NoWIFIPlayDialog extends BaseDialog {

    public OnPlayListener listener;
    public NoWIFIPlayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_wifi_play;
    }

    @Override
    public void initViews() {
        // Width leaves a 30dp margin on each side: if dpToPx(30) gave 90 on a 1080-px-wide screen,
        // width = 1080 - 90*2 = 900.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(30.0F) * 2;
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setListener(OnPlayListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_play:
                // Dismissal comes first, so onPlay runs with the dialog already closing; with no
                // listener set, play behaves like cancel.
                dismiss();
                if (listener != null) {
                    listener.onPlay();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnPlayListener {
        void onPlay();
    }
}
