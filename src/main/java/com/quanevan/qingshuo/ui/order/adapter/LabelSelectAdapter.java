package com.quanevan.qingshuo.ui.order.adapter;

import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import order.ui.LabelSelectionHelper;

/**
 * Evaluation labels that toggle on click; the chosen ids are sent joined with "|".
 */
public class LabelSelectAdapter extends LabelSelectionHelper {

    public String getSelectedLabelIds(RecyclerAdapter<EvaluateLabelBean> adapter) {
        StringBuilder ids = new StringBuilder();
        for (int id : getSelectedLabels(adapter)) {
            if (ids.length() > 0) {
                ids.append('|');
            }
            ids.append(id);
        }
        return ids.toString();
    }
}
