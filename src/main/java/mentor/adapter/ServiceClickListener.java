/*
 * Handles taps on a service package row: a tap on an already selected row does nothing; otherwise
 * selectedIndex moves here, only the old and new rows are redrawn, and the listener hears the new
 * index.
 */
package mentor.adapter;

import android.view.View;

public class ServiceClickListener implements View.OnClickListener {
    public final ServiceHolder holder;

    public ServiceClickListener(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!view.isSelected()) {
            int lastIndex = holder.adapter.getSelectedIndex();
            holder.adapter.selectedIndex = holder.getDataCount();
            // Adapter positions are data indexes plus the header count, so both rows are offset
            // before refreshing.
            holder.getAdapter().notifyItemUpdated(lastIndex + holder.getAdapter().getHeaderCount(), new Object());
            holder.getAdapter().notifyItemUpdated(holder.adapter.getSelectedIndex() + holder.getAdapter().getHeaderCount(), new Object());
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onServiceSelected(holder.adapter.getSelectedIndex());
            }
        }
    }
}
