/*
 * Attaches BaseSelectPickerDialog to its layout. The picker view is assigned to the dialog's
 * pickerview field. The cancel and confirm buttons each get a debouncing click listener that
 * forwards to onViewClicked, which tells them apart by view id. unbind clears the picker reference
 * and both listeners, and may be called only once.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.quanevan.qingshuo.R;

public class BaseSelectPickerDialog_ViewBinding implements Unbinder {
    private BaseSelectPickerDialog target;

    private View viewBtnCancel;

    private View viewBtnConfirm;

    public BaseSelectPickerDialog_ViewBinding(final BaseSelectPickerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the layout has no
        // pickerview or that view is not a CharacterPickerView.
        target.pickerview = Utils.findRequiredViewAsType(source, R.id.pickerview, "field 'pickerview'", CharacterPickerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseSelectPickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerview = null;

        // The listeners are removed so the buttons stop forwarding clicks to a dialog that is no
        // longer bound.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
