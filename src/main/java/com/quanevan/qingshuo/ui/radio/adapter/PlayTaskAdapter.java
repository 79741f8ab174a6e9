/*
 * Binds a single-choice list of timer options, each with a ring that is checked only on the
 * selected row. A tap on another row calls select, which moves selectedIndex and notifies the two
 * affected rows, and then passes the tapped list index to the listener. Tapping the row that is
 * already selected does nothing.
 */
package com.quanevan.qingshuo.ui.radio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.RingView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

/**
 * Single-choice list of timer options; the listener hears the tapped list index.
 */
public class PlayTaskAdapter extends ItemProvider<String> {

    private ItemProviderCallback<Integer> itemListener;
    /**
     * This is a list index without headers. It starts at 0, so the first option shows as checked
     * until something else is chosen.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String item) {
        RingView selectView = holder.setText2(R.id.item, item)
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - holder.getAdapter().getHeaderCount();
                        // The index is read at tap time from the holder's current position minus
                        // headers, so it stays right after rows move.
                        if (index != selectedIndex) {
                            select(index, holder.getAdapter());
                            if (itemListener != null) itemListener.accept(index);
                        }
                    }
                }).getView(R.id.select_view);
        selectView.setChecked(holder.getAdapterPosition() - holder.getAdapter().getHeaderCount() == selectedIndex);
    }

    public void setItemListener(ItemProviderCallback<Integer> itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Refreshes the old and the new row.
     */
    public void select(int index, RecyclerAdapter<?> adapter) {
        if (selectedIndex != index) {
            int old = selectedIndex;
            selectedIndex = index;
            // These are full rebinds of the old row and the new row; for example, going from index
            // 0 to 2 with no header notifies items 0 and 2.
            adapter.notifyItemChanged(old + adapter.getHeaderCount());
            adapter.notifyItemChanged(index + adapter.getHeaderCount());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_task;
    }
}
