/*
 * Variant of the feed row that uses item_dynamic_mine and adds a delete button on top of the base
 * binding. It keeps its own reference to the wider listener so delete clicks can reach
 * onDeleteClick; setOnMineItemContentClickListener fills both this field and the base one, while
 * setting only the base listener leaves delete clicks without effect.
 */
package com.quanevan.qingshuo.module.dynamic.strategy;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

import java.util.List;

public class MineDynamicItemStrategy extends DynamicItemStrategy {

    private OnItemContentClickListener onItemContentClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_dynamic_mine;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean data, List<Object> payloads) {
        super.onBindViewHolder(holder, data, payloads);
        // Set after every bind, partial ones included, so the delete handler always captures this
        // row's data.
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) onItemContentClickListener.onDeleteClick(data);
            }
        });
    }

    public void setOnMineItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        super.setOnItemContentClickListener(onItemContentClickListener);
        this.onItemContentClickListener = onItemContentClickListener;
    }

    public interface OnItemContentClickListener extends DynamicItemStrategy.OnItemContentClickListener {
        void onDeleteClick(DynamicItemBean bean);
    }
}
