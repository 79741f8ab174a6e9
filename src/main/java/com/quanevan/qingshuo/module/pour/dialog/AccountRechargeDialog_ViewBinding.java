/*
 * Connects AccountRechargeDialog's annotated fields and click handler to the views in its layout,
 * and unbind reverses that. The constructor looks up five views into the dialog's fields and
 * attaches a click listener to each of four views, all forwarding to onClicked. Lookups use
 * ButterKnife's required-view helpers, so a missing id or a wrong view type fails at bind time
 * rather than later. The binding is single-use: calling unbind a second time throws.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIImageView;

public class AccountRechargeDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and the null value also marks the binding as already cleared.
     */
    public AccountRechargeDialog target;

    /**
     * These view references are kept so unbind can detach the click listeners attached in the
     * constructor.
     */
    public View view2131296493;
    public View view2131296812;
    public View view2131296494;
    public View view2131297497;

    @UiThread
    public AccountRechargeDialog_ViewBinding(AccountRechargeDialog target) {
        // Binds against the dialog window's decor view, so the layout must already be set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountRechargeDialog_ViewBinding(final AccountRechargeDialog target, View source) {
        this.target = target;

        // Each lookup names its field in the error message, so a missing or mistyped view is easy
        // to trace.
        target.tvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_desc, "field 'tvShowDesc'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", TUIImageView.class);
        target.imgWeChat = Utils.findRequiredViewAsType(source, R.id.img_weChat, "field 'imgWeChat'", TUIImageView.class);
        // All four clickable views share onClicked, which switches on the view id.
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
        // been processed.
        view2131297497 = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClicked'");
        view2131297497.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2131296494 = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClicked'");
        view2131296494.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2131296493 = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClicked'");
        view2131296493.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2131296812 = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        view2131296812.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the fields can still be cleared after this.target is
        // reset.
        AccountRechargeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call throw.
        this.target = null;

        // Nulling the fields stops the dialog from holding views after unbinding.
        target.tvShowDesc = null;
        target.tvMoney = null;
        target.recyclerContent = null;
        target.imgAlipay = null;
        target.imgWeChat = null;

        // Removing each listener drops the anonymous class's reference to the dialog.
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
