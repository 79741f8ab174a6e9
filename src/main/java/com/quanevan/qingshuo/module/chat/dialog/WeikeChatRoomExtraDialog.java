/*
 * Shows a full-width bottom sheet with detail, column and cancel buttons. Detail and column clicks
 * are forwarded to an optional OnFunctionClickListener and leave the dialog open, while cancel
 * dismisses it. The host registers the listener through setOnFunctionClickListener; without one,
 * the two function buttons do nothing.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.ScreenUtils;

public class WeikeChatRoomExtraDialog extends BaseDialog {

    private OnFunctionClickListener onFunctionClickListener;

    public WeikeChatRoomExtraDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_weike_chat_room_extra;
    }

    @Override
    protected void onContentViewSet() {
        // Width is written into the window's layout attributes so the sheet spans the full screen
        // width instead of the default dialog width.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_weike_detail, R.id.btn_weike_column, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_weike_detail:
                // The null check lets the dialog work without a listener; the button is then a
                // no-op and the dialog stays open.
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onWeikeDetailClick();
                }
                break;
            case R.id.btn_weike_column:
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onWeikeColumnClick();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    public interface OnFunctionClickListener {
        void onWeikeDetailClick();

        void onWeikeColumnClick();
    }
}
