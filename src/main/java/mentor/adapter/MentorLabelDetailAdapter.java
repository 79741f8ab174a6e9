/*
 * Binds each plain string into the item text view of the label detail layout, one string per row,
 * with no other state.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MentorLabelDetailAdapter extends ItemProvider<String> {
    @Override
    public int layoutId() {
        return R.layout.item_mentor_label_detail;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data) {
        holder.setText2(R.id.item, data);
    }
}
