/*
 * Binds one recharge record, showing the cash amount after a yuan sign exactly as the bean gives
 * it, and the creation time passed through FormatUtils.formatDateTime.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

public class RechargeHistoryAdapter extends ItemProvider<RechargeHistoryBean> {

    @Override
    public int layoutId() {
        return R.layout.item_recharge_history;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RechargeHistoryBean item) {
        holder.setText2(R.id.price, "¥ " + item.getCash())
                .setText2(R.id.date, FormatUtils.formatDateTime(item.getCreatedAt()));
    }
}
