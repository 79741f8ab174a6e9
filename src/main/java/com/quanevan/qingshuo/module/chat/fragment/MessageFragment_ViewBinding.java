/*
 * Butter Knife binding for MessageFragment. The constructor looks up the required views, assigns
 * the target's injected fields and attaches debounced click listeners to four views, all of which
 * forward to onViewClicked. unbind nulls those fields and detaches the listeners; it may be called
 * only once, since target is cleared on the first call.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableViewPager;
import com.quanevan.qingshuo.view.tui.PFTUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    public View tabMessageView;
    public View imgGetCouponView;
    public View imgCouponNumberView;
    public View btnFindCustomerView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the description string is
        // used only to name the field or method in that error.
        View view = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
        target.statusFakeView = view;
        view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onViewClicked'");
        // castView checks that the found view is a PFTUITextView before it is stored in the
        // target's field.
        target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", PFTUITextView.class);
        tabMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewpager and messagePoint get no listener, so no separate view reference is kept for
        // them.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
        target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.img_get_coupon, "field 'imgGetCoupon' and method 'onViewClicked'");
        target.imgGetCoupon = Utils.castView(view, R.id.img_get_coupon, "field 'imgGetCoupon'", ImageView.class);
        imgGetCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_coupon_number, "field 'imgCouponNumber' and method 'onViewClicked'");
        target.imgCouponNumber = Utils.castView(view, R.id.img_coupon_number, "field 'imgCouponNumber'", TextView.class);
        imgCouponNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_find_customer has no field on the target; the view is kept only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_find_customer, "method 'onViewClicked'");
        btnFindCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled; a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusFakeView = null;
        target.tabMessage = null;
        target.viewpager = null;
        target.messagePoint = null;
        target.imgGetCoupon = null;
        target.imgCouponNumber = null;

        // Each listener captures target, so detaching them stops the views from keeping the
        // fragment referenced.
        tabMessageView.setOnClickListener(null);
        tabMessageView = null;
        imgGetCouponView.setOnClickListener(null);
        imgGetCouponView = null;
        imgCouponNumberView.setOnClickListener(null);
        imgCouponNumberView = null;
        btnFindCustomerView.setOnClickListener(null);
        btnFindCustomerView = null;
    }
}
