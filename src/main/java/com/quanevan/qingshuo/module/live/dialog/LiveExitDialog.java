/*
 * Confirmation dialog for leaving a live session. Each time it appears, it picks one of two prompt
 * texts from the master flag. The caller creates it with the flag, may register an
 * OnDialogSelectListener, then shows it. Cancel only closes it, while home and exit close it first
 * and then notify the listener.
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

public class LiveExitDialog extends BaseDialog {
    @BindView(R.id.tip)
    AppCompatTextView tip;
    /**
     * Fixed at construction; decides which prompt string the show listener writes into tip.
     */
    private boolean master;
    private OnDialogSelectListener onDialogSelectListener;

    public LiveExitDialog(Context context, boolean master) {
        super(context);
        this.master = master;
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        // The prompt is set on every show rather than once, so it always follows the flag given to
        // the constructor.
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
     * Every branch dismisses first. With no listener registered, home and exit behave exactly like
     * cancel.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_home, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_home:
                dismiss();
                if (onDialogSelectListener != null) {
                    onDialogSelectListener.onHomeClick();
                }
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
        return R.layout.dialog_live_exit;
    }

    public interface OnDialogSelectListener {
        void onExitClick();

        void onHomeClick();
    }
}
