/*
 * Binds one gold recharge option: the gold amount with the 金币 suffix and its price with the 元
 * suffix. The option's isCheck flag is applied as the selected state of the container and of both
 * texts, so their selected look always changes together.
 */
package com.quanevan.qingshuo.module.course.adapter

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RechargeGoldBean
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy

class GoldIconAddStrategy : Strategy<RechargeGoldBean>() {

    override fun layoutId(): Int {
        return R.layout.item_gold_icon_add
    }

    override fun onBindViewHolder(holder: FasterHolder, data: RechargeGoldBean) {
        holder.setText(R.id.item, data.gold.toString() + "金币")
        holder.setText(R.id.item1, data.price.toString() + "元")
        holder.setSelected(R.id.ll_container, data.isCheck)
        holder.setSelected(R.id.item, data.isCheck)
        holder.setSelected(R.id.item1, data.isCheck)
    }
}
