/*
 * Shows each evaluation label string as one list item, writing the string into the item view of
 * its layout.
 */
package order.ui;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class OrderEvaluateLabelAdapter extends ItemProvider<String> {
    @Override
    public int layoutId() {
        return R.layout.item_order_evaluate_label;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data) {
        holder.setText2(R.id.item, data);
    }
}
