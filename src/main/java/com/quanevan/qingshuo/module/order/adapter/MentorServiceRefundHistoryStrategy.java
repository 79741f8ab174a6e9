/*
 * Binds one row of a mentor-service refund history list, drawn as a timeline. Each row shows
 * title, status, content and date from an Item. The row at list position 0 is shown as selected,
 * and every other row as unselected. The last row in the list hides the connecting line views, so
 * the timeline ends at that row.
 */
package com.quanevan.qingshuo.module.order.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorServiceRefundHistoryStrategy extends Strategy<MentorServiceRefundHistoryStrategy.Item> {

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_refund_history;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, Item item) {
        // Compares the adapter's list size with this row's position. Example: with 3 items,
        // position 2 gives 3 - 1 == 2, which is true. In a one-item list, position 0 is both first
        // and last.
        boolean isLast = holder.getAdapter().getListSize() - 1 == holder.getListPosition();
        holder
                .setText(R.id.title, item.title)
                .setText(R.id.status, item.status)
                .setText(R.id.content, item.content)
                .setText(R.id.date, item.date);
        // Content is hidden when it is null or an empty string. Title, status and date are always
        // shown, whatever their values.
        holder.setVisibility(R.id.content, (item.content != null && !item.content.equals("")) ? View.VISIBLE : View.GONE);
        ((TUITextView) holder.findViewById(R.id.title)).setTypeface(Typeface.createFromAsset(holder.getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        // Only position 0 gets the selected text state and the selected marker. The isLast check
        // then decides whether the connector lines appear below the row.
        if (holder.getListPosition() == 0) {
            holder.setSelected(R.id.title, true)
                    .setSelected(R.id.status, true)
                    .setSelected(R.id.content, true);
            // Reached for a one-item list. The row is selected and has no line after it.
            if (isLast) {
                ((ImageView) holder.findViewById(R.id.img_selected)).setVisibility(View.VISIBLE);
                ((ImageView) holder.findViewById(R.id.img_unselected)).setVisibility(View.GONE);
                holder.findViewById(R.id.view_line).setVisibility(View.GONE);
                holder.findViewById(R.id.view_item_line).setVisibility(View.GONE);
            } else {
                holder.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.view_item_line).setVisibility(View.VISIBLE);
                ((ImageView) holder.findViewById(R.id.img_selected)).setVisibility(View.VISIBLE);
                ((ImageView) holder.findViewById(R.id.img_unselected)).setVisibility(View.GONE);
            }
        } else {
            holder.setSelected(R.id.title, false)
                    .setSelected(R.id.status, false)
                    .setSelected(R.id.content, false);
            // Last row of a list with at least two items. It gets the unselected marker and no
            // trailing line.
            if (isLast) {
                ((ImageView) holder.findViewById(R.id.img_selected)).setVisibility(View.GONE);
                ((ImageView) holder.findViewById(R.id.img_unselected)).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.view_line).setVisibility(View.GONE);
                holder.findViewById(R.id.view_item_line).setVisibility(View.GONE);
            } else {
                holder.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.view_item_line).setVisibility(View.VISIBLE);
                ((ImageView) holder.findViewById(R.id.img_selected)).setVisibility(View.GONE);
                ((ImageView) holder.findViewById(R.id.img_unselected)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Immutable data for one history row.
     */
    public static class Item {
        public final String title;
        public final String status;
        public final String date;
        public final String content;

        /**
         * The parameter order (title, status, content, date) differs from the field order. Callers
         * must pass content before date.
         */
        public Item(String title, String status, String content, String date) {
            this.title = title;
            this.status = status;
            this.content = content;
            this.date = date;
        }
    }
}
