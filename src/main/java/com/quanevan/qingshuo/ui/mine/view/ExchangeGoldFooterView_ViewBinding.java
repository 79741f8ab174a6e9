/*
 * Binds an ExchangeGoldFooterView to its inflated children. The constructor fills the input, price
 * text and exchange button fields by id and sends debounced clicks to onViewClicked, which hands
 * the computed cost to the listener. unbind undoes the binding and may run only once.
 */
package com.quanevan.qingshuo.ui.mine.view;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class ExchangeGoldFooterView_ViewBinding implements Unbinder {
    private ExchangeGoldFooterView target;
    /**
     * Kept so the click listener can be removed from the same button after the footer's field has
     * been nulled.
     */
    private View btnExchangeView;

    class ExchangeClickListener extends DebouncingOnClickListener {
        final ExchangeGoldFooterView footerView;

        ExchangeClickListener(ExchangeGoldFooterView exchangeGoldFooterView) {
            this.footerView = exchangeGoldFooterView;
        }

        @Override
        public void doClick(View view) {
            this.footerView.onViewClicked();
        }
    }

    public ExchangeGoldFooterView_ViewBinding(ExchangeGoldFooterView target, View source) {
        this.target = target;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        // The button is found as a plain view before the cast, so the listener can be set on it
        // and the reference kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", CompatTextView.class);
        this.btnExchangeView = view;
        view.setOnClickListener(new ExchangeClickListener(target));
    }

    @Override
    public void unbind() {
        ExchangeGoldFooterView target = this.target;
        // Calling unbind again throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etContent = null;
        target.tvPrice = null;
        target.btnExchange = null;
        this.btnExchangeView.setOnClickListener(null);
        this.btnExchangeView = null;
    }
}
