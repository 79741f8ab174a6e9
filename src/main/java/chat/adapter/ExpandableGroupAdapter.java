/*
 * Item provider for group rows whose children are inserted into or removed from the adapter's list
 * when the row is clicked. A full bind with no payloads installs the click handler and calls the
 * two-argument onBindViewHolder. After a toggle, the handler posts EXPAND_TOKEN as a change
 * payload, so that rebind goes to onBindChildren and only the expand state is refreshed. Expanded
 * state is kept on each ExpandableBean, not in the view.
 */
package chat.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.EmptyUtils;

import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Item provider for groups whose children can be expanded and collapsed by clicking the group.
 */

public abstract class ExpandableGroupAdapter<GroupBean extends ExpandableGroupAdapter.ExpandableBean<?>> extends
        ItemProvider<GroupBean> {
    /**
     * Payload marker passed to notifyItemChanged after a toggle; a non-empty payload list sends
     * the next bind down the onBindChildren branch.
     */
    public static final Object EXPAND_TOKEN = new Object();

    /**
     * Binds the holder when payloads are present.
     */
    public abstract void onBindChildren(BaseViewHolder holder, GroupBean data, List<Object> payloads);

    public static Object getExpandToken() {
        return EXPAND_TOKEN;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, GroupBean group, List<Object> payloads) {
        if (EmptyUtils.isEmpty(payloads)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the click if the item at this holder's data position is no longer
                    // this group, for example after the list has shifted.
                    if (group != holder.getAdapter().getItem(holder.getDataCount())) {
                        return;
                    }
                    if (group.isExpanded()) {
                        group.setExpanded(false);

                        List datas = holder.getAdapter().getItems();
                        for (int i = holder.getDataCount() + 1;
                             i < holder.getDataCount() + 1 + group.getChildCount(); i++) {
                            // Removes at the fixed index after the group once per child; for a
                            // group at data index 3 with 2 children, index 4 is removed twice.
                            datas.remove(holder.getDataCount() + 1);
                        }
                        holder.getAdapter().notifyItemRangeRemoved(holder.getAdapterPosition() + 1,
                                group.getChildCount());
                    } else {
                        group.setExpanded(true);
                        List newData = new ArrayList();
                        for (int i = 0; i < group.getChildCount(); i++) {
                            newData.add(group.getChildAt(i));
                        }
                        // Children go right after the group; a group at index 3 with 2 children
                        // fills indexes 4 and 5.
                        holder.getAdapter().insertData(holder.getDataCount() + 1, newData);
                    }
                    holder.getAdapter().notifyItemChanged(holder.getAdapterPosition(), EXPAND_TOKEN);
                }
            });
            onBindViewHolder(holder, group);
        } else {
            onBindChildren(holder, group, payloads);
        }
    }

    public static abstract class ExpandableBean<ChildBean> {
        private boolean isExpanded;

        public final boolean isExpanded() {
            return isExpanded;
        }

        public final void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public abstract int getChildCount();

        public abstract ChildBean getChildAt(int index);
    }
}
