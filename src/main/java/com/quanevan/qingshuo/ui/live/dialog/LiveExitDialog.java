/*
 * A centered exit prompt whose message depends on the role given at construction:
 * LiveConstants.Role.MASTER gets live_exit_master, and any other role gets live_exit_member. Of
 * its four buttons, cancel and dismiss only close it, while exit and home close it and then call
 * onExit or onHome on the ExitListener. With no listener set, every button just closes the dialog.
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
import com.quanevan.qingshuo.constant.LiveConstants;
import com.quanevan.qingshuo.utils.WindowUtils;

public class LiveExitDialog extends BaseDialog {
    /**
     * Fixed at construction and read each time the dialog is shown.
     */
    private int role;
    private ExitListener listener;
    @BindView(R.id.tip)
    AppCompatTextView tip;

    public LiveExitDialog(Context context, int role) {
        super(context);
        this.role = role;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_exit;
    }

    @Override
    protected void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        // Runs on every show, so the tip text always matches role.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (role == LiveConstants.Role.MASTER) {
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
        WindowUtils.adjustWindow(getWindow());
    }

    @OnClick({
            R.id.btn_cancel,
            R.id.btn_exit,
            R.id.btn_home,
            R.id.btn_dismiss
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_exit:
                // dismiss() is called before the listener, so the exit and home handlers run with
                // the dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
                break;
            case R.id.btn_home:
                dismiss();
                if (listener != null) {
                    listener.onHome();
                }
                break;
            case R.id.btn_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public interface ExitListener {
        void onHome();

        void onExit();

    }
}
