/*
 * Shows a full-width bottom sheet with four share buttons and a report action, and forwards the
 * tapped choice to a ShareListener. Each button dismisses the dialog first and then calls the
 * listener if one is set, so with no listener a tap only closes the sheet.
 */
package com.quanevan.qingshuo.module.dynamic.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

import app.util.ScreenUtils2;

public class DynamicShareDialog extends BaseDialog {

    public ShareListener listener;

    public DynamicShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_share;
    }

    @Override
    public void initViews() {
        // The window spans the full screen width, gravity pins it to the bottom, and the style
        // supplies its enter and exit animation.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Share targets are passed as indices 0 to 3 in the order of these ids, and the receiver must
     * use the same mapping.
     */
    @OnClick({R.id.btn_wechat, R.id.btn_wechatcircle, R.id.btn_qq
            , R.id.btn_sina, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                dismiss();
                if (listener != null) {
                    listener.onShare(0);
                }
                break;
            case R.id.btn_wechatcircle:
                dismiss();
                if (listener != null) {
                    listener.onShare(1);
                }
                break;
            case R.id.btn_qq:
                dismiss();
                if (listener != null) {
                    listener.onShare(2);
                }
                break;
            case R.id.btn_sina:
                dismiss();
                if (listener != null) {
                    listener.onShare(3);
                }
                break;
            case R.id.btn_report:
                dismiss();
                if (listener != null) {
                    listener.onReport();
                }
                break;
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Each tap produces one call, made after the dialog has been dismissed.
     */
    public interface ShareListener {
        void onReport();

        void onShare(int shareTo);
    }

}
