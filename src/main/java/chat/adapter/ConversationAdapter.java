package chat.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ModifyPriceBean;
import com.quanevan.qingshuo.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import app.analytics.EventPoster;
import app.conversation.BaseConversation;
import app.util.CallRecordFormatter;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.MessageTexts;
import app.util.PhoneValidator;

/**
 * Binds one row of the conversation list. The value of getDataCount() is used as the row index:
 * rows 0 and 1 get fixed icons and notification text, and row 2 can take its date, unread count
 * and preview from nextConversation.
 */
@SuppressLint("CutPasteId")
public class ConversationAdapter extends ItemProvider<BaseConversation> {
    /**
     * When set, this supplies the unread count, date and preview for the row at index 2. When
     * null, that row is bound from its own conversation.
     */
    public BaseConversation nextConversation;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, BaseConversation conversation);
    }

    /**
     * Payloads are ignored, so any partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final BaseConversation conversation, List<Object> payloads) {
        this.bindConversation(conversation, holder);
    }

    /**
     * Left empty; all binding goes through the overload that takes payloads.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, BaseConversation conversation) {

    }

    public void bindConversation(final BaseConversation conversation, final BaseViewHolder holder) {
        // The divider shows only on the last row, where the index equals getItemCount() - 1.
        holder.setViewVisibility(R.id.view_divider,
                holder.getDataCount() == holder.getAdapter().getItemCount()-1 ? View.VISIBLE : View.GONE);
        final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        // Views are recycled, so a row must not keep the swipe state of the item it showed before.
        swipeLayout.closeOrSnap(false);
        // Swiping is what reveals btn_remove, so rows that are not visible cannot be removed.
        swipeLayout.setSwipeEnabled(conversation.isVisible());
        switch (conversation.getConversationId()) {
            case "PlatformSystem": {
                holder.setImageRes(R.id.image, R.drawable.icon_chat_system);
            }
            break;
            case "PlatformCustomService": {
                holder.setImageRes(R.id.image, R.drawable.icon_qingshuo_customer_service);
            }
            break;
            case "Order": {
                holder.setImageRes(R.id.image, R.drawable.icon_chat_order);
            }
            break;
            default: {
                // Icon order: the icon resource, then the fallback resource, then an image URL
                // taken from getDraft(). In that last branch the fallback id is 0, so 0 is what
                // gets passed as the placeholder and error image.
                if (conversation.getIconResId() != 0) {
                    holder.setImageRes(R.id.image, conversation.getIconResId());
                } else if (conversation.getFallbackIconResId()!=0){
                    holder.setImageRes(R.id.image, conversation.getFallbackIconResId());
                }else {
                    // The same URL is requested twice through the imageView2 query: once at 25x38
                    // and once at 100x100.
                    holder.setThumbnailImageUrl(R.id.image,
                            conversation.getDraft() + "?imageView2/1/w/25/h/38",
                            conversation.getDraft() + "?imageView2/1/w/100/h/100",
                            conversation.getFallbackIconResId(),
                            conversation.getFallbackIconResId());
                }
            }
            break;
        }

        // Positions 0 and 1 are the order and system notification entries
        if(holder.getDataCount()==0){
            // This runs after the switch, so rows 0 and 1 keep these icons whatever their
            // conversation id is.
            holder.setImageRes(R.id.image, R.drawable.icon_chat_order);
        }
        if(holder.getDataCount()==1){
            holder.setImageRes(R.id.image, R.drawable.icon_chat_system);
        }
        holder.setText2(R.id.B, conversation.getName());

        // The checks run in order, so a group badge wins over the customer badge. The mentor badge
        // shows only when getMentionCount() is exactly 1.
        if(conversation.getConversationId().equals("Group")){
            holder.setVisibility2(R.id.user_type, View.VISIBLE)
                    .setImageRes(R.id.user_type, R.drawable.chat_type_group1);
        }else if(conversation.isCustomer()){
            holder.setVisibility2(R.id.user_type, View.VISIBLE)
                    .setImageRes(R.id.user_type, R.drawable.icon_conversation_user_type_customer1);
        }else if(conversation.getMentionCount()==1){
            holder.setVisibility2(R.id.user_type, View.VISIBLE)
                    .setImageRes(R.id.user_type, R.drawable.icon_conversation_user_type_mentor2);
        }else{
            holder.setVisibility2(R.id.user_type, View.GONE);
        }

        // Rows 0 and 1 date by getTimestamp(); all other rows use getSortTime(). A value of 0 or
        // less shows no date.
        if(holder.getDataCount()==0||holder.getDataCount()==1){
            long timestamp = conversation.getTimestamp();
            holder.setText2(R.id.date, timestamp > 0 ? FormatUtils.formatTodayTime(timestamp) : "");
        }else{
            long sortTime = conversation.getSortTime();
            holder.setText2(R.id.date, sortTime > 0 ? FormatUtils.formatTodayTime(sortTime) : "");
        }
        // A last message with status 4 shows a "deleted" placeholder and one with status 6 shows a
        // "recalled" placeholder. Any other status shows the preview text.
        if (conversation.getPreviewText() != null) {
            int status = getMessageStatus(conversation);
            if (status == 6 || status == 4) {
                String content ;
                if(status == 4){
                    content = "[消息已删除]";
                }else{
                    content = "[该消息已撤回]";
                }
                setContent(content,holder);
            } else if (PhoneValidator.isUnsupported(conversation.getPreviewText().toString()) && !conversation.getConversationId().equals("Order") && !conversation.getConversationId().equals("PlatformSystem")) {
                setContent("[微笑]",holder);
            } else {
                String content = conversation.getPreviewText().toString();
                setContent(content,holder);
            }
        } else {
            // A null preview clears the text so a recycled view does not keep the old preview.
            setContent("", holder);
        }

        // A non-empty draft replaces the preview set above. The cast expects getConversation() to
        // return a V2TIMConversation for C2C and Group ids.
        if(conversation.getConversationId().equals("C2C")||conversation.getConversationId().equals("Group")){
            V2TIMConversation tIMConversation = (V2TIMConversation) conversation.getConversation();
            showDraft(holder, tIMConversation);
        }
        // This can be overwritten below, for row 2 and for rows 0 and 1.
        showUnreadIndicator(conversation, conversation.getUnreadTotal(), holder);

        // At position 2 the unread count, date and preview come from nextConversation
        if(nextConversation!=null&&holder.getDataCount()==2){
            if (nextConversation != null) {

                BaseConversation nextItem = nextConversation;
                // showUnreadIndicator does not read its first argument.
                showUnreadIndicator(conversation, nextItem.getUnreadTotal(), holder);
                long sortTime = nextItem.getSortTime();
                holder.setText2(R.id.date, sortTime > 0 ? FormatUtils.formatTodayTime(sortTime) : "");
                if (nextItem.getPreviewText() != null) {
                    String content = nextItem.getPreviewText().toString();
                    setReplyContent(content,holder);
                } else {
                    setContent("我一直在这里，随时帮助您", holder);
                }
                if(nextItem.getConversationId().equals("C2C")||nextItem.getConversationId().equals("Group")){
                    V2TIMConversation tIMConversation = (V2TIMConversation) conversation.getConversation();
                    showDraft(holder, tIMConversation);
                }
            }
        }

        // The text is trimmed, so whitespace-only counts as empty. Empty text, or text equal to
        // the alway_there string, falls back to a preview built from the last custom message.
        String content_text = ((TextView)holder.getView(R.id.content)).getText().toString().trim();
        if(content_text.equals("")||content_text.equals(holder.getContext().getString(R.string.alway_there))){
            V2TIMMessage message;
            // Row 2 reads its last message from nextConversation; every other row uses its own.
            if(holder.getDataCount()==2&&nextConversation!=null){
                message = (V2TIMMessage) nextConversation.findLastMessage();
            }else{
                message = (V2TIMMessage) conversation.findLastMessage();
            }
            bindCustomMessage(conversation, holder, message);

        }

        // This runs last, so the title or subtitle overwrites all content set above for rows 0 and
        // 1. Null or empty text shows a "no order notifications" or "no system notifications"
        // placeholder.
        if(holder.getDataCount()==0){
            String text = conversation.getTitle();
            if(text!=null&&!text.equals("")){
                setContent(text,holder);
            }else{
                setContent("暂无订单通知",holder);
            }
            // Row 0 takes its badge count from getSortOrder() and row 1 from getUnreadCount().
            showUnreadIndicator(null,conversation.getSortOrder(),holder);
        }else if(holder.getDataCount()==1){
            String text = conversation.getSubtitle();
            if(text!=null&&!text.equals("")){
                setContent(text,holder);
            }else{
                setContent("暂无系统通知",holder);
            }
            showUnreadIndicator(null,conversation.getUnreadCount(),holder);
        }

        // The listener is set on every bind so it captures this row's conversation. With no
        // listener the click does nothing and the badge stays.
        holder.setOnClickListener2(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getPosition(), conversation);
                    holder.setVisibility2(R.id.indicator, View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Draft text containing "isMentorAnchor" is not shown; only the normal color is restored.
     * Other drafts get the "[草稿]：" prefix and a lighter color. The color is set on every path so
     * recycled rows do not keep an old one.
     */
    public final void showDraft(BaseViewHolder holder, V2TIMConversation tIMConversation) {
        if (tIMConversation != null && tIMConversation.getDraftText() != null && !tIMConversation.getDraftText().equals("")) {
            if(tIMConversation.getDraftText().contains("isMentorAnchor")){
                holder.setTextColorRes(R.id.content, R.color.color_v2_425569);
            }else{
                setContent("[草稿]："+tIMConversation.getDraftText(),holder);
                holder.setTextColorRes(R.id.content, R.color.color_v2_A8ACBE);
            }
        } else {
            holder.setTextColorRes(R.id.content, R.color.color_v2_425569);
        }
    }

    /**
     * Returns 0 when there is no last message.
     */
    public final int getMessageStatus(BaseConversation conversation) {
        return Integer.valueOf(conversation.findLastMessage() == null ? 0 :
                ((V2TIMMessage)conversation.findLastMessage()).getStatus());
    }

    /**
     * Expects non-null content. Empty content shows the default reply text.
     */
    public final void setReplyContent(String content, BaseViewHolder holder){
        if (!content.equals("")) {
            holder.setText2(R.id.content,content);
        } else {
            holder.setText2(R.id.content, "我一直在这里，随时帮助您");
        }
    }

    /**
     * Null and empty content both clear the view.
     */
    public final void setContent(String content,BaseViewHolder holder){
        if (content != null && !content.equals("")) {
            holder.setText2(R.id.content,content);
        } else {
            holder.setText2(R.id.content, "");
        }
    }

    // Shows a preview for custom messages by their "cmd" value
    public final void bindCustomMessage(BaseConversation conversation, BaseViewHolder holder, V2TIMMessage message){
        // Only custom messages with data are handled. This overwrites the row date: the message
        // time is in seconds, so 1,000 becomes 1,000,000 ms.
        if(message!=null&&message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM&& message.getCustomElem().getData() != null) {
            byte[] data = message.getCustomElem().getData();
            if (!EmptyUtils.isNull(data)) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String strMsg = new String(data);
                long timestamp = message.getTimestamp()*1000;
                holder.setText2(R.id.date, timestamp > 0 ? FormatUtils.formatTodayTime(timestamp) : "");
                JsonParser parser = new JsonParser();
                // The data must be a JSON object with a numeric "cmd". Anything else throws here.
                JsonObject object = (JsonObject) parser.parse(strMsg);
                int cmd = object.get("cmd").getAsInt();
                // Checked first, so every cmd of 611 or more shows the unsupported text. Codes
                // below 611 that are not listed go to CallRecordFormatter.
                if (cmd >= 611) {
                    setContent(MessageTexts.getUnsupportedMessageText(), holder);
                } else if (cmd == 350) {
                    setContent(MessageTexts.getOrderReceiptText(), holder);
                } else if (cmd == 351) {
                    Gson gson = new Gson();
                    TIMOrderPayment paySucceed = gson.fromJson(strMsg, TIMOrderPayment.class);
                    // The text combines the conversation name with the paid price from the
                    // payload.
                    setContent("您已支付"+conversation.getName()+"¥"+paySucceed.getPaidPrice(), holder);
                } else if (cmd == 360) {
                    String content = new Gson().fromJson(strMsg, TIMMessageNoResponseBean.class).getMessage();
                    setContent(content, holder);
                } else if (cmd == 380) {
                    String content = new Gson().fromJson(strMsg, TIMMessageNoResponseBean.class).getMessage();
                    setContent(content, holder);
                } else if (cmd == 390) {
                    setContent("[您关注了对方]", holder);
                } else if (cmd == 391) {
                    setContent("[您查看了对方的评价]", holder);
                } else if (cmd == 414) {
                    Gson gson = new Gson();
                    ModifyPriceBean bean = gson.fromJson(strMsg, ModifyPriceBean.class);
                    setContent("咨询师已修改收款价格为 ¥" + bean.getPrice(), holder);
                } else if (cmd == 415||cmd == 416) {
                    setContent("[已向咨询师发送倾诉意向]", holder);
                } else if (cmd == 417) {
                    setContent("[情说一年VIP专属优惠券]", holder);
                } else if(cmd == 600){
                    setContent("[冥想推荐消息]", holder);
                } else if(cmd == 610){
                    setContent("[测评报告消息]", holder);
                } else if (cmd == 370) {
                    setContent("[倾诉通话]", holder);
                } else if (cmd == 200) {
                    setContent("[语音通话]", holder);
                } else {
                    setContent(CallRecordFormatter.formatCallRecord(strMsg), holder);
                }
            }
        }
    }
    /**
     * Set this before row 2 is bound; null makes row 2 bind from its own conversation.
     */
    public void setNextConversation(BaseConversation nextConversation) {
        this.nextConversation = nextConversation;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Counts above 99 show "99+", 1 to 99 show the number, and 0 or less hides the badge.
     * INVISIBLE keeps its layout space. The conversation argument is not read.
     */
    public final void showUnreadIndicator(BaseConversation conversation, long unreadTotal, BaseViewHolder holder) {
        if (unreadTotal > 99) {
            holder.setVisibility2(R.id.indicator, View.VISIBLE).setText2(R.id.indicator, "99+");
        } else if (unreadTotal > 0) {
            holder.setVisibility2(R.id.indicator, View.VISIBLE).setText2(R.id.indicator, Long.toString(unreadTotal));
        } else {
            holder.setVisibility2(R.id.indicator, View.INVISIBLE).setText2(R.id.indicator, "0");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_conversation;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // The remove listener is attached once per holder. It looks up the item at click time, so
        // it stays correct after the holder is recycled.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewBound(View view) {
                setOnClickListener2(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getDataCount();
                        RecyclerAdapter adapter = getAdapter();
                        // The item is read before removeItem, because removal shifts the index to
                        // the next item.
                        BaseConversation conversation = (BaseConversation) adapter.getItem(position);
                        conversation.clearLocal(true);
                        adapter.removeItem(position);
                        // Subscribers match this tag string exactly.
                        EventPoster.postTag("refresh_main_msg_indicator");
                    }
                });
            }
        };
    }
}
