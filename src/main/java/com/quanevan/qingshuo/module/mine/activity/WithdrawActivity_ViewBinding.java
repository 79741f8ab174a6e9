/*
 * Connects WithdrawActivity's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. Each constructor looks up every view by id with ButterKnife's
 * required-view helpers, which throw if a view is missing or has the wrong type. The three buttons
 * are routed to onViewClicked through DebouncingOnClickListener, which suppresses rapid repeat
 * clicks. The button views are kept in fields only so that unbind can detach their listeners
 * again.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public WithdrawActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View bindBankcardView;
    public View withdrawView;
    public View withdrawAllView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.bankcardImage = Utils.findRequiredViewAsType(source, R.id.bankcard_image, "field 'bankcardImage'", AppCompatImageView.class);
        target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", AppCompatTextView.class);
        target.bankcardType = Utils.findRequiredViewAsType(source, R.id.bankcard_type, "field 'bankcardType'", AppCompatTextView.class);
        target.bankcardLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_layout, "field 'bankcardLayout'", RelativeLayout.class);
        // Looked up as a plain View first because the same view serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.btn_bind_bankcard, "field 'btnBindBankcard' and method 'onViewClicked'");
        target.btnBindBankcard = Utils.castView(view, R.id.btn_bind_bankcard, "field 'btnBindBankcard'", TUITextView.class);
        bindBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.priceAvailable = Utils.findRequiredViewAsType(source, R.id.price_available, "field 'priceAvailable'", AppCompatTextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        // The withdraw-all and withdraw buttons have no field in the activity; they are bound only
        // for clicks.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "method 'onViewClicked'");
        withdrawAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // Calling unbind a second time is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references into the view hierarchy.
        target.bankcardImage = null;
        target.bankcardName = null;
        target.bankcardType = null;
        target.bankcardLayout = null;
        target.btnBindBankcard = null;
        target.priceAvailable = null;
        target.etContent = null;

        // Removing each listener breaks the link from that button back to the activity.
        bindBankcardView.setOnClickListener(null);
        bindBankcardView = null;
        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
