/*
 * Footer that turns a typed amount into a cost in 元. Every change to the text runs updatePrice,
 * which stores the cost at one tenth of the amount. The exchange button is enabled only when that
 * cost is nonzero and within the balance given to setBalance. A click passes the last computed
 * cost, not the typed amount, to the listener set by setOnExchangeClickListener.
 */
package com.quanevan.qingshuo.ui.mine.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class ExchangeGoldFooterView extends LinearLayout {
    /**
     * Money available; this is 0 until setBalance runs, so before then any positive cost reads
     * "余额不足".
     */
    private double balance;
    @BindView(R.id.btn_exchange)
    CompatTextView btnExchange;
    private Callback<Double> exchangeListener;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    /**
     * The last cost computed by updatePrice, and the value sent to the listener on click.
     */
    private double price;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    public ExchangeGoldFooterView(Context context) {
        this(context, null);
    }

    public ExchangeGoldFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeGoldFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_exchange_gold_footer, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ExchangeGoldFooterView.this.updatePrice(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (this.exchangeListener != null) {
            this.exchangeListener.call(Double.valueOf(this.price));
        }
    }

    public void setBalance(double balance) {
        this.balance = balance;
        updatePrice(this.etContent.getText().toString().trim());
    }

    private void updatePrice(String number) {
        if (TextUtils.isEmpty(number)) {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText(null);
            return;
        }
        try {
            // Dividing by 1.0 leaves the value unchanged; the amount is then divided by 10, so 35
            // becomes 3.5. Text that is not a whole number, or that exceeds long range, throws and
            // is priced at 0.
            this.price = (((double) Long.parseLong(number)) / 1.0d) / 10.0d;
        } catch (Exception e) {
            this.price = 0.0d;
        }
        if (this.price == 0.0d) {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText(null);
        } else if (this.balance >= this.price) {
            this.btnExchange.setEnabled(true);
            this.tvPrice.setText("需" + FormatUtils.formatTwoDecimals(this.price) + "元");
        } else {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText("余额不足");
        }
    }

    public void setOnExchangeClickListener(Callback<Double> listener) {
        this.exchangeListener = listener;
    }
}
