/*
 * Shows a tip row announcing that a customer service account has taken over the chat, built from
 * the entry's getToAccountName.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerServiceTransferEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class TransferTipAdapter extends ItemProvider<CustomerServiceTransferEntry> {
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CustomerServiceTransferEntry entry) {
        // An account name A gives "客服 A 为您服务。"; a null name is concatenated as the text "null".
        holder.setText2(R.id.tip, "客服 " + entry.getToAccountName() + " 为您服务。");
    }
}
