/*
 * Shorter variant of the exit confirmation. The prompt text still depends on the master flag at
 * each show. Only exit is reported to the listener, while both btn_cancel and the iv_cancel view
 * just dismiss the dialog.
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

public class LiveFastExitDialog extends BaseDialog {
    @BindView(R.id.tip)
    AppCompatTextView tip;
    private boolean master;
    private OnDialogSelectListener onDialogSelectListener;

    public LiveFastExitDialog(Context context, boolean master) {
        super(context);
        this.master = master;
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        // The prompt is rewritten on every show, so it always reflects the flag given to the
        // constructor.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (master) {
                    tip.setText(R.string.live_exit_master);
                } else {
                    tip.setText(R.string.live_exit_member);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * btn_cancel and iv_cancel share one branch. btn_exit dismisses before calling onExitClick,
     * and with no listener set it only closes the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.iv_cancel, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_exit:
                dismiss();
                if (onDialogSelectListener != null) {
                    onDialogSelectListener.onExitClick();
                }
                break;
        }
    }

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.onDialogSelectListener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_fast_exit;
    }

    /**
     * Single callback, unlike LiveExitDialog's listener, since no home button is bound here.
     */
    public interface OnDialogSelectListener {
        void onExitClick();
    }
}
