/*
 * Handles a tap on a consultation method row: an unselected row becomes the new selectedIndex and
 * the whole list is redrawn, and the listener, when set, is told the current index on each tap,
 * including a repeat tap.
 */
package mentor.adapter;

import android.view.View;

public class ModeClickListener implements View.OnClickListener {
    public final ModeHolder holder;

    public ModeClickListener(ModeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            int lastIndex = holder.adapter.getSelectedIndex();
            holder.adapter.selectedIndex = holder.getDataCount();
            holder.getAdapter().notifyAllUpdated();
        }
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onModeSelected(holder.adapter.getSelectedIndex());
        }
    }
}
