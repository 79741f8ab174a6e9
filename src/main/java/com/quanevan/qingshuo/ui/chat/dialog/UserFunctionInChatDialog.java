/*
 * Shows a full-width bottom menu with order, info, report and cancel actions, and passes the
 * chosen action to an ActionListener. The dialog always closes before the listener is called, and
 * with no listener set a tap only closes it.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.ScreenUtils2;

public class UserFunctionInChatDialog extends BaseDialog {

    private ActionListener listener;

    public interface ActionListener {
        void onOrderClick();

        void onInfoClick();

        void onReportClick();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public UserFunctionInChatDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_function_in_chat;
    }

    @Override
    protected void initView() {
        // Makes the dialog span the screen width, anchored to the bottom with the bottom slide
        // animation.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_order:
                // The dialog is dismissed before the callback, so any screen the listener opens is
                // not covered by this menu.
                dismiss();
                if (listener != null) {
                    listener.onOrderClick();
                }
                break;
            case R.id.btn_info:
                dismiss();
                if (listener != null) {
                    listener.onInfoClick();
                }
                break;
            case R.id.btn_report:
                dismiss();
                if (listener != null) {
                    listener.onReportClick();
                }
                break;
        }
    }
}
