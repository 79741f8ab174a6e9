/*
 * Connects MentorServiceOrderDetailActivity's view fields to the views of an inflated layout,
 * wires six of those views to the activity's onViewClicked, and undoes all of it in unbind. The
 * constructor looks up every view by resource id under source, casts it to the field's declared
 * type and writes it straight into the activity's fields. Each clickable view is also kept in this
 * object's own fields. unbind may run once after construction: it clears the activity's 34 view
 * fields, removes the six click listeners and drops its own references so the views no longer
 * point back to the activity.
 */
package com.quanevan.qingshuo.ui.order.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.view.InfoShowLayout;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

/**
 * Implementing Unbinder lets the owner release every binding below through the single unbind call.
 */
public class MentorServiceOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Bound activity, set to null by unbind; that null is how a second unbind call is detected.
     */
    private MentorServiceOrderDetailActivity             activity;

    /**
     * Clickable views are held here apart from the activity's fields because unbind nulls those
     * fields before it removes the listeners, and it still needs a handle on each view.
     */
    private View                                         btnChatOtherView;
    private View                                         orderNumberView;
    private View                                         btnApplyRefundView;
    private View                                         btnFunction1View;
    private View                                         btnFunction2View;
    private View                                         btnFunction3View;

    /**
     * Each ButterKnife lookup throws if the id is absent under source or the view has the wrong
     * type, and the description string names the field in the message. A layout missing any of
     * these ids fails here instead of later with a NullPointerException. target's fields are
     * written directly, so it must already exist.
     */
    public MentorServiceOrderDetailActivity_ViewBinding(final MentorServiceOrderDetailActivity target, View source) {
        this.activity = target;

        // Scratch variable reused for each clickable view: it is found once as a plain View to
        // attach the listener, then cast for the typed field.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.serviceTypeImage = Utils.findRequiredViewAsType(source, R.id.service_type_image, "field 'serviceTypeImage'", AppCompatImageView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", AppCompatTextView.class);
        target.serviceData = Utils.findRequiredViewAsType(source, R.id.service_data, "field 'serviceData'", AppCompatTextView.class);
        target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", InfoShowLayout.class);
        // The chat button is both a field and a click target, so its description names both uses
        // and a missing id reports either one.
        view = Utils.findRequiredView(source, R.id.btn_chat_other, "field 'btnChatOther' and method 'onViewClicked'");
        target.btnChatOther = Utils.castView(view, R.id.btn_chat_other, "field 'btnChatOther'", CompatTextView.class);
        btnChatOtherView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views call the same onViewClicked, which has to tell them
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // The menu count, price and discount rows that follow are display-only InfoShowLayout rows
        // and get no listener.
        target.menuCountTotalLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_total_layout, "field 'menuCountTotalLayout'", InfoShowLayout.class);
        target.menuCountDoneLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_done_layout, "field 'menuCountDoneLayout'", InfoShowLayout.class);
        target.menuCountTodoLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_todo_layout, "field 'menuCountTodoLayout'", InfoShowLayout.class);
        target.menuNameLayout = Utils.findRequiredViewAsType(source, R.id.menu_name_layout, "field 'menuNameLayout'", InfoShowLayout.class);
        target.menuTypeLayout = Utils.findRequiredViewAsType(source, R.id.menu_type_layout, "field 'menuTypeLayout'", InfoShowLayout.class);
        target.serviceUnitPriceLayout = Utils.findRequiredViewAsType(source, R.id.service_unit_price_layout, "field 'serviceUnitPriceLayout'", InfoShowLayout.class);
        target.consultTotalDuringLayout = Utils.findRequiredViewAsType(source, R.id.consult_total_during_layout, "field 'consultTotalDuringLayout'", InfoShowLayout.class);
        target.menuOriginalPriceLayout = Utils.findRequiredViewAsType(source, R.id.menu_original_price_layout, "field 'menuOriginalPriceLayout'", InfoShowLayout.class);
        target.menuDiscountLayout = Utils.findRequiredViewAsType(source, R.id.menu_discount_layout, "field 'menuDiscountLayout'", InfoShowLayout.class);
        // The order number row is clickable even though it is an InfoShowLayout and not a button;
        // its view is kept in orderNumberView so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.order_number_layout, "field 'orderNumberLayout' and method 'onViewClicked'");
        target.orderNumberLayout = Utils.castView(view, R.id.order_number_layout, "field 'orderNumberLayout'", InfoShowLayout.class);
        orderNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderCreateDateLayout = Utils.findRequiredViewAsType(source, R.id.order_create_date_layout, "field 'orderCreateDateLayout'", InfoShowLayout.class);
        // Both RecyclerViews are only assigned here; the binding attaches no adapter or layout
        // manager.
        target.recyclerviewAppoint = Utils.findRequiredViewAsType(source, R.id.recyclerview_appoint, "field 'recyclerviewAppoint'", DisableRecyclerView.class);
        target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
        target.orderPayLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", InfoShowLayout.class);
        target.orderPayDate = Utils.findRequiredViewAsType(source, R.id.order_pay_date, "field 'orderPayDate'", InfoShowLayout.class);
        // The refund button uses the same pattern as the chat button: plain View for the listener,
        // cast for the field, and the reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund' and method 'onViewClicked'");
        target.btnApplyRefund = Utils.castView(view, R.id.btn_apply_refund, "field 'btnApplyRefund'", CompatTextView.class);
        btnApplyRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The evaluation section's name, rating, content, labels, date and reply views are
        // display-only.
        target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", AppCompatTextView.class);
        target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", AppCompatTextView.class);
        target.recyclerviewEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaluate_label, "field 'recyclerviewEvaluateLabel'", DisableRecyclerView.class);
        target.evaluateDate = Utils.findRequiredViewAsType(source, R.id.evaluate_date, "field 'evaluateDate'", AppCompatTextView.class);
        target.evaluateReplyContent = Utils.findRequiredViewAsType(source, R.id.evaluate_reply_content, "field 'evaluateReplyContent'", AppCompatTextView.class);
        target.orderEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.order_evaluate_layout, "field 'orderEvaluateLayout'", LinearLayout.class);
        target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
        // The three function buttons are AppCompatTextView fields, unlike the CompatTextView chat
        // and refund buttons, but they share the same click path.
        view = Utils.findRequiredView(source, R.id.btn_function_1, "field 'btnFunction1' and method 'onViewClicked'");
        target.btnFunction1 = Utils.castView(view, R.id.btn_function_1, "field 'btnFunction1'", AppCompatTextView.class);
        btnFunction1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_function_2, "field 'btnFunction2' and method 'onViewClicked'");
        target.btnFunction2 = Utils.castView(view, R.id.btn_function_2, "field 'btnFunction2'", AppCompatTextView.class);
        btnFunction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_function_3, "field 'btnFunction3' and method 'onViewClicked'");
        target.btnFunction3 = Utils.castView(view, R.id.btn_function_3, "field 'btnFunction3'", AppCompatTextView.class);
        btnFunction3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing this.activity first makes any later call throw IllegalStateException, so a second
     * unbind is an error, not a no-op.
     */
    @Override
    public void unbind() {
        MentorServiceOrderDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            // Nulling the activity's fields lets the views be collected even if the activity
            // outlives them, and later access through these fields fails at once with a
            // NullPointerException.
            target.toolbar = null;
            target.serviceTypeImage = null;
            target.orderStatus = null;
            target.serviceData = null;
            target.orderPriceLayout = null;
            target.btnChatOther = null;
            target.menuCountTotalLayout = null;
            target.menuCountDoneLayout = null;
            target.menuCountTodoLayout = null;
            target.menuNameLayout = null;
            target.menuTypeLayout = null;
            target.serviceUnitPriceLayout = null;
            target.consultTotalDuringLayout = null;
            target.menuOriginalPriceLayout = null;
            target.menuDiscountLayout = null;
            target.orderNumberLayout = null;
            target.orderCreateDateLayout = null;
            target.recyclerviewAppoint = null;
            target.appointLayout = null;
            target.orderPayLayout = null;
            target.orderPayType = null;
            target.orderPayDate = null;
            target.btnApplyRefund = null;
            target.evaluateUserName = null;
            target.evaluateStar = null;
            target.evaluateContent = null;
            target.recyclerviewEvaluateLabel = null;
            target.evaluateDate = null;
            target.evaluateReplyContent = null;
            target.orderEvaluateLayout = null;
            target.functionLayout = null;
            target.btnFunction1 = null;
            target.btnFunction2 = null;
            target.btnFunction3 = null;

            // Each anonymous listener captures target, so the listeners must be removed or the
            // views would keep the activity reachable.
            this.btnChatOtherView.setOnClickListener(null);
            this.btnChatOtherView = null;
            this.orderNumberView.setOnClickListener(null);
            this.orderNumberView = null;
            this.btnApplyRefundView.setOnClickListener(null);
            this.btnApplyRefundView = null;
            this.btnFunction1View.setOnClickListener(null);
            this.btnFunction1View = null;
            this.btnFunction2View.setOnClickListener(null);
            this.btnFunction2View = null;
            this.btnFunction3View.setOnClickListener(null);
            this.btnFunction3View = null;
        }
    }
}
