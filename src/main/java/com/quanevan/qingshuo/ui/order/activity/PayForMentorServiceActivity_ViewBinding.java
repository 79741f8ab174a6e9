/*
 * Binds PayForMentorServiceActivity's view fields to the inflated layout and routes clicks on six
 * views to its onViewClicked, which dispatches by view id. The three RingView indicators are
 * gathered into the rings array in WeChat, Alipay, asset order, the same indices the activity uses
 * for its pay method. unbind, allowed once, clears the activity's fields and detaches every
 * listener held in this object's own fields.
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
import com.quanevan.qingshuo.widget.view.RingView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class PayForMentorServiceActivity_ViewBinding implements Unbinder {

    private PayForMentorServiceActivity                  activity;

    /**
     * One reference per clicked view, including the three pay buttons and the protocol link that
     * have no activity field, so unbind can detach all six listeners.
     */
    private View                                         protocolIconView;
    private View                                         confirmView;
    private View                                         wechatPayView;
    private View                                         alipayView;
    private View                                         assetPayView;
    private View                                         protocolView;

    public PayForMentorServiceActivity_ViewBinding(final PayForMentorServiceActivity target, View source) {
        this.activity = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        // The protocol icon is both a field and a click target; the activity toggles its selected
        // state on click and enables confirm to match.
        view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onViewClicked'");
        target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", AppCompatImageView.class);
        protocolIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
        // The confirm button is kept as a typed field so the activity can enable or disable it;
        // its clicks start payment through the presenter.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", CompatTextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pay method buttons are click targets only; the selection is shown by the separate
        // ring views, not by these buttons.
        wechatPayView = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onViewClicked'");
        wechatPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        alipayView = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onViewClicked'");
        alipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        assetPayView = Utils.findRequiredView(source, R.id.btn_pay_asset, "method 'onViewClicked'");
        assetPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The protocol link has no field; its click opens the protocol page through onViewClicked.
        protocolView = Utils.findRequiredView(source, R.id.btn_protocol, "method 'onViewClicked'");
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This order fixes the index mapping: ring_wechat 0, ring_alipay 1, ring_asset 2. Each
        // lookup throws if its view is missing, so arrayFilteringNull has nothing to drop and the
        // array always holds three rings.
        target.rings = Utils.arrayFilteringNull(new RingView[] { Utils.findRequiredViewAsType(source, R.id.ring_wechat, "field 'rings'", RingView.class), Utils.findRequiredViewAsType(source, R.id.ring_alipay, "field 'rings'", RingView.class), Utils.findRequiredViewAsType(source, R.id.ring_asset, "field 'rings'", RingView.class) });
    }

    /**
     * Clearing this.activity first makes a second unbind throw IllegalStateException instead of
     * clearing twice.
     */
    @Override
    public void unbind() {
        PayForMentorServiceActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            // The rings array is released as a whole; the ring views themselves have no listeners
            // to remove.
            target.toolbar = null;
            target.parentLayout = null;
            target.ivProtocol = null;
            target.tvOrderPrice = null;
            target.btnConfirm = null;
            target.rings = null;

            // Each listener captures target, so all six are detached before the references are
            // dropped, leaving no view able to call back into the activity.
            this.protocolIconView.setOnClickListener(null);
            this.protocolIconView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.wechatPayView.setOnClickListener(null);
            this.wechatPayView = null;
            this.alipayView.setOnClickListener(null);
            this.alipayView = null;
            this.assetPayView.setOnClickListener(null);
            this.assetPayView = null;
            this.protocolView.setOnClickListener(null);
            this.protocolView = null;
        }
    }
}
