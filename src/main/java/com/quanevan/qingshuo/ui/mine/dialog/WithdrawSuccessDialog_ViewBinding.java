/*
 * Binds WithdrawSuccessDialog's tip view and routes its cancel button to onViewClicked via a
 * debouncing listener. unbind nulls tip, detaches the listener, and can run only once.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
    private WithdrawSuccessDialog target;

    private View viewBtnCancel;

    public WithdrawSuccessDialog_ViewBinding(final WithdrawSuccessDialog target, View source) {
        this.target = target;

        View view;
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before the field is cleared, so tip can still be nulled on the
        // dialog after target becomes null.
        WithdrawSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
