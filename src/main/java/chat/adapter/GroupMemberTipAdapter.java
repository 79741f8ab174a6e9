/*
 * Shows a plain String as a tip row in the group member list by setting it as the text of the item
 * view, with no other state or handling.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class GroupMemberTipAdapter extends ItemProvider<String> {
    @Override
    public int layoutId() {
        return R.layout.item_common_group_member_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String bean) {
        holder.setText2(R.id.item, bean);
    }
}
