/*
 * Turns a typed whole-number count into a cash amount of count / 10 and stores it in goldAmount.
 * The button is enabled only while that amount is nonzero and within goldBalance. refreshPrice
 * runs on each text change and again from setBalance. The click handler sends the stored
 * goldAmount, so it always reflects the latest refreshPrice run rather than a fresh parse.
 */
package com.quanevan.qingshuo.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.ResultCallback;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.FormatUtils;

@SuppressLint({"NonConstantResourceId"})
public class ExchangeGoldFooterView extends LinearLayout {

    @BindView(R.id.et_content)
    AppCompatEditText etContent;

    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    @BindView(R.id.btn_exchange)
    TUITextView btnExchange;

    public double goldBalance;
    // Shared state between refreshPrice, which writes it, and onViewClicked, which reports it.
    public double goldAmount;

    public ResultCallback<Double> exchangeListener;

    public ExchangeGoldFooterView(Context context) {
        this(context, null);
    }

    public ExchangeGoldFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeGoldFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_exchange_gold_footer, this);
        setOrientation(VERTICAL);

        ButterKnife.bind(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ExchangeGoldFooterView.onInputChanged(ExchangeGoldFooterView.this, charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static void onInputChanged(ExchangeGoldFooterView view, String inputContent) {
        view.refreshPrice(inputContent);
    }

    public final void refreshPrice(String inputContent) {

        if (TextUtils.isEmpty(inputContent)) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
            return;
        }

        try {
            // If Long parsing fails, goldAmount is reset to 0.
            goldAmount = Long.parseLong(inputContent) / 1d / 10d;
        } catch (Exception ignored) {
            goldAmount = 0;
        }

        // Empty results and failed parses both end here, and unlike the diamond view there is no
        // minimum count.
        if (goldAmount == 0) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
        } else if (goldBalance >= goldAmount) {
            btnExchange.setEnabled(true);
            tvPrice.setText("需" + FormatUtils.formatOneDecimal(goldAmount) + "元");
        } else {
            btnExchange.setEnabled(false);
            tvPrice.setText("余额不足");
        }
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (exchangeListener != null) {
            exchangeListener.onResult(goldAmount);
        }
    }

    public void setBalance(double balance) {
        this.goldBalance = balance;
        // Recomputes with the new balance so that the button and price text match it.
        refreshPrice(etContent.getText().toString().trim());
    }

    public void setOnExchangeClickListener(ResultCallback<Double> listener) {
        this.exchangeListener = listener;
    }
}
