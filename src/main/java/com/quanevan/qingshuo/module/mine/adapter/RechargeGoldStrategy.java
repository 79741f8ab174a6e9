/*
 * Binds one recharge offer row: the gold-coin amount as 充…金币 and its price after a ¥ sign, both
 * joined from the bean without formatting. The strategy keeps no state and sets no click handling.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeGoldBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RechargeGoldStrategy extends Strategy<RechargeGoldBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, RechargeGoldBean data) {
        holder.setText(R.id.item_gold, "充" + data.getGold() + "金币")
                .setText(R.id.item_price, "¥ " + data.getPrice());
    }

    @Override
    public int layoutId() {
        return R.layout.item_recharge_gold;
    }

}
