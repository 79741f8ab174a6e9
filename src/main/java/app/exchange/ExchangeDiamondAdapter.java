/*
 * Binds each diamond exchange option into the shared exchange row layout, showing its diamond
 * count, its price to two decimals and an exchange button that forwards taps to the optional
 * listener.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.ExchangeDiamondBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

public class ExchangeDiamondAdapter extends ItemProvider<ExchangeDiamondBean> {
    public ItemProviderCallback<ExchangeDiamondBean> listener;
    public double balance;


    @Override
    public int layoutId() {
        return R.layout.item_exchange_common;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ExchangeDiamondBean item) {
        // The button is enabled when balance is at least the diamond count, so a balance of 100
        // allows a 100-diamond item; call setBalance before items are bound so the state matches
        // the current balance.
        holder.setText2(R.id.item_left, item.getDiamond() + "钻")
                .setText2(R.id.item_right, "可兑换" + FormatUtils.formatTwoDecimals(item.getPrice()) + "元")
                .setViewEnabled(R.id.btn_exchange, balance >= item.getDiamond())
                .setOnClickListener2(R.id.btn_exchange, v -> {
                    if (listener != null) listener.accept(item);
                });
    }

    public void setListener(ItemProviderCallback<ExchangeDiamondBean> listener) {
        this.listener = listener;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
