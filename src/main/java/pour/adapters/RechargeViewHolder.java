/*
 * Holder for recharge amount items; it keeps the owning adapter and attaches
 * RechargeItemClickListener to the item view each time the view is bound.
 */
package pour.adapters;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

/**
 * 支持金额判断的可回收 view holder
 */
public class RechargeViewHolder extends BaseViewHolder {

    public final RechargeBalanceAdapter adapter;

    public RechargeViewHolder(RechargeBalanceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onViewBound(View itemView) {
        // The click listener is attached here, not in the adapter's bind method, so the handler
        // can reach the adapter through this holder.
        setOnClickListener2(R.id.item,new RechargeItemClickListener(this));
    }

}
