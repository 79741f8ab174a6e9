/*
 * ButterKnife binding for ModifyApplyRefundPriceDialog. It finds the edit box and total-price
 * label by id, stores them in the dialog's fields, and sends clicks on the cancel, total-price and
 * confirm buttons to onViewClicked through debouncing listeners. It keeps the clicked views so
 * unbind can detach their listeners and clear every reference, after which the dialog's bound
 * fields are null.
 */
package com.quanevan.qingshuo.module.order.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;

public class ModifyApplyRefundPriceDialog_ViewBinding implements Unbinder {
    private ModifyApplyRefundPriceDialog target;

    private View viewCancel;
    private View viewTotalPrice;
    private View viewConfirm;

    @UiThread
    public ModifyApplyRefundPriceDialog_ViewBinding(ModifyApplyRefundPriceDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyApplyRefundPriceDialog_ViewBinding(final ModifyApplyRefundPriceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
        target.priceShow = Utils.findRequiredViewAsType(source, R.id.btn_total_price_show, "field 'priceShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_total_price, "method 'onViewClicked'");
        viewTotalPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyApplyRefundPriceDialog target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.priceShow = null;

        // Detaching each listener drops the anonymous class's reference to the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewTotalPrice.setOnClickListener(null);
        viewTotalPrice = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
