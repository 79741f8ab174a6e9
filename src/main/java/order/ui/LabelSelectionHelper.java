/*
 * Binds each evaluation label as a text item whose selected look mirrors the adapter's selection,
 * keyed by the label's int id. A click toggles both the view's state and that selection.
 * getSelectedLabels then reads the chosen ids back from the adapter as an int array.
 */
package order.ui;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

/**
 * Evaluation labels that toggle on click; the adapter's selection holds the chosen label ids.
 */
public class LabelSelectionHelper extends ItemProvider<EvaluateLabelBean> {

    @Override
    public int layoutId() {
        return R.layout.item_evaluate_order_label;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, EvaluateLabelBean data) {
        final int id = data.getId();
        holder.setText2(R.id.item, data.getContent());
        // Restores the selected look from the adapter's selection, because recycled views keep the
        // state of their previous label.
        holder.setViewSelected(R.id.item, isSelect(holder, id));
        holder.setOnClickListener2(R.id.item, (View v) -> {
            // The view flips first, and its new state decides whether the id is added to or
            // removed from the selection, so view and selection stay in step without a rebind.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                select(holder, id);
            } else {
                unSelect(holder, id);
            }
        });
    }

    /**
     * The ids come out in the order of the adapter's getSelectedKeys list; an empty selection
     * gives an empty array.
     */
    public int[] getSelectedLabels(RecyclerAdapter<EvaluateLabelBean> adapter) {
        List<Long> keys = adapter.getSelectedKeys();
        int[] ids = new int[keys.size()];
        for (int i = 0; i < ids.length; i++) {
            // The keys are stored as Long and narrowed back to the int label ids here.
            ids[i] = keys.get(i).intValue();
        }
        return ids;
    }
}
