/*
 * Bottom sheet with an author-info button and a cancel button. Its only outward signal is
 * MoreActionListener.onAuthorInfoClick.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;
import app.util.ScreenUtils2;

public class MediaPlayMoreDialog extends BaseDialog {

    public MoreActionListener listener;

    public MediaPlayMoreDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_media_play_more;
    }

    @Override
    public void initViews() {
        // Pins the window to the bottom at full screen width and animates it with the BottomDialog
        // style.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_author_info, R.id.btn_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_author_info:
                // Dismisses before notifying, so the listener acts with the sheet already closed.
                // Without a listener the button only closes it.
                dismiss();
                if (listener != null) listener.onAuthorInfoClick();
                break;
        }
    }

    public interface MoreActionListener {
        /**
         * 查看主播信息
         */
        void onAuthorInfoClick();
    }
}
