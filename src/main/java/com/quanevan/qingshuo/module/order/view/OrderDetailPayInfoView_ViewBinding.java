package com.quanevan.qingshuo.module.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TRatingbar;

import r2.g_2;

/**
 * Binds only fields and sets no click listeners, so unbind just clears the references.
 */
public class OrderDetailPayInfoView_ViewBinding implements Unbinder {
    public OrderDetailPayInfoView target;

    @a1_2
    public OrderDetailPayInfoView_ViewBinding(OrderDetailPayInfoView target) {
        // The view is also the root in which the ids are looked up.
        this(target, target);
    }

    @a1_2
    public OrderDetailPayInfoView_ViewBinding(OrderDetailPayInfoView target, View source) {
        this.target = target;
        // These ids and types must match the @BindView declarations in OrderDetailPayInfoView.
        target.orderPayLayout = g_2.f(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
        target.orderPayType = g_2.f(source, R.id.order_pay_type, "field 'orderPayType'", OrderDetailItemLayout2.class);
        target.orderPayDate = g_2.f(source, R.id.order_pay_date, "field 'orderPayDate'", OrderDetailItemLayout2.class);
        target.orderEvaluateLayout = g_2.f(source, R.id.order_evaluate_layout, "field 'orderEvaluateLayout'", LinearLayout.class);
        target.evaluateUserAvatar = g_2.f(source, R.id.evaluate_user_avatar, "field 'evaluateUserAvatar'", AppCompatImageView.class);
        target.evaluateUserName = g_2.f(source, R.id.evaluate_user_name, "field 'evaluateUserName'", PFMTextView.class);
        target.evaluateStar = g_2.f(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateContent = g_2.f(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
        target.recyclerviewEvaluateLabel = g_2.f(source, R.id.recyclerview_evaluate_label, "field 'recyclerviewEvaluateLabel'",
                DisableRecyclerView.class);
        target.evaluateDate = g_2.f(source, R.id.evaluate_date, "field 'evaluateDate'", TextView.class);
        target.evaluateReplyContent = g_2.f(source, R.id.evaluate_reply_content, "field 'evaluateReplyContent'", TextView.class);
    }

    @i_2
    @Override
    public void unbind() {
        OrderDetailPayInfoView target = this.target;
        // Unbinding is allowed only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, every bound field on the view is null, so setPageData or fillEvaluate would
        // fail if called later.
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
