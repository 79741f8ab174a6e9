/*
 * Binds each gold purchase option into the shared exchange row layout, showing the gold amount,
 * its price and an exchange button that forwards taps to the optional listener.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.ExchangeGoldBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class ExchangeGoldAdapter extends ItemProvider<ExchangeGoldBean> {
    public double balance;
    public ItemProviderCallback<ExchangeGoldBean> listener;

    @Override
    public int layoutId() {
        return R.layout.item_exchange_common;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ExchangeGoldBean item) {
        // The button needs a balance strictly above the price, so a balance of 10 disables a
        // 10-yuan option and 10.5 enables it; the price is appended without formatting.
        holder.setText2(R.id.item_left, item.getGold() + "金币")
                .setText2(R.id.item_right, "需" + item.getPrice() + "元")
                .setViewEnabled(R.id.btn_exchange, balance > item.getPrice())
                .setOnClickListener2(R.id.btn_exchange, v -> {
                    if (listener != null) listener.accept(item);
                });
    }

    public void setListener(ItemProviderCallback<ExchangeGoldBean> listener) {
        this.listener = listener;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
