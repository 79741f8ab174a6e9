/*
 * Shows a chat tip for a FreeMessageQuota, telling the user that a counsellor's reply grants
 * quota.count free chat messages.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.Locale;

import entity.FreeMessageQuota;

public class MentorReplyTipAdapter extends ItemProvider<FreeMessageQuota> {
    @Override
    public int layoutId() {
        return R.layout.item_chat_message_mentor_replay_tip;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, FreeMessageQuota quota) {
        // The default locale formats the number, e.g. a count of 3 gives "咨询师回复消息，赠送3条免费聊天".
        holder.setText2(R.id.tip,
                String.format(Locale.getDefault(), "咨询师回复消息，赠送%d条免费聊天", quota.count));
    }
}
