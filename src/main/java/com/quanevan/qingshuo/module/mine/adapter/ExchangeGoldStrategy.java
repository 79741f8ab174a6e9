/*
 * Binds one row of a list of gold-coin purchase offers. The row shows the coin amount, the price
 * in yuan and an exchange button, which passes the offer to the listener if one is set. The button
 * is enabled only when the balance from setBalance is strictly greater than the price. The balance
 * is read at bind time, so it has to be set before rows are bound to take effect.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.ExchangeGoldBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class ExchangeGoldStrategy extends Strategy<ExchangeGoldBean> {

    /**
     * Cash balance compared with each offer's price; the default of 0 disables every offer priced
     * at 0 or more.
     */
    private double balance;
    private OnItemEntryClickListener<ExchangeGoldBean> onExchangeClickListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, ExchangeGoldBean data) {
        // Example: with a balance of 30, a 30 offer is disabled and a 25 offer is enabled. The
        // price is joined as is, without rounding.
        holder.setText(R.id.item_left, data.getGold() + "金币")
                .setText(R.id.item_right, "需" + data.getPrice() + "元")
                .setEnabled(R.id.btn_exchange, balance > data.getPrice())
                .setOnClickListener(R.id.btn_exchange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExchangeClickListener != null) {
                            onExchangeClickListener.onItemClick(data);
                        }
                    }
                });
    }

    public void setOnExchangeClickListener(OnItemEntryClickListener<ExchangeGoldBean> onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public int layoutId() {
        return R.layout.item_exchange_common;
    }
}
