/*
 * Binds a recalled-message tip row: each item gets the same fixed text in its tip view, and the
 * bound bean's contents are never read.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import model.BrowseTipBean;

public class BrowseTipAdapter extends ItemProvider<BrowseTipBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BrowseTipBean item) {

        holder.setText2(R.id.tip, "撤回了一条消息");
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }
}
