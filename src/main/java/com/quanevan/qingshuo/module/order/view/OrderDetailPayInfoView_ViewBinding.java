/*
 * Binds the eleven annotated fields of an OrderDetailPayInfoView for ButterKnife. The constructor
 * resolves each id in the source view and assigns it to the target's matching field. unbind clears
 * the same fields along with the target reference. No click handlers are wired here, so unbind
 * only has fields to reset and no listeners to detach.
 */
package com.quanevan.qingshuo.module.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;

import butterknife.internal.Utils;

public class OrderDetailPayInfoView_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind, and a null value afterwards marks the binding as cleared.
     */
    public OrderDetailPayInfoView target;

    @UiThread
    public OrderDetailPayInfoView_ViewBinding(OrderDetailPayInfoView target) {
        // The view serves as its own source, so the lookups run over its inflated children.
        this(target, target);
    }

    @UiThread
    public OrderDetailPayInfoView_ViewBinding(OrderDetailPayInfoView target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or the found view is not of the requested class.
        // The quoted description names the field in that error message.
        target.orderPayLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", OrderDetailItemLayout2.class);
        target.orderPayDate = Utils.findRequiredViewAsType(source, R.id.order_pay_date, "field 'orderPayDate'", OrderDetailItemLayout2.class);
        target.orderEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.order_evaluate_layout, "field 'orderEvaluateLayout'", LinearLayout.class);
        target.evaluateUserAvatar = Utils.findRequiredViewAsType(source, R.id.evaluate_user_avatar, "field 'evaluateUserAvatar'", AppCompatImageView.class);
        target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", PFMTextView.class);
        target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
        // The requested class must match the declared field type. For example, this id must
        // resolve to a DisableRecyclerView or the lookup fails.
        target.recyclerviewEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaluate_label, "field 'recyclerviewEvaluateLabel'",
                DisableRecyclerView.class);
        target.evaluateDate = Utils.findRequiredViewAsType(source, R.id.evaluate_date, "field 'evaluateDate'", TextView.class);
        target.evaluateReplyContent = Utils.findRequiredViewAsType(source, R.id.evaluate_reply_content, "field 'evaluateReplyContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailPayInfoView target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call sets target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the target's references to its child views. These are exactly
        // the eleven fields assigned in the constructor, so none is left pointing at a view.
        target.orderPayLayout = null;
        target.orderPayType = null;
        target.orderPayDate = null;
        target.orderEvaluateLayout = null;
        target.evaluateUserAvatar = null;
        target.evaluateUserName = null;
        target.evaluateStar = null;
        target.evaluateContent = null;
        target.recyclerviewEvaluateLabel = null;
        target.evaluateDate = null;
        target.evaluateReplyContent = null;
    }
}
