/*
 * Centered dialog with a cancel button and four share buttons. Each share button closes the dialog
 * and then calls the matching ReleasePredictListener method, while cancel only closes it.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.WindowUtils;

public class ReleasePredictSuccessDialog extends BaseDialog {
    /**
     * May stay null. In that case every button only dismisses.
     */
    private ReleasePredictListener actionListener;

    public ReleasePredictSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_release_predict_success;
    }

    @Override
    protected void initWindow() {
        // Only the gravity is set here. Sizing is left to WindowUtils.adjustWindow in show.
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * WindowUtils.adjustWindow runs after super.show() on every show, once the window is attached.
     */
    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }

    /**
     * Every branch dismisses before notifying, so a listener that opens a share screen does so
     * while this dialog is already closing.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_wechat, R.id.btn_wechatcircle, R.id.btn_qq, R.id.btn_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_wechat:
                dismiss();
                if (null != actionListener) {
                    actionListener.onWechatShare();
                }
                break;
            case R.id.btn_wechatcircle:
                dismiss();
                if (null != actionListener) {
                    actionListener.onWechatCircleShare();
                }
                break;
            case R.id.btn_qq:
                dismiss();
                if (null != actionListener) {
                    actionListener.onQqShare();
                }
                break;
            case R.id.btn_weibo:
                dismiss();
                if (null != actionListener) {
                    actionListener.onWeiboShare();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the share buttons into plain close
     * buttons.
     */
    public void setListener(ReleasePredictListener listener) {
        this.actionListener = listener;
    }

    public interface ReleasePredictListener {
        void onWechatShare();
        void onWechatCircleShare();
        void onQqShare();
        void onWeiboShare();
    }
}
