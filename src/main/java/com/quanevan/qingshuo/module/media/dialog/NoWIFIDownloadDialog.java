/*
 * Centered two-button confirmation dialog. The download button closes it and calls
 * DownloadListener.onDownloadConfirm; cancel only closes it.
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

public class NoWIFIDownloadDialog extends BaseDialog {

    public DownloadListener listener;

    public NoWIFIDownloadDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_wifi_download;
    }

    @Override
    public void initViews() {
        // Leaves a 30 dp margin on each side. On a 1080 px screen where dpToPx(30) gives 90, the
        // width is 1080 - 180 = 900 px.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth() - 2 * DensityUtil.dpToPx(30.0F);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_download})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_download:
                // Closing comes first, so the listener runs with the dialog gone. A null listener
                // makes this button act like cancel.
                dismiss();
                if (listener != null) listener.onDownloadConfirm();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 下载提示弹框的监听器
     */
    public interface DownloadListener {
        /**
         * 点击了下载按钮
         */
        void onDownloadConfirm();
    }
}
