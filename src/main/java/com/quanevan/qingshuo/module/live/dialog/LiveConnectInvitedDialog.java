/*
 * A centred dialog that asks the user to accept or reject a connect invite from nickName. Neither
 * back nor an outside tap cancels it, so one of its two buttons has to close it. Call prepare
 * before show, because the invite text is built from nickName on each show. Either button
 * dismisses the dialog first, then passes true for accept or false for reject to the listener.
 */
package com.quanevan.qingshuo.module.live.dialog;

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

public class LiveConnectInvitedDialog extends BaseDialog {

    private String nickName;

    private Callback<Boolean> onSelectListener;

    @BindView(R.id.tv_invite)
    AppCompatTextView tvInvite;

    public LiveConnectInvitedDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void prepare(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_connect_invited;
    }

    @Override
    protected void onContentViewSet() {
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The text is set on show rather than at layout time, so a nickName changed by
                // prepare between shows is picked up. A null nickName prints as "null".
                tvInvite.setText(nickName + "邀请您连线");
            }
        });
    }

    public void setOnSelectListener(Callback<Boolean> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @OnClick({R.id.btn_accept, R.id.btn_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_accept:
                dismiss();
                if (onSelectListener != null)
                    onSelectListener.call(true);
                break;
            case R.id.btn_reject:
                dismiss();
                if (onSelectListener != null)
                    onSelectListener.call(false);
                break;
        }
    }
}
