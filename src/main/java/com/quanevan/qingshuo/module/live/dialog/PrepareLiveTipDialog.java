/*
 * Centred dialog with a toggle button and a close button. Each tap on the toggle flips its
 * selected state. Every call to dismiss() stores the current state under the preference key
 * "tip_prepare_live".
 */
package com.quanevan.qingshuo.module.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class PrepareLiveTipDialog extends BaseDialog {


    @BindView(R.id.btn_tip)
    TUITextView btnTip;

    public PrepareLiveTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.btn_tip, R.id.dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing goes through the overridden dismiss() below, so the toggle state is saved on
            // this path too.
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.btn_tip:
                // Only the view's selected flag changes here; nothing is persisted until dismiss.
                if (btnTip.isSelected()) {
                    btnTip.setSelected(false);
                } else {
                    btnTip.setSelected(true);
                }
                break;
        }
    }

    /**
     * Writes on every dismiss, so an unselected toggle overwrites an earlier true with false.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (btnTip.isSelected()) {
            SharedPreferenceUtils.putBoolean("tip_prepare_live", true);
        } else {
            SharedPreferenceUtils.putBoolean("tip_prepare_live", false);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_prepare_live_tip;
    }

}
