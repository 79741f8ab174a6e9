/*
 * Assigns the seven bound child views of OrderDetailBaseInfoView by id and casts each to its
 * declared type. unbind nulls all seven again.
 */
package com.quanevan.qingshuo.module.order.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.Utils;

public class OrderDetailBaseInfoView_ViewBinding implements Unbinder {

    public OrderDetailBaseInfoView target;

    @UiThread
    public OrderDetailBaseInfoView_ViewBinding(OrderDetailBaseInfoView target) {
        // The one-argument form searches the target's own child views.
        this(target, target);
    }

    @UiThread
    public OrderDetailBaseInfoView_ViewBinding(OrderDetailBaseInfoView target, View source) {
        this.target = target;
        // Each lookup is required: Utils.findRequiredViewAsType finds the child with the given id
        // in source and casts it to the given class.
        target.orderNumberLayout = Utils.findRequiredViewAsType(source, R.id.order_number_layout, "field 'orderNumberLayout'", PFMTextView.class);
        target.orderCreateDateLayout = Utils.findRequiredViewAsType(source, R.id.order_create_date_layout, "field 'orderCreateDateLayout'", OrderDetailItemLayout2.class);
        target.orderFirstConsultationDateLayout = Utils.findRequiredViewAsType(source, R.id.order_first_consultation_date_layout, "field 'orderFirstConsultationDateLayout'", OrderDetailItemLayout2.class);
        target.orderNextConsultationDateLayout = Utils.findRequiredViewAsType(source, R.id.order_next_consultation_date_layout, "field 'orderNextConsultationDateLayout'", OrderDetailItemLayout2.class);
        target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", PFMTextView.class);
        target.menuDiscountLayout = Utils.findRequiredViewAsType(source, R.id.menu_discount_layout, "field 'menuDiscountLayout'", TUITextView.class);
        target.orderAgreementLayout = Utils.findRequiredViewAsType(source, R.id.order_agreement_layout, "field 'orderAgreementLayout'", OrderDetailItemLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one nulls target.
        OrderDetailBaseInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;
        target.orderNumberLayout = null;
        target.orderCreateDateLayout = null;
        target.orderFirstConsultationDateLayout = null;
        target.orderNextConsultationDateLayout = null;
        target.orderPriceLayout = null;
        target.menuDiscountLayout = null;
        target.orderAgreementLayout = null;
    }
}
