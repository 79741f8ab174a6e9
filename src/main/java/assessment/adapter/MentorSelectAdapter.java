/*
 * Binds a BaseConversation as a selectable mentor row with an icon and a name. A tap reports the
 * row's position and the conversation to OnMentorSelectListener.
 */
package assessment.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.conversation.BaseConversation;

public class MentorSelectAdapter extends ItemProvider<BaseConversation> {
    /**
     * While this is null, taps are ignored; it is read at tap time.
     */
    private OnMentorSelectListener listener;

    @Override
    public int layoutId() {
        return R.layout.item_select_mentor_send;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final BaseConversation conversation) {
        // The icon is chosen in order: the conversation's own resource, then its fallback
        // resource, and only when both are 0 an image loaded from the getDraft() value.
        if (conversation.getIconResId() != 0) {
            holder.setImageRes(R.id.image, conversation.getIconResId());
        } else if (conversation.getFallbackIconResId() != 0) {
            holder.setImageRes(R.id.image, conversation.getFallbackIconResId());
        } else {
            holder.setImageUrlWithPlaceholder(R.id.image, conversation.getDraft(), conversation.getFallbackIconResId(), conversation.getFallbackIconResId());
        }

        holder.setText2(R.id.title, conversation.getName());

        holder.setOnClickListener2(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it matches the row's current place
                    // after the list has changed.
                    listener.onMentorClick(holder.getAdapterPosition(), conversation);
                }
            }
        });
    }

    public void setListener(OnMentorSelectListener listener) {
        this.listener = listener;
    }

    public interface OnMentorSelectListener {
        void onMentorClick(int position, BaseConversation conversation);
    }
}
