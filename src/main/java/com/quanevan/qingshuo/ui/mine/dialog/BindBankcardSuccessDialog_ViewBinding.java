/*
 * Wires the cancel button in BindBankcardSuccessDialog's layout to its onViewClicked through a
 * debouncing listener, and unbind removes that listener. No fields of the dialog are set.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class BindBankcardSuccessDialog_ViewBinding implements Unbinder {
    private BindBankcardSuccessDialog target;

    private View viewBtnCancel;

    public BindBankcardSuccessDialog_ViewBinding(final BindBankcardSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted method description if the layout has no btn_cancel.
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
        // Throws on a second call, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
