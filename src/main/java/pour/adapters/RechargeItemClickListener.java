/*
 * Handles a tap on a recharge amount. When the tapped view is not yet selected, it saves the old
 * index, stores the holder's position as the new one, and notifies both positions with a non-null
 * payload so only those two items rebind. For example, with 0 selected and item 2 tapped, items 0
 * and 2 are refreshed and the listener gets 2. It then reports the current index to the adapter's
 * listener, if one is set.
 */
package pour.adapters;

import android.view.View;

public class RechargeItemClickListener implements View.OnClickListener {
    public final RechargeViewHolder holder;

    public RechargeItemClickListener(RechargeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!v.isSelected()){
            int selectedIndex = holder.adapter.getSelectedIndex();
            holder.adapter.selectedIndex = holder.getAdapterPosition();
            // refresh the previously and the newly selected item
            holder.getAdapter().notifyItemChanged(selectedIndex,new Object());
            holder.getAdapter().notifyItemChanged( holder.adapter.getSelectedIndex() ,new Object() );
        }
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onAmountSelected( holder.adapter.getSelectedIndex() );
        }
    }
}
