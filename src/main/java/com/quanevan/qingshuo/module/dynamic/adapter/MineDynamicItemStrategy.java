/*
 * Binds a feed row for the user's own dynamics, using the parent's binding plus a delete button in
 * its own layout. Its listener type extends the parent's with onDeleteClick.
 * setOnMineItemContentClickListener gives one listener to both the parent and this class.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

import java.util.List;

public class MineDynamicItemStrategy extends DynamicItemStrategy {
    /**
     * The parent's listener field is private, so this class keeps its own reference for delete
     * clicks.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public interface OnItemContentClickListener extends DynamicItemStrategy.OnItemContentClickListener {
        void onDeleteClick(DynamicItemBean data);
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean data, List<Object> list) {
        // The delete listener is set after the parent's bind on every call, including payload-only
        // updates, so it always captures the current bean.
        super.onBindViewHolder(holder, data, list);
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onDeleteClick(data);
                }
            }
        });
    }

    /**
     * Registering through this method rather than the parent's setter is needed for delete clicks
     * to reach the listener.
     */
    public void setOnMineItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        super.setOnItemContentClickListener(onItemContentClickListener);
        this.onItemContentClickListener = onItemContentClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_dynamic_mine;
    }
}
