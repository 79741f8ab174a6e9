/*
 * Builds each row in code as a centred TextView instead of inflating a layout, which is why
 * layoutId returns 0. onCreateHolder wraps that label in a BaseViewHolder, and onBindViewHolder
 * casts itemView back to TextView.
 */
package datasource;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.module.meditation.bean.MeditationPro;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * Shows a meditation length option as its label, selected while it is the chosen one.
 */
public class RecyclerDataSource extends ItemProvider<MeditationPro> {

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        return new BaseViewHolder(label);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, MeditationPro data) {
        TextView label = (TextView) viewHolder.itemView;
        label.setText(data.getLabel());
        // Selection is set from isCheck on every bind, so a reused row also drops the selection
        // when its new item is unchecked.
        label.setSelected(data.isCheck());
    }
}
