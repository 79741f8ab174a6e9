/*
 * Binds one gold recharge option, showing the gold amount with the recharge label and its price
 * after a yuan sign, both appended as given without number formatting.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeGoldBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class RechargeGoldAdapter extends ItemProvider<RechargeGoldBean> {
    @Override
    public int layoutId() {
        return R.layout.item_recharge_gold;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RechargeGoldBean item) {
        holder.setText2(R.id.item_gold, "充" + item.getGold() + "金币")
                .setText2(R.id.item_price, "¥ " + item.getPrice());
    }
}
