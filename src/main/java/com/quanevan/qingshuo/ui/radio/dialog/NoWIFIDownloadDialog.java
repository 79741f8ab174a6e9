/*
 * Centred confirmation dialog for downloading without Wi-Fi. Cancel and play both close it, and
 * only play then calls the listener set through setPlayListener. BaseDialog supplies the layout id
 * and initView sizing, and the binding class routes both button clicks to onViewClicked.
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

public class NoWIFIDownloadDialog extends BaseDialog {

    private DownloadConfirmListener playListener;

    public NoWIFIDownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_no_wifi_download;
    }

    @Override
    protected void initView() {
        // Leaves a 30dp margin on each side. With dp2px(30) = 90 on a 1080px screen, the width is
        // 1080 - 180 = 900px.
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
                // Dismisses before notifying, and with no listener set, play acts exactly like
                // cancel.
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
        WindowUtils.adjustWindow(getWindow());
    }

    public void setPlayListener(DownloadConfirmListener playListener) {
        this.playListener = playListener;
    }

    public interface DownloadConfirmListener {
        void onConfirm();
    }
}
