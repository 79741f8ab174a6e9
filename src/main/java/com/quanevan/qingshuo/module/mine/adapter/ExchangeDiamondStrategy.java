/*
 * Binds one row of a list of diamond-to-cash exchange offers. The row shows the diamond amount,
 * the cash it yields rounded to two decimals, and an exchange button. A tap on the button hands
 * the offer to the listener if one is set. The button is enabled only when the count from
 * setDiamond is at least the offer's diamond amount, so setDiamond must be called before rows are
 * bound.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.ExchangeDiamondBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class ExchangeDiamondStrategy extends Strategy<ExchangeDiamondBean> {

    /**
     * Diamonds the user holds, read at bind time, so a change only affects rows bound after it.
     */
    private double diamond;
    private OnItemEntryClickListener<ExchangeDiamondBean> onExchangeClickListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, ExchangeDiamondBean data) {
        // Example: holding 100 diamonds, an offer of 100 is enabled and an offer of 120 is
        // disabled.
        holder.setText(R.id.item_left, data.getDiamond() + "钻")
                .setText(R.id.item_right, "可兑换" + FormatUtils.formatKeepTwo(data.getPrice()) + "元")
                .setEnabled(R.id.btn_exchange, diamond >= data.getDiamond())
                .setOnClickListener(R.id.btn_exchange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExchangeClickListener != null) {
                            onExchangeClickListener.onItemClick(data);
                        }
                    }
                });
    }

    public void setOnExchangeClickListener(OnItemEntryClickListener<ExchangeDiamondBean> onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    /**
     * Set this before the list binds its rows; the default of 0 enables only offers of 0 or fewer
     * diamonds.
     */
    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    @Override
    public int layoutId() {
        return R.layout.item_exchange_common;
    }
}
