/*
 * Lets the user type a whole number of diamonds to exchange, and keeps the exchange button and the
 * price line in step with that input. Each text change trims the text and passes it through
 * onInputChanged to refreshPrice. refreshPrice checks the count against a fixed minimum and
 * against diamondBalance. setDiamond stores a new balance and runs the same check on the current
 * text. A click parses the text again and hands the integer to the registered ResultCallback.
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

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class ExchangeDiamondFooterView extends LinearLayout {

    // Smallest count refreshPrice accepts. Any lower count disables the button and shows the
    // minimum message, including input that fails to parse and is read as 0.
    public static final int minExchangeDiamond = 10;

    @BindView(R.id.et_content)
    AppCompatEditText etContent;

    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    @BindView(R.id.btn_exchange)
    TUITextView btnExchange;

    // Limit the parsed count is compared against. setDiamond replaces it and re-checks the current
    // text, so the button state follows the new balance.
    public double diamondBalance;

    public ResultCallback<Integer> exchangeListener;

    public ExchangeDiamondFooterView(Context context) {
        this(context, null);
    }

    public ExchangeDiamondFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeDiamondFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_exchange_diamond_footer, this);
        setOrientation(VERTICAL);

        // Must run before the watcher is added, because etContent stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke with trimmed text, so input that is only spaces is
                // treated as empty.
                ExchangeDiamondFooterView.onInputChanged(ExchangeDiamondFooterView.this, charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static void onInputChanged(ExchangeDiamondFooterView view, String inputContent) {
        view.refreshPrice(inputContent);
    }

    // Example: input "25" with a balance of 30 clears the minimum and the balance check, so the
    // button is enabled and 25 / 10 = 2.5 goes to formatTwoDecimals as the cash value. With a
    // balance of 20, the button is disabled and the shortage text is shown.
    public final void refreshPrice(String inputContent) {

        if (TextUtils.isEmpty(inputContent)) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
            return;
        }

        double target = 0;
        try {
            // Non-numeric input, or a number too large for an int, leaves target at 0, which then
            // takes the below-minimum branch.
            target = Integer.parseInt(inputContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (target < minExchangeDiamond) {
            btnExchange.setEnabled(false);
            tvPrice.setText("至少兑换" + minExchangeDiamond + "钻石");
            return;
        }
        if (target == 0) {
            btnExchange.setEnabled(false);
            tvPrice.setText(null);
        } else if (diamondBalance >= target) {
            btnExchange.setEnabled(true);
            tvPrice.setText("可兑换" + FormatUtils.formatTwoDecimals(target / 10d) + "元");
        } else {
            btnExchange.setEnabled(false);
            tvPrice.setText("钻石不足");
        }
    }

    @OnClick(R.id.btn_exchange)
    public void onViewClicked() {
        if (exchangeListener != null) {
            int value = 0;
            try {
                // Reads the text again instead of reusing the value from refreshPrice. A parse
                // failure sends 0 to the listener.
                value = Integer.parseInt(etContent.getText().toString().trim());
            } catch (Exception e) {
            }
            exchangeListener.onResult(value);
        }
    }

    public void setDiamond(double diamondBalance) {
        this.diamondBalance = diamondBalance;
        // Re-runs the check so a balance that arrives after the user has typed still updates the
        // button.
        refreshPrice(etContent.getText().toString().trim());
    }

    public void setOnExchangeClickListener(ResultCallback<Integer> listener) {
        this.exchangeListener = listener;
    }
}
