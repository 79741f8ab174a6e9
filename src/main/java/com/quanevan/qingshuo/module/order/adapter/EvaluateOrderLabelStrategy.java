/*
 * Binds evaluation label items whose selection toggles on click, and reads the selected ids back
 * as an int array. Selection is tracked through the base strategy's select, unSelect and isSelect,
 * called with the holder and the label id, so a rebound holder shows the tracked state.
 */
package com.quanevan.qingshuo.module.order.adapter;

import androidx.collection.LongSparseArray;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class EvaluateOrderLabelStrategy extends Strategy<EvaluateLabelBean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, EvaluateLabelBean data) {
        int id = data.getId();

        holder.setSelected(R.id.item, isSelect(holder, id))
                .setText(R.id.item, data.getContent())
                .setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's own selected flag decides the direction, so the view and the
                        // tracked selection are flipped together.
                        if (v.isSelected()) {
                            v.setSelected(false);
                            unSelect(holder, id);
                        } else {
                            v.setSelected(true);
                            select(holder, id);
                        }
                    }
                });
    }

    public int[] getSelectedArray(FasterAdapter<EvaluateLabelBean> adapter) {
        LongSparseArray<Object> objectArray = adapter.getObjectArray();
        // Keys come in LongSparseArray's ascending order and are narrowed to int; an empty array
        // yields an empty result.
        int[] ids = new int[objectArray.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = (int) objectArray.keyAt(i);
        }
        return ids;
    }

    @Override
    public int layoutId() {
        return R.layout.item_evaluate_order_label;
    }

}
