/*
 * Binding class that ButterKnife builds for ExchangeGoldFooterView. It assigns etContent, tvPrice
 * and btnExchange from the view's inflated layout and connects the button to onViewClicked. unbind
 * nulls those fields and detaches the listener, and it refuses to run twice.
 */
package com.quanevan.qingshuo.module.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ExchangeGoldFooterView_ViewBinding implements Unbinder {
    public ExchangeGoldFooterView target;

    public View exchangeView;

    @UiThread
    public ExchangeGoldFooterView_ViewBinding(ExchangeGoldFooterView target) {
        // Uses the view as both target and search root, because its children were inflated
        // directly into it.
        this(target, target);
    }

    @UiThread
    public ExchangeGoldFooterView_ViewBinding(ExchangeGoldFooterView target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
        // The cast fails if the button id resolves to a view that is not a TUITextView.
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", TUITextView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the handler through target, which is captured at construction and not
                // re-read after unbind.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoldFooterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvPrice = null;
        target.btnExchange = null;

        // Removing the listener lets the button stop holding a reference to this binding and its
        // target.
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
