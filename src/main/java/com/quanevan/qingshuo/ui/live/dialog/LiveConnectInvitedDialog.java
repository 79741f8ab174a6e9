/*
 * A centered connection-invite prompt that ignores back presses and outside touches, so it closes
 * only through its reject or confirm button. Each button dismisses the dialog and then reports the
 * choice to the Callback set with setResultCallback: false for reject and true for confirm. The
 * inviting nickname is read each time the dialog is shown.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.utils.WindowUtils;

public class LiveConnectInvitedDialog extends BaseDialog {
    @BindView(R.id.tv_invite)
    AppCompatTextView tvInvite;
    private Callback<Boolean> resultCallback;
    private String nickName;

    public LiveConnectInvitedDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_connect_invited;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }

    @Override
    protected void setupWindow() {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // nickName must be set before show(). For example, abc gives "abc邀请你连线", and a
                // null name is concatenated as the text "null".
                tvInvite.setText(nickName + "邀请你连线");
            }
        });
    }

    @OnClick({
            R.id.btn_reject,
            R.id.btn_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reject:
                dismiss();
                // With no callback set, the choice is dropped and the dialog only closes.
                if (resultCallback != null) {
                    resultCallback.call(false);
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                if (resultCallback != null) {
                    resultCallback.call(true);
                }
                break;
            default:
                break;
        }
    }

    public void setResultCallback(Callback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
