/*
 * A full-width bottom sheet with two gender buttons and a cancel button. Choosing a gender
 * dismisses the dialog and reports the choice to GenderListener as a boolean. Cancel only
 * dismisses.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.ScreenUtils2;

/**
 * 选择性别
 */
public class SelectGenderDialog extends BaseDialog {

    public SelectGenderDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_gender;
    }

    @Override
    protected void initView() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_man, R.id.btn_women, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_man:
                dismiss();
                if (listener != null) {
                    // true stands for btn_man and false, below, for btn_women. The listener
                    // receives nothing else to tell them apart.
                    listener.onGenderSelected(true);
                }
                break;
            case R.id.btn_women:
                dismiss();
                if (listener != null) {
                    listener.onGenderSelected(false);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Optional. When it is null, the gender buttons still close the dialog but report nothing.
     */
    private GenderListener listener;
    public interface GenderListener {
        void onGenderSelected(boolean male);
    }
    public void setListener(GenderListener listener) {
        this.listener = listener;
    }
}
