/*
 * Binds the views of a growth-order detail screen to fields of the activity and sends clicks from
 * the chat-mentor button and the order-number row to the activity's onViewClicked. The constructor
 * looks up each view by id under a source view and fails if a view is missing or of the wrong
 * type. It also keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears every field and listener, and it may run only once per binding instance.
 */
package com.quanevan.qingshuo.module.order.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class GrowthOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private GrowthOrderDetailActivity target;

    /**
     * Kept only so unbind can remove the listener. The typed field on the activity is cleared
     * separately.
     */
    private View btnChatMentorView;
    private View orderNumberLayoutView;

    @UiThread
    public GrowthOrderDetailActivity_ViewBinding(GrowthOrderDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowthOrderDetailActivity_ViewBinding(final GrowthOrderDetailActivity target, View source) {
        this.target = target;

        target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", AppCompatImageView.class);
        target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", AppCompatTextView.class);
        target.orderSubTitle = Utils.findRequiredViewAsType(source, R.id.order_sub_title, "field 'orderSubTitle'", AppCompatTextView.class);
        target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", OrderDetailItemLayout.class);
        // Fetched as a plain View because this view both fills a field and gets a listener. The
        // message names both uses, so an error for a missing id reports both.
        View chatMentorView = Utils.findRequiredView(source, R.id.btn_chat_mentor, "field 'btnChatMentor' and method 'onViewClicked'");
        target.btnChatMentor = Utils.castView(chatMentorView, R.id.btn_chat_mentor, "field 'btnChatMentor'", TUITextView.class);
        btnChatMentorView = chatMentorView;
        // Both clickable views call the same onViewClicked, which receives the clicked view so the
        // activity can tell them apart. The debouncing base class drops a click that arrives while
        // another is still being dispatched.
        chatMentorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same pattern as the chat button: one lookup feeds the typed field, the stored view and
        // the listener.
        View orderNumberView = Utils.findRequiredView(source, R.id.order_number_layout, "field 'orderNumberLayout' and method 'onViewClicked'");
        target.orderNumberLayout = Utils.castView(orderNumberView, R.id.order_number_layout, "field 'orderNumberLayout'", OrderDetailItemLayout.class);
        orderNumberLayoutView = orderNumberView;
        orderNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining lookups only fill fields and attach no listener, so unbind has nothing
        // extra to undo for them.
        target.orderCreateDateLayout = Utils.findRequiredViewAsType(source, R.id.order_create_date_layout, "field 'orderCreateDateLayout'", OrderDetailItemLayout.class);
        target.orderPayLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'orderPayLayout'", LinearLayout.class);
        target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", OrderDetailItemLayout.class);
        target.orderPayDate = Utils.findRequiredViewAsType(source, R.id.order_pay_date, "field 'orderPayDate'", OrderDetailItemLayout.class);
        target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
        target.btnFunction1 = Utils.findRequiredViewAsType(source, R.id.btn_function_1, "field 'btnFunction1'", OrderFunctionButton.class);
        target.btnFunction2 = Utils.findRequiredViewAsType(source, R.id.btn_function_2, "field 'btnFunction2'", OrderFunctionButton.class);
        target.growthTypeLayout = Utils.findRequiredViewAsType(source, R.id.growth_type_layout, "field 'growthTypeLayout'", OrderDetailItemLayout.class);
        target.growthTitleLayout = Utils.findRequiredViewAsType(source, R.id.growth_title_layout, "field 'growthTitleLayout'", OrderDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowthOrderDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of passing silently, because the fields were already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so this binding counts as unbound even if a later
        // step throws.
        this.target = null;

        target.orderImage = null;
        target.orderTitle = null;
        target.orderSubTitle = null;
        target.orderPriceLayout = null;
        target.btnChatMentor = null;
        target.orderNumberLayout = null;
        target.orderCreateDateLayout = null;
        target.orderPayLayout = null;
        target.orderPayType = null;
        target.orderPayDate = null;
        target.functionLayout = null;
        target.btnFunction1 = null;
        target.btnFunction2 = null;
        target.growthTypeLayout = null;
        target.growthTitleLayout = null;

        // Removing the listeners drops the anonymous listeners that still hold the activity, then
        // the stored views are released.
        btnChatMentorView.setOnClickListener(null);
        btnChatMentorView = null;
        orderNumberLayoutView.setOnClickListener(null);
        orderNumberLayoutView = null;
    }
}
