/*
 * Shows a bottom sheet for choosing a gender and reports the result as one boolean through an
 * optional GenderListener. SelectGenderDialog_ViewBinding routes the three buttons' clicks into
 * onViewClicked, and every button dismisses the sheet.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.util.ScreenUtils2;
import app.ui.BaseDialog;

public class SelectGenderDialog extends BaseDialog {
    public GenderListener listener;

    public SelectGenderDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_gender;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        // Full screen width, bottom gravity and the BottomDialog window animation together make
        // the dialog appear as a bottom sheet. These are set on the window, not in the layout.
        window.getAttributes().width = ScreenUtils2.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    public void setListener(GenderListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_man, R.id.btn_women, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_man:
                // Dismissal happens before the callback, and a null listener is skipped, so the
                // choice is silently discarded when no listener was set.
                dismiss();
                if (listener != null)
                    listener.onGenderSelected(true);
                break;

            case R.id.btn_women:
                dismiss();
                if (listener != null)
                    listener.onGenderSelected(false);
                break;

            case R.id.btn_cancel:
                // Cancel only dismisses. onGenderSelected is never called, so a listener sees
                // nothing for a cancelled choice.
                dismiss();
                break;
        }
    }

    public interface GenderListener {
        /**
         * isMan is true only for btn_man and false only for btn_women.
         */
        void onGenderSelected(boolean isMan);
    }
}
