/*
 * Full-width bottom sheet with three gender-filter buttons and a cancel button. A choice closes
 * the dialog and then reports a code through SexSelectListener; cancel only closes it.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.ui.BaseDialog;

import app.util.ScreenUtils2;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

@SuppressLint("NonConstantResourceId")
public class PourSexDialog extends BaseDialog {

    /**
     * May be null, in which case choices just close the dialog.
     */
    public SexSelectListener listener;

    public PourSexDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pour_sex;
    }

    /**
     * Stretches the window to the screen width and pins it to the bottom with the sheet animation.
     */
    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Replaces any earlier listener, and passing null clears it. The other dialogs here keep the
     * first listener instead.
     */
    public void setListener(SexSelectListener listener) {
        this.listener = listener;
    }

    // sex codes: 0 = unlimited, 1 = man, 2 = woman
    @OnClick({
            R.id.btn_unlimited,
            R.id.btn_man,
            R.id.btn_women,
            R.id.btn_cancel
    })
    public void onViewClicked(View view) {
        // dismiss is called before the listener in each choice branch, so the callback runs after
        // the close has been requested.
        switch (view.getId()) {
            case R.id.btn_unlimited:
                dismiss();
                if (null != listener) listener.onSexSelected(0);
                break;
            case R.id.btn_man:
                dismiss();
                if (null != listener) listener.onSexSelected(1);
                break;
            case R.id.btn_women:
                dismiss();
                if (null != listener) listener.onSexSelected(2);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface SexSelectListener {

        void onSexSelected(int sex);

    }
}
