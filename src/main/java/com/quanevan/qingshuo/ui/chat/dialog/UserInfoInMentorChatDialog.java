/*
 * Shows a full-width bottom sheet of actions about a chat partner and reports the chosen action to
 * an ActionListener. The caller sets the blocked state with setBlocked and a listener with
 * setListener before showing. On show, the block button label is chosen from that state. Each
 * action button dismisses the dialog first and then calls the listener, if one is set.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class UserInfoInMentorChatDialog extends BaseDialog {

    @BindView(R.id.btn_black) CompatTextView btnBlack;
    private ActionListener listener;
    private boolean blocked;

    public UserInfoInMentorChatDialog(Context context) {
        super(context);
        // The label is recomputed on every show, so a setBlocked call made between two shows is
        // reflected the next time the dialog opens.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                btnBlack.setText(blocked ? "取消屏蔽Ta" : "屏蔽Ta");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_info_in_mentor_chat;
    }

    @Override
    protected void initWindow() {
        // Sizes the window to the full screen width, anchors it to the bottom edge and gives it
        // the bottom-sheet animation style.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_black, R.id.btn_order, R.id.btn_info, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_black:
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another screen or dialog does not do so with this one still showing.
                dismiss();
                if (listener != null) {
                    // Passes the opposite of the current state: when blocked is false the listener
                    // gets true, meaning add to the block list, and when blocked is true it gets
                    // false.
                    listener.onBlackClick(!blocked);
                }
                break;
            case R.id.btn_order:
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
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public interface ActionListener {

        void onBlackClick(boolean addToBlack);

        void onOrderClick();

        void onInfoClick();

    }
}
