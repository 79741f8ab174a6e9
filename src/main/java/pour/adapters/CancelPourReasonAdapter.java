/*
 * Binds one cancellation reason into a row: its title goes into the text view, and the ring is
 * drawn selected when the bean's check flag is true.
 */
package pour.adapters;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class CancelPourReasonAdapter extends ItemProvider<CancelPourReasonBean> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final CancelPourReasonBean item) {
        holder.setText(R.id.reason,item.getTitle());
        // The ring state comes only from the bean, so the caller flips isCheck and rebinds to move
        // the choice.
        holder.setViewSelected(R.id.ring,item.isCheck());
    }

    @Override
    public int layoutId() {
        return R.layout.item_cancel_pour_reason;
    }
}
