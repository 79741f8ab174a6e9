/*
 * Binds one recharge record row: the cash amount followed by 元, and the creation time passed
 * through FormatUtils.formatDate. The amount is joined as is, unlike the withdrawal rows, which
 * round to two decimals. The strategy keeps no state and handles no clicks.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RechargeHistoryStrategy extends Strategy<RechargeHistoryBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, RechargeHistoryBean data) {
        holder.setText(R.id.price, data.getCash() + "元")
                .setText(R.id.date, FormatUtils.formatDate(data.getCreatedAt()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_recharge_history;
    }

}
