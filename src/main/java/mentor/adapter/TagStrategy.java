/*
 * Puts one string tag into the item view of the pop label layout; the plus-label layout is
 * TagPlusStrategy's.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One personal tag of a mentor, shown as is.
 */
public class TagStrategy extends ItemProvider<String> {
    @Override
    public int layoutId() {
        return R.layout.item_mentor_label_detail_pop;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data) {
        holder.setText2(R.id.item, data);
    }
}
