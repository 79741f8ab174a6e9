/*
 * Footer that exchanges diamonds for money. The user types a diamond amount, and every text change
 * re-runs updatePrice. updatePrice enables the exchange button and shows the price only when the
 * amount is at least 10 and no more than the available diamonds set by setDiamond. A click parses
 * the text again and passes the whole amount to the listener registered with
 * setOnExchangeClickListener.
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

public class ExchangeDiamondFooterView extends LinearLayout {
    @BindView(R.id.btn_exchange)
    CompatTextView btnExchange;
    private Callback<Integer> exchangeListener;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    /**
     * Available diamonds; this is 0 until setDiamond is called, so before then any amount of 10 or
     * more reads "钻石不足".
     */
    private double diamond;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    public ExchangeDiamondFooterView(Context context) {
        this(context, null);
    }

    public ExchangeDiamondFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeDiamondFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_exchange_diamond_footer, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ExchangeDiamondFooterView.this.updatePrice(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (this.exchangeListener != null) {
            int diamond = 0;
            try {
                // Text that fails to parse, including values beyond int range, sends 0 to the
                // listener.
                diamond = Integer.parseInt(this.etContent.getText().toString().trim());
            } catch (Exception e) {
            }
            this.exchangeListener.call(Integer.valueOf(diamond));
        }
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
        // Re-evaluates the current input, so the button state follows the new diamond count
        // without any further typing.
        updatePrice(this.etContent.getText().toString().trim());
    }

    private void updatePrice(String number) {
        if (TextUtils.isEmpty(number)) {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText(null);
            return;
        }
        double diamond = 0.0d;
        try {
            // Text that cannot be parsed leaves this at 0, so it falls into the minimum-amount
            // message below.
            diamond = (double) Integer.parseInt(number);
        } catch (Exception e) {
        }
        if (diamond < 10.0d) {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText("至少兑换10钻石");
        } else if (diamond == 0.0d) {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText(null);
        } else if (this.diamond >= diamond) {
            this.btnExchange.setEnabled(true);
            this.tvPrice.setText("可兑换" + FormatUtils.formatTwoDecimals(diamond / 10.0d) + "元");
        } else {
            this.btnExchange.setEnabled(false);
            this.tvPrice.setText("钻石不足");
        }
    }

    public void setOnExchangeClickListener(Callback<Integer> listener) {
        this.exchangeListener = listener;
    }
}
