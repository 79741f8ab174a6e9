/*
 * Renders a GroupSystemTipMessage as a system tip row in the chat message list by copying its
 * getContent text into the content view; the row has no click handling or extra state.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class GroupSystemTipAdapter extends ItemProvider<GroupSystemTipMessage> {
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_group_system_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, GroupSystemTipMessage message) {
        holder.setText2(R.id.content, message.getContent());
    }
}
