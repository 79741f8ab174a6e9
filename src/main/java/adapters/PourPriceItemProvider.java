/*
 * Binds one pour price entry into the item_pour_price row, showing the price followed by a
 * per-minute unit.
 */
package adapters;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.PourPriceDialogBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * A price row of the pour price sheet, e.g. "5元/分钟".
 */
public class PourPriceItemProvider extends ItemProvider<PourPriceDialogBean> {

    @Override
    public int layoutId() {
        return R.layout.item_pour_price;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, PourPriceDialogBean data) {
        // The price is joined to the unit by string concatenation, so a price of 5 reads 5元/分钟.
        holder.setText2(R.id.item, data.getPrice() + "元/分钟");
    }
}
