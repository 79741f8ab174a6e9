/*
 * A centered share prompt with two buttons: cancel only dismisses, while share dismisses and then
 * notifies the ShareListener set by the caller. With no listener set, the share button just closes
 * the dialog.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.utils.WindowUtils;

public class LiveAutoShareDialog extends BaseDialog {
    private ShareListener shareListener;

    public LiveAutoShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_auto_share;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        // Leaves a margin of dp2px(30) on each side. For example, if dp2px(30) returns 90 on a
        // 1080 px wide screen, the width is 1080 - 90 * 2 = 900.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(30.0F) * 2;
    }

    @OnClick({
            R.id.btn_cancel,
            R.id.btn_share
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_share:
                // dismiss() runs before onShare(), so the listener is called with the dialog
                // already closing.
                dismiss();
                if (shareListener != null) {
                    shareListener.onShare();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onShare();
    }
}
