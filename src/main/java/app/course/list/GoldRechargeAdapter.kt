/*
 * Binds a gold recharge option, which shows the gold amount with "金币" and the price with "元". The
 * container and both texts share one selected state, taken from isCheck.
 */
package app.course.list

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.module.bean.RechargeGoldBean
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider

class GoldRechargeAdapter : ItemProvider<RechargeGoldBean>() {

    override fun layoutId(): Int = R.layout.item_gold_icon_add
    override fun onBindViewHolder(holder: BaseViewHolder, data: RechargeGoldBean) {
        // All three views get the same isCheck value, so the selector drawables of the whole
        // option switch together. The chained calls assume that setText2 and setViewSelected
        // return the holder.
        holder.setText2(R.id.item, data.gold.toString() + "金币")
            .setText2(R.id.item1, data.price.toString() + "元")
            .setViewSelected(R.id.ll_container ,data.isCheck)
            .setViewSelected(R.id.item ,data.isCheck)
            .setViewSelected(R.id.item1 ,data.isCheck)


    }
}
