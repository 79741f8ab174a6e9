/*
 * Binds one withdrawal record: its status name, the cash amount, the balance after it and the
 * creation time. Cash and balance are both formatted with FormatUtils.formatKeepTwo and followed
 * by 元, and the time goes through FormatUtils.formatDate. The balance line carries the 余额： prefix,
 * and the strategy keeps no state and sets no click handling.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WithdrawHistoryStrategy extends Strategy<WithdrawHistoryBean.HistoryBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, WithdrawHistoryBean.HistoryBean data) {
        holder.setText(R.id.status, data.getName())
                .setText(R.id.price, FormatUtils.formatKeepTwo(data.getCash()) + "元")
                .setText(R.id.date, FormatUtils.formatDate(data.getCreatedAt()))
                .setText(R.id.balance, "余额：" + FormatUtils.formatKeepTwo(data.getBalance()) + "元");
    }

    @Override
    public int layoutId() {
        return R.layout.item_withdraw_history;
    }

}
