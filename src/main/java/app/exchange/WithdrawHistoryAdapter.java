/*
 * Binds one withdrawal record: its status name, the cash amount and remaining balance each to two
 * decimals after a yuan sign, and the creation time formatted by FormatUtils.formatDateTime.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

public class WithdrawHistoryAdapter extends ItemProvider<WithdrawHistoryBean.HistoryBean> {
    @Override
    public int layoutId() {
        return R.layout.item_withdraw_history;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, WithdrawHistoryBean.HistoryBean item) {
        holder.setText2(R.id.status, item.getName())
                .setText2(R.id.price, "¥ " + FormatUtils.formatTwoDecimals(item.getCash()))
                .setText2(R.id.date, FormatUtils.formatDateTime(item.getCreatedAt()))
                .setText2(R.id.balance, "余额：¥" + FormatUtils.formatTwoDecimals(item.getBalance()));
    }
}
